// Stand-in for Forge's configuration file, reading and writing it for real. The file is UTF-8
// text: a block per category, "name {" to "}", a "key=value" line per key, its comment as "#"
// lines above it.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public class Configuration {
    public static final String CATEGORY_GENERAL = "general";

    private final File file;
    private final Map<String, Map<String, Property>> categories = new LinkedHashMap<String, Map<String, Property>>();
    private boolean changed;

    /**
     * Only remembers the file: load reads it and save creates it.
     */
    public Configuration(File file) {
        // Forge's constructor loads the file itself, creating it empty when it is missing.
        this.file = file;
    }

    public void load() {
        categories.clear();
        changed = false;
        if (!file.exists()) {
            return;
        }
        try {
            Map<String, Property> category = null;
            String comment = null;
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                line = line.trim();
                if (line.startsWith("#")) {
                    String text = line.substring(1).trim();
                    comment = comment == null ? text : comment + "\n" + text;
                } else if (line.endsWith("{")) {
                    category = category(line.substring(0, line.length() - 1).trim());
                } else if (line.equals("}")) {
                    category = null;
                } else if (category != null && line.contains("=")) {
                    int eq = line.indexOf('=');
                    category.put(line.substring(0, eq).trim(), new Property(line.substring(eq + 1).trim(), comment));
                    comment = null;
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Property get(String category, String key, int defaultValue, String comment) {
        return get(category, key, String.valueOf(defaultValue), comment);
    }

    /**
     * The key's property, added with its default and comment when missing.
     */
    public Property get(String category, String key, String defaultValue, String comment) {
        Property property = category(category).get(key);
        if (property == null) {
            property = new Property(defaultValue, comment);
            category(category).put(key, property);
            changed = true;
        }
        return property;
    }

    /**
     * The stored value held to min..max, or the default when it is missing or not a whole number.
     */
    public int getInt(String key, String category, int defaultValue, int min, int max, String comment) {
        int value;
        try {
            // The comment is stored as given, while Forge appends the range and the default to it.
            value = Integer.parseInt(get(category, key, defaultValue, comment).value);
        } catch (NumberFormatException e) {
            value = defaultValue;
        }
        return Math.max(min, Math.min(max, value));
    }

    public String getString(String key, String category, String defaultValue, String comment) {
        // Forge's getString also appends the default to the comment; here the comment is kept as
        // passed.
        return get(category, key, defaultValue, comment).value;
    }

    public boolean hasChanged() {
        if (changed) {
            return true;
        }
        for (Map<String, Property> properties : categories.values()) {
            for (Property property : properties.values()) {
                if (property.changed) {
                    return true;
                }
            }
        }
        return false;
    }

    public void save() {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Map<String, Property>> category : categories.entrySet()) {
            text.append(category.getKey()).append(" {\n");
            for (Map.Entry<String, Property> entry : category.getValue().entrySet()) {
                Property property = entry.getValue();
                if (property.comment != null) {
                    for (String line : property.comment.split("\n")) {
                        text.append("    # ").append(line).append('\n');
                    }
                }
                // Each key is written bare, while Forge puts a type letter such as I: or S: before
                // it and a header comment above the first category.
                text.append("    ").append(entry.getKey()).append('=').append(property.value).append('\n');
                property.changed = false;
            }
            text.append("}\n\n");
        }
        try {
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        changed = false;
    }

    private Map<String, Property> category(String name) {
        Map<String, Property> category = categories.get(name);
        if (category == null) {
            category = new LinkedHashMap<String, Property>();
            categories.put(name, category);
        }
        return category;
    }
}

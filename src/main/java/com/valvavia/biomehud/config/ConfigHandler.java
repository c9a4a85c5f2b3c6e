/*
 * Loads the HUD settings and answers per-biome questions about them. init reads three files under
 * config/biomehud: main.cfg holds the text size and display mode, biomes.json maps biome names to
 * custom names and colors, and blacklist.json lists biomes that are not shown. Any missing file is
 * written with defaults before it is read. The results live in static fields, so every getter
 * depends on init having run first; BiomeHUD.init calls it before it registers the handler that
 * calls these getters on each biome change. displayMode decides whether the custom names and
 * colors are returned at all.
 */
package com.valvavia.biomehud.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraftforge.common.config.Configuration;

public class ConfigHandler {
    private static final String CONFIG_DIR = "config/biomehud";
    private static final String CONFIG_FILE = "config/biomehud/biomes.json";
    private static final String BLACKLIST_FILE = "config/biomehud/blacklist.json";

    /**
     * Assigned in init before generateDefaultMainConfig runs, because that method writes through
     * this field.
     */
    private static Configuration mainConfig;
    /**
     * Keyed by the JSON object keys, which must match the game's biome name exactly; originalName
     * inside each entry is never used for lookup. Starts empty, so until a load succeeds every
     * biome falls back to its plain name and white.
     */
    private static Map<String, BiomeConfig> biomeConfigs = new HashMap<String, BiomeConfig>();
    private static Set<String> blacklistBiomes = new HashSet<String>();

    /**
     * Set by init from main.cfg.
     */
    public static int textSize;
    /**
     * Compared by exact, case-sensitive string equality, so any value other than CustomTEXT or
     * CustomGradientTEXT behaves like TEXT.
     */
    public static String displayMode;

    public static void init() {
        File configFile = new File(CONFIG_DIR, "main.cfg");
        mainConfig = new Configuration(configFile);

        // A missing file gets explicit defaults saved first, so the load that follows reads real
        // properties.
        if (!configFile.exists()) {
            generateDefaultMainConfig();
        }

        mainConfig.load();

        // Forge returns the stored value kept within 10 to 20, and uses 12 when the property is
        // absent.
        textSize = mainConfig.getInt("textSize", Configuration.CATEGORY_GENERAL, 12, 10, 20,
                "Размер текста");

        displayMode = mainConfig.getString("displayMode", Configuration.CATEGORY_GENERAL, "TEXT",
                "Режим отображения: TEXT, CustomTEXT, CustomGradientTEXT");

        // The get calls add missing properties and mark the config changed, so saving here writes
        // those defaults back to the file.
        if (mainConfig.hasChanged()) {
            mainConfig.save();
        }

        // Runs after displayMode is set, although the getters read displayMode and the maps only
        // when called, not during loading.
        loadBiomeConfigs();
        loadBlacklist();
    }

    public static String getBiomeDisplayName(String biomeName) {
        BiomeConfig config = biomeConfigs.get(biomeName);

        // In both custom modes a biome with no entry keeps its raw name, e.g. "Ocean" becomes
        // "Океан" with the defaults, but an unlisted biome stays as is.
        if ("CustomTEXT".equals(displayMode) || "CustomGradientTEXT".equals(displayMode)) {
            return config != null ? config.customName : biomeName;
        }

        return biomeName;
    }

    public static int getBiomeColor(String biomeName) {
        BiomeConfig config = biomeConfigs.get(biomeName);

        if ("CustomTEXT".equals(displayMode) || "CustomGradientTEXT".equals(displayMode)) {
            // The color string is parsed as base-16 RGB with no alpha, e.g. "0000FF" gives 255 and
            // "FFD700" gives 16766720. A value that is not hex makes parseInt throw
            // NumberFormatException to the caller.
            return config != null ? Integer.parseInt(config.color, 16) : 0xFFFFFF;
        }

        return 0xFFFFFF;
    }

    public static int getGradientStartColor(String biomeName) {
        BiomeConfig config = biomeConfigs.get(biomeName);

        // Gradient colors are returned only in CustomGradientTEXT mode and only for an entry that
        // has a gradient; every other case gives white, 0xFFFFFF.
        if ("CustomGradientTEXT".equals(displayMode) && config != null && config.gradient != null) {
            return Integer.parseInt(config.gradient.startColor, 16);
        }

        return 0xFFFFFF;
    }

    public static int getGradientEndColor(String biomeName) {
        BiomeConfig config = biomeConfigs.get(biomeName);

        if ("CustomGradientTEXT".equals(displayMode) && config != null && config.gradient != null) {
            return Integer.parseInt(config.gradient.endColor, 16);
        }

        return 0xFFFFFF;
    }

    /**
     * Does not look at displayMode. In TEXT mode a biome whose entry has a gradient still returns
     * true, and then both gradient getters return 0xFFFFFF, so the caller's default 0xD3D3D3 end
     * color is replaced by white.
     */
    public static boolean isCustomGradientEnabled(String biomeName) {
        BiomeConfig config = biomeConfigs.get(biomeName);
        return config != null && config.gradient != null;
    }

    /**
     * Exact, case-sensitive lookup in the set read from blacklist.json.
     */
    public static boolean isBiomeBlacklisted(String biomeName) {
        return blacklistBiomes.contains(biomeName);
    }

    /**
     * Any failure is printed and swallowed, which leaves biomeConfigs as it was before the call
     * (initially empty).
     */
    private static void loadBiomeConfigs() {
        try {
            File file = new File(CONFIG_FILE);

            if (!file.exists()) {
                // Writes the defaults first, so the read below finds the file on a first run.
                generateDefaultConfig();
            }

            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic type Map<String, BiomeConfig> for
            // Gson, so each JSON object value is built as a BiomeConfig.
            Type type = new TypeToken<Map<String, BiomeConfig>>(){}.getType();
            FileReader reader = new FileReader(file);
            try {
                Map<String, BiomeConfig> loaded = gson.fromJson(reader, type);
                // An empty file gives null; it holds no entries.
                biomeConfigs = loaded != null ? loaded : new HashMap<String, BiomeConfig>();
            } finally {
                // In finally so the file is closed even when parsing throws.
                reader.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each entry is keyed by the game's biome name. Some keys differ from their originalName, e.g.
     * key "DesertHills" with originalName "Desert Hills", and only the key matters for lookups.
     */
    private static void generateDefaultConfig() {
        try {
            FileWriter writer = new FileWriter(CONFIG_FILE);

            // A HashMap does not keep insertion order, so the written JSON may list biomes in a
            // different order than the put calls.
            Map<String, BiomeConfig> defaultConfigs = new HashMap<String, BiomeConfig>();

            // Основные биомы
            defaultConfigs.put("Ocean", new BiomeConfig("Ocean", "Океан", "0000FF",
                    new GradientConfig("0000FF", "1E90FF")));
            defaultConfigs.put("Plains", new BiomeConfig("Plains", "Равнины", "7CFC00",
                    new GradientConfig("7CFC00", "ADFF2F")));
            defaultConfigs.put("Desert", new BiomeConfig("Desert", "Пустыня", "FFD700",
                    new GradientConfig("FFD700", "FF8C00")));
            defaultConfigs.put("Extreme Hills", new BiomeConfig("Extreme Hills", "Экстремальные холмы", "A9A9A9",
                    new GradientConfig("A9A9A9", "808080")));
            defaultConfigs.put("Forest", new BiomeConfig("Forest", "Лес", "008000",
                    new GradientConfig("008000", "00FF00")));
            defaultConfigs.put("Taiga", new BiomeConfig("Taiga", "Тайга", "228B22",
                    new GradientConfig("228B22", "32CD32")));
            defaultConfigs.put("Swampland", new BiomeConfig("Swampland", "Болото", "556B2F",
                    new GradientConfig("556B2F", "6B8E23")));
            defaultConfigs.put("River", new BiomeConfig("River", "Река", "0000FF",
                    new GradientConfig("0000FF", "1E90FF")));

            // Специальные биомы
            defaultConfigs.put("Hell", new BiomeConfig("Hell", "Ад", "FF0000",
                    new GradientConfig("FF0000", "8B0000")));
            defaultConfigs.put("Sky", new BiomeConfig("Sky", "Небо", "87CEEB",
                    new GradientConfig("87CEEB", "B0E2FF")));
            defaultConfigs.put("Frozen Ocean", new BiomeConfig("Frozen Ocean", "Замерзший океан", "4682B4",
                    new GradientConfig("4682B4", "B0C4DE")));
            defaultConfigs.put("Frozen River", new BiomeConfig("Frozen River", "Замерзшая река", "1E90FF",
                    new GradientConfig("1E90FF", "87CEFA")));
            defaultConfigs.put("Ice Plains", new BiomeConfig("Ice Plains", "Ледяные равнины", "ADD8E6",
                    new GradientConfig("ADD8E6", "E0FFFF")));
            defaultConfigs.put("Ice Mountains", new BiomeConfig("Ice Mountains", "Ледяные горы", "F0F8FF",
                    new GradientConfig("F0F8FF", "F8F8FF")));
            defaultConfigs.put("Mushroom Island", new BiomeConfig("Mushroom Island", "Грибной остров", "800080",
                    new GradientConfig("800080", "DDA0DD")));
            defaultConfigs.put("Mushroom Island Shore", new BiomeConfig("Mushroom Island Shore", "Берег грибного острова", "9370DB",
                    new GradientConfig("9370DB", "BA55D3")));
            defaultConfigs.put("Beach", new BiomeConfig("Beach", "Пляж", "FFE4B5",
                    new GradientConfig("FFE4B5", "FFDAB9")));
            defaultConfigs.put("DesertHills", new BiomeConfig("Desert Hills", "Пустынные холмы", "FFD700",
                    new GradientConfig("FFD700", "FFA500")));
            defaultConfigs.put("ForestHills", new BiomeConfig("Forest Hills", "Лесные холмы", "228B22",
                    new GradientConfig("228B22", "32CD32")));
            defaultConfigs.put("TaigaHills", new BiomeConfig("Taiga Hills", "Холмы тайги", "006400",
                    new GradientConfig("006400", "228B22")));
            defaultConfigs.put("Extreme Hills Edge", new BiomeConfig("Extreme Hills Edge", "Окраины экстремальных холмов", "A9A9A9",
                    new GradientConfig("A9A9A9", "808080")));
            defaultConfigs.put("Jungle", new BiomeConfig("Jungle", "Джунгли", "006400",
                    new GradientConfig("006400", "00FF7F")));
            defaultConfigs.put("JungleHills", new BiomeConfig("Jungle Hills", "Холмы джунглей", "2E8B57",
                    new GradientConfig("2E8B57", "3CB371")));
            defaultConfigs.put("Jungle Edge", new BiomeConfig("Jungle Edge", "Окраины джунглей", "2E8B57",
                    new GradientConfig("2E8B57", "3CB371")));
            defaultConfigs.put("Deep Ocean", new BiomeConfig("Deep Ocean", "Глубокий океан", "000080",
                    new GradientConfig("000080", "00008B")));
            defaultConfigs.put("Stone Beach", new BiomeConfig("Stone Beach", "Каменный пляж", "A9A9A9",
                    new GradientConfig("A9A9A9", "808080")));
            defaultConfigs.put("Cold Beach", new BiomeConfig("Cold Beach", "Холодный пляж", "B0C4DE",
                    new GradientConfig("B0C4DE", "B0E0E6")));
            defaultConfigs.put("Birch Forest", new BiomeConfig("Birch Forest", "Березовый лес", "228B22",
                    new GradientConfig("228B22", "ADFF2F")));
            defaultConfigs.put("Birch Forest Hills", new BiomeConfig("Birch Forest Hills", "Холмы березового леса", "006400",
                    new GradientConfig("006400", "228B22")));
            defaultConfigs.put("Roofed Forest", new BiomeConfig("Roofed Forest", "Крытый лес", "556B2F",
                    new GradientConfig("556B2F", "6B8E23")));
            defaultConfigs.put("Cold Taiga", new BiomeConfig("Cold Taiga", "Холодная тайга", "A9A9A9",
                    new GradientConfig("A9A9A9", "D3D3D3")));
            defaultConfigs.put("Cold Taiga Hills", new BiomeConfig("Cold Taiga Hills", "Холмы холодной тайги", "A9A9A9",
                    new GradientConfig("A9A9A9", "D3D3D3")));
            defaultConfigs.put("Mega Taiga", new BiomeConfig("Mega Taiga", "Мега тайга", "556B2F",
                    new GradientConfig("556B2F", "6B8E23")));
            defaultConfigs.put("Mega Taiga Hills", new BiomeConfig("Mega Taiga Hills", "Холмы мега тайги", "556B2F",
                    new GradientConfig("556B2F", "6B8E23")));
            defaultConfigs.put("Extreme Hills+", new BiomeConfig("Extreme Hills+", "Экстремальные холмы+", "A9A9A9",
                    new GradientConfig("A9A9A9", "808080")));
            defaultConfigs.put("Savanna", new BiomeConfig("Savanna", "Саванна", "BDB76B",
                    new GradientConfig("BDB76B", "DAA520")));
            defaultConfigs.put("Savanna Plateau", new BiomeConfig("Savanna Plateau", "Плато саванны", "A0522D",
                    new GradientConfig("A0522D", "8B4513")));
            defaultConfigs.put("Mesa", new BiomeConfig("Mesa", "Меса", "D2691E",
                    new GradientConfig("D2691E", "CD853F")));
            defaultConfigs.put("Mesa Plateau F", new BiomeConfig("Mesa Plateau F", "Плато мёсы F", "CD853F",
                    new GradientConfig("CD853F", "DEB887")));
            defaultConfigs.put("Mesa Plateau", new BiomeConfig("Mesa Plateau", "Плато мёсы", "CD853F",
                    new GradientConfig("CD853F", "DEB887")));

            // Pretty printing only adds line breaks and indentation, which makes the file easier
            // to edit by hand; the content is the same.
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            writer.write(gson.toJson(defaultConfigs));
            writer.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works the same way as loadBiomeConfigs: a missing file is written first, and a failure is
     * printed and leaves the previous set in place.
     */
    private static void loadBlacklist() {
        try {
            File file = new File(BLACKLIST_FILE);

            if (!file.exists()) {
                generateDefaultBlacklist();
            }

            Gson gson = new Gson();
            // A Set<String> type reads a JSON array of names, e.g. ["Stone Beach"].
            Type type = new TypeToken<Set<String>>(){}.getType();
            FileReader reader = new FileReader(file);
            try {
                Set<String> loaded = gson.fromJson(reader, type);
                blacklistBiomes = loaded != null ? loaded : new HashSet<String>();
            } finally {
                reader.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The default list holds one name, written as a JSON array with that single string.
     */
    private static void generateDefaultBlacklist() {
        try {
            FileWriter writer = new FileWriter(BLACKLIST_FILE);

            Set<String> defaultBlacklist = new HashSet<String>();
            defaultBlacklist.add("Stone Beach");

            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            writer.write(gson.toJson(defaultBlacklist));
            writer.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each get creates the property with its default and comment, and set stores the value. save
     * then writes main.cfg, so init's load reads these values back.
     */
    private static void generateDefaultMainConfig() {
        mainConfig.get(Configuration.CATEGORY_GENERAL, "textSize", 12, "Размер текста").set(12);
        mainConfig.get(Configuration.CATEGORY_GENERAL, "displayMode", "TEXT",
                "Режим отображения: TEXT, CustomTEXT, CustomGradientTEXT").set("TEXT");
        mainConfig.save();
    }
}

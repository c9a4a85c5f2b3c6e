package com.valvavia.biomehud.config;

/**
 * Gson-mapped entry of biomes.json. Color is a hex string like "FF0000", parsed base 16.
 */
public class BiomeConfig {
    public String originalName; // Название биома на английском для справки
    public String customName; // Пользовательское название биома на русском
    public String color; // Цвет текста (в формате RGB)
    public GradientConfig gradient; // Градиент биома (опционально)

    public BiomeConfig(String originalName, String customName, String color) {
        // A null gradient makes isCustomGradientEnabled return false.
        this(originalName, customName, color, null);
    }

    public BiomeConfig(String originalName, String customName, String color, GradientConfig gradient) {
        this.originalName = originalName;
        this.customName = customName;
        this.color = color;
        this.gradient = gradient;
    }
}

package com.valvavia.biomehud.config;

/**
 * Both colors are hex strings like "1E90FF", parsed base 16.
 */
class GradientConfig {
    public String startColor; // Начальный цвет градиента (в формате RGB)
    public String endColor;   // Конечный цвет градиента (в формате RGB)

    public GradientConfig(String startColor, String endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }
}

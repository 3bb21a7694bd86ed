package app.binding;

import java.awt.Color;

/**
 * Colors of the option table and its help pane. A null field falls back to the default color.
 */
public class ColorScheme {
    public Color infoBackground;
    public Color infoForeground;
    public Color infoSelectionBackground;
    public Color infoSelectionForeground;
    public Color tableBackground;
    public Color tableForeground;
    public Color tableSelectionBackground;
    public Color tableSelectionForeground;
    public Color gridColor;
    public Color viewportBackground;
}

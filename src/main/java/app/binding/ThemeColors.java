package app.binding;

import java.awt.Color;

final class ThemeColors {
    private static final Color HIGHLIGHT = new Color(255, 255, 180);

    /** Background of an editor whose value is undefined. */
    static Color highlight() {
        return HIGHLIGHT;
    }

    static Color themeColor(String key) {
        return UiResources.getColor(key, null);
    }
}

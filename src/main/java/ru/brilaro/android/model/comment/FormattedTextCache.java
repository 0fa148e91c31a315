/*
 * Pairs a formatted text with a theme name; both start as null and are set independently.
 */
package ru.brilaro.android.model.comment;

import ru.brilaro.android.model.ThemeName;

public class FormattedTextCache {
    private CharSequence formattedText = null;
    private ThemeName themeName = null;

    public CharSequence getFormattedText() {
        return formattedText;
    }

    public ThemeName getThemeName() {
        return themeName;
    }

    public void setFormattedText(CharSequence formattedText) {
        this.formattedText = formattedText;
    }

    public void setThemeName(ThemeName themeName) {
        this.themeName = themeName;
    }

}

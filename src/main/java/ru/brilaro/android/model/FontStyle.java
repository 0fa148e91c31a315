/*
 * Pairs each selectable font style with a label resource and maps it to Roboto font resources for
 * plain, bold, italic and bold-italic text. REGULAR builds on regular, bold and italic. LIGHT uses
 * light as its base, with medium standing in for bold.
 */
package ru.brilaro.android.model;

import android.content.Context;

import java.io.Serializable;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.FontSpan;

public enum FontStyle implements Serializable {
    REGULAR(R.font.roboto_regular, R.string.font_serif),
    LIGHT(R.font.roboto_light, R.string.font_monospace);

    private int nameId;
    private int fontId;

    FontStyle(int fontId, int nameId) {
        this.fontId = fontId;
        this.nameId = nameId;
    }

    public String getName(Context context) {
        return context.getString(getNameId());
    }

    public int getNameId() {
        return nameId;
    }

    public int getFont() {
        return fontId;
    }

    /**
     * For LIGHT, bold text is drawn with the medium weight.
     */
    public int getBold() {
        return this == REGULAR ? R.font.roboto_bold : R.font.roboto_medium;
    }

    public int getBoldItalic() {
        return this == REGULAR ? R.font.roboto_bold_italic : R.font.roboto_medium_italic;
    }

    /**
     * Both styles return the same medium resource.
     */
    public int getMedium() {
        return R.font.roboto_medium;
    }

    public int getMediumItalic() {
        return R.font.roboto_medium_italic;
    }

    public int getItalic() {
        return this == REGULAR ? R.font.roboto_italic : R.font.roboto_light_italic;
    }

    /**
     * Each style reads a different FontSpan flag for bold: REGULAR checks isSerifFont and LIGHT
     * checks isMonospace.
     */
    public boolean isBold(FontSpan fontSpan) {
        return this == REGULAR ? fontSpan.isSerifFont() : fontSpan.isMonospace();

    }

    public boolean isItalic(FontSpan fontSpan) {
        return fontSpan.isEmphasis();
    }
}

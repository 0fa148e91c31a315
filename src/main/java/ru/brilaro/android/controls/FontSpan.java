/*
 * Text span that carries a font resource id and four style flags, alongside the typeface, size and
 * colour handed to its base class. The id drives the serif, emphasis and monospace checks, which
 * compare it against fixed font resources, while boldness is decided by the app's current font
 * style setting. copy builds a new span with the same id and flags.
 */
package ru.brilaro.android.controls;

import android.annotation.SuppressLint;
import android.content.Context;

import com.briletec.controls.TypefaceSpanEx;

import ru.brilaro.android.R;
import ru.brilaro.android.html.TextStyle;
import ru.brilaro.android.model.managers.Settings;

/**
 * Suppresses lint's demand for a Parcelable CREATOR field on this subclass.
 */
@SuppressLint("ParcelCreator")
public class FontSpan extends TypefaceSpanEx {

    private final int fontId;
    private boolean condensed = false;
    private boolean underlined = false;
    private boolean strikethrough = false;
    private boolean italic = false;

    public FontSpan(FontSpan span) {
        // The base copy covers typeface, size and colour; the fields here are copied one by one,
        // so a new field must be added here as well.
        super(span);
        fontId = span.fontId;
        condensed = span.condensed;
        underlined = span.underlined;
        strikethrough = span.strikethrough;
        italic = span.italic;
    }

    public FontSpan copy() {
        return new FontSpan(this);
    }

    public int getFontId() {
        return fontId;
    }

    public boolean isSerifFont() {
        return (getFontId() == R.font.lora_regular || getFontId() == R.font.lora_italic
                || getFontId() == R.font.lora_bold_italic);
    }

    public boolean getStrikethrough() {
        return strikethrough;
    }

    public boolean isEmphasis() {
        return getFontId() == R.font.roboto_mono_bold || getFontId() == R.font.roboto_medium
                || getFontId() == R.font.lora_italic || getFontId() == R.font.lora_bold_italic;
    }

    public boolean getCondensed() {
        return condensed;
    }

    public boolean getItalic() {
        return italic;
    }

    public boolean isMonospace() {
        return getFontId() == R.font.roboto_mono_bold_italic || getFontId() == R.font.roboto_mono_bold;
    }

    public boolean getUnderlined() {
        return underlined;
    }

    public boolean isBold2() {
        // The answer depends on the global Settings font style, so it can change between calls for
        // the same span.
        return Settings.getInstance().getFontStyle().isBold(this);
    }

    public FontSpan(Context context, TextStyle textStyle, float size) {
        super(context,
                textStyle.getFont(),
                size,
                textStyle.getColorRes(context));
        // The same resource id serves as the typeface for the base class and as the key for the
        // font checks above.
        fontId = textStyle.getFont();
        // Each flag reads back the TextStyle field that EditTextSpans sets for it: setDanger,
        // setSecondary, setLink and setUnderline in turn.
        this.condensed = textStyle.isDanger();
        this.underlined = textStyle.isDangerous();
        this.strikethrough = textStyle.isUnderline();
        this.italic = textStyle.isSecondary();
    }
}

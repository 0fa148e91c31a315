/*
 * Holds formatting flags for a run of text and maps them to a color resource and to a font from
 * the font style in Settings. Setters return this so calls can be chained. setLink(true) clears
 * isDanger and setSecondary(true) clears isUnderline, so those two flags are never both left true
 * by a true argument.
 */
package ru.brilaro.android.html;

import android.content.Context;

import ru.brilaro.android.R;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.utils.AppUtils;

public class TextStyle {
    private boolean bold = false;
    private boolean mFont = false;
    private boolean isBold = false;
    private Integer color = null;
    private boolean danger = false;
    private boolean isDanger = false;
    private boolean isUnderline = false;
    private boolean isSecondary = false;

    /**
     * The first argument is stored in bold and the second in isBold, which isItalic reads back.
     */
    public TextStyle(boolean secondary, boolean secondaryBold) {
        this.bold = secondary;
        this.isBold = secondaryBold;
    }

    /**
     * Only the color is set; every flag starts false.
     */
    public TextStyle(Integer secondary) {
        this.color = secondary;
    }

    /**
     * Flags are checked in a fixed order: danger, isDanger, italic without bold, bold, and finally
     * the explicit color or the regular color. An explicit color is therefore used only when no
     * flag matches. For example, TextStyle(c).setBold(true) yields the primary color, not c.
     */
    public int getColorRes(Context context) {
        if (danger) {
            return R.color.red_dark;
        } else if (isDanger) {
            return AppUtils.resolveAttrResourceId(context, R.attr.postDangerColor);
        } else if (isItalic() && !isBold()) {
            return AppUtils.resolveAttrResourceId(context, R.attr.postSecondaryColor);
        } else if (isBold()) {
            return AppUtils.resolveAttrResourceId(context, R.attr.postPrimaryColor);
        } else {
            if (color != null) {
                return color;
            }
            return AppUtils.resolveAttrResourceId(context, R.attr.postRegularColor);
        }
    }

    public int getFont() {
        // mFont takes precedence over bold, and isBold chooses the italic variant of either. For
        // example, bold and isBold both true give getBoldItalic.
        if (mFont && isBold) {
            return Settings.getInstance().getFontStyle().getMediumItalic();
        } else if (mFont) {
            return Settings.getInstance().getFontStyle().getMedium();
        } else if (bold && isBold) {
            return Settings.getInstance().getFontStyle().getBoldItalic();
        } else if (bold) {
            return Settings.getInstance().getFontStyle().getBold();
        } else if (isBold) {
            return Settings.getInstance().getFontStyle().getItalic();
        } else {
            return Settings.getInstance().getFontStyle().getFont();
        }
    }

    public boolean isBold() {
        return bold;
    }

    /**
     * True for a style made with an explicit color.
     */
    public boolean isColored() {
        return color != null;
    }

    public boolean isUnderline() {
        return isUnderline;
    }

    public boolean isItalic() {
        return isBold;
    }

    public boolean isDanger() {
        return danger;
    }

    public boolean isSecondary() {
        return isSecondary;
    }

    public boolean isDangerous() {
        return isDanger;
    }

    public TextStyle setBold(boolean bold) {
        this.bold = bold;

        return this;
    }

    public TextStyle setLink(boolean isUnderline) {
        this.isUnderline = isUnderline;
        if (isUnderline) {
            isDanger = false;
        }
        return this;
    }

    public TextStyle setDanger(boolean isDanger) {
        this.danger = isDanger;

        return this;
    }

    public TextStyle setUnderline(boolean isSecondary) {
        this.isSecondary = isSecondary;
        return this;
    }

    public TextStyle setSecondary(boolean isSecondary) {
        this.isDanger = isSecondary;
        if (isSecondary) {
            isUnderline = false;
        }
        return this;
    }

    public TextStyle setItalic(boolean isItalic) {
        this.isBold = isItalic;
        return this;
    }


    public TextStyle setMedium(boolean isMedium) {
        this.mFont = isMedium;

        return this;
    }
}

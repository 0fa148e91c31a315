/*
 * Defines the text-size steps the user can choose. Each step is a signed offset in sp from a 14 sp
 * base, plus a label string resource. setDefaultFontSize reads the device's default text size from
 * the theme, turns it into an offset and stores the matching step through Settings.
 */
package ru.brilaro.android.model;

import android.content.Context;
import android.content.res.TypedArray;

import java.io.Serializable;

import ru.brilaro.android.R;
import ru.brilaro.android.model.managers.Settings;

public enum FontSizeOffset implements Serializable {
    XX_SMALL(-3, R.string.font_xx_small),
    X_SMALL(-2, R.string.font_x_small),
    SMALL(-1, R.string.font_small),
    NORMAL(0, R.string.font_normal),
    LARGE(1, R.string.font_large),
    X_LARGE(2, R.string.font_x_large),
    XX_LARGE(3, R.string.font_xx_large),
    XXX_LARGE(4, R.string.font_xxx_large),
    XXXX_LARGE(10, R.string.font_xxxx_large);

    private final static int NORMAL_SIZE_SP = 14;

    private int nameId;
    private int offset;

    FontSizeOffset(int offset, int nameId) {
        this.offset = offset;
        this.nameId = nameId;
    }

    public String getName(Context context) {
        return context.getString(getNameId());
    }

    public int getNameId() {
        return nameId;
    }

    public int getOffset() {
        return offset;
    }

    /**
     * Linear search that returns null when no constant has this offset; for example 5 through 9
     * find nothing.
     */
    private static FontSizeOffset getByOffset(int offset) {
        for (FontSizeOffset item : FontSizeOffset.values()) {
            if (item.getOffset() == offset)
                return item;
        }
        return null;
    }

    public static void setDefaultFontSize(Context context) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                android.R.style.TextAppearance_DeviceDefault,
                new int[]{android.R.attr.textSize});
        // The theme dimension is in pixels and dividing by scaledDensity gives sp, so 48 px at
        // scaledDensity 3.0 rounds to 16.
        int textSize = Math.round(typedArray.getDimension(0, NORMAL_SIZE_SP) / context.getResources().getDisplayMetrics().scaledDensity);
        typedArray.recycle();
        // 16 sp becomes offset 2, which matches X_LARGE.
        textSize -= NORMAL_SIZE_SP;
        FontSizeOffset fontSizeOffset = getByOffset(textSize);
        // A size with no matching step leaves the stored setting unchanged.
        if (fontSizeOffset != null) {
            Settings.getInstance().setFontData(fontSizeOffset);
        }
    }
}

/*
 * A SwitchCompat whose typeface always comes from a font resource. The one-argument constructor
 * uses the regular Roboto font. The attribute constructors read fontFamily from the TextAppearance
 * styleable and fall back to that same font when none is set.
 */
package com.briletec.controls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.content.res.ResourcesCompat;

import ru.brilaro.android.R;

public class SwitchEx extends SwitchCompat
{
    public SwitchEx(Context context)
    {
        super(context);
        setFont(R.font.roboto_regular);
    }

    public SwitchEx(Context context, AttributeSet attrs)
    {
        // Passing switchStyle as the default style lets the theme's switch style supply the
        // fontFamily read below.
        this(context, attrs, R.attr.switchStyle);
    }

    @SuppressLint("RestrictedApi, PrivateResource")
    public SwitchEx(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        // Only the TextAppearance attributes are read: from attrs first, then the defStyleAttr
        // style; defStyleRes 0 adds no further fallback.
        TintTypedArray ta = TintTypedArray.obtainStyledAttributes(context, attrs, androidx.appcompat.R.styleable.TextAppearance, defStyleAttr, 0);

        // the font attribute of TextAppearance
        setFont(ta.getResourceId(androidx.appcompat.R.styleable.TextAppearance_fontFamily, R.font.roboto_regular));

        // The typed array goes back to its pool here and must not be read afterwards.
        ta.recycle();
    }

    public void setFont(int fontResId)
    {
        setTypeface(ResourcesCompat.getFont(getContext(), fontResId));
    }
}

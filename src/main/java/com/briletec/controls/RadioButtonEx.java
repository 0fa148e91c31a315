package com.briletec.controls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.content.res.ResourcesCompat;

import ru.brilaro.android.R;

/**
 * Radio button counterpart of the checkbox wrapper, with the same font handling. Construction in
 * code gets roboto_regular. Inflation reads fontFamily from the XML attributes or the
 * radioButtonStyle default style, falling back to roboto_regular, then applies it through setFont.
 */
public class RadioButtonEx extends AppCompatRadioButton
{
    public RadioButtonEx(Context context)
    {
        super(context);
        setFont(R.font.roboto_regular);
    }

    public RadioButtonEx(Context context, AttributeSet attrs)
    {
        // radioButtonStyle as default style keeps the theme's radio button look for inflated
        // views.
        this(context, attrs, R.attr.radioButtonStyle);
    }

    @SuppressLint("RestrictedApi, PrivateResource")
    public RadioButtonEx(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        // Runs after the parent constructor, so the typeface chosen here overrides whatever super
        // applied.
        TintTypedArray ta = TintTypedArray.obtainStyledAttributes(context, attrs, androidx.appcompat.R.styleable.TextAppearance, defStyleAttr, 0);

        // the font attribute of TextAppearance
        setFont(ta.getResourceId(androidx.appcompat.R.styleable.TextAppearance_fontFamily, R.font.roboto_regular));

        ta.recycle();
    }

    public void setFont(int fontResId)
    {
        setTypeface(ResourcesCompat.getFont(getContext(), fontResId));
    }
}

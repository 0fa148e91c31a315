package com.briletec.controls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.a.b_2;
import android.support.v7.widget.bn;
import android.support.v7.widget.q;
import android.util.AttributeSet;

import ru.brilaro.android.R;

public class RadioButtonEx extends q
{
    public RadioButtonEx(Context context)
    {
        super(context);
        // With no attributes to read, the regular Roboto font is applied directly.
        setFont(R.font.roboto_regular);
    }

    public RadioButtonEx(Context context, AttributeSet attrs)
    {
        // Uses the radio button style as the default so this path reaches the same TextAppearance
        // font lookup.
        this(context, attrs, R.attr.radioButtonStyle);
    }

    @SuppressLint("RestrictedApi, PrivateResource")
    public RadioButtonEx(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        bn ta = bn.a(context, attrs, android.support.v7.a.a_2.j.TextAppearance, defStyleAttr, 0);

        // styleable index of the font attribute in TextAppearance
        setFont(ta.g(11, R.font.roboto_regular));

        ta.a();
    }

    public void setFont(int fontResId)
    {
        setTypeface(b_2.a(getContext(), fontResId));
    }
}

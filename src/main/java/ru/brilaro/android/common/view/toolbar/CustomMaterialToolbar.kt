/*
 * Draws a toolbar with its own shadow beneath it and lifts its title and navigation icon slightly.
 * The constructor clears the outline provider, so the platform elevation shadow is gone. It then
 * swaps the background for a two-layer drawable: a shadow under a fill in the former background
 * color. onAttachedToWindow turns off child clipping in the parent, so drawing outside the
 * toolbar's bounds stays visible. onLayout reapplies the lift after every layout pass.
 */
package ru.brilaro.android.common.view.toolbar

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import com.google.android.material.appbar.MaterialToolbar
import ru.brilaro.android.R
import ru.brilaro.android.common.android.ContextColors
import shadow.DrawableFactory
import shadow.RectShadowDrawable
import shadow.ShadowParams

class CustomMaterialToolbar : MaterialToolbar {

    /**
     * Pixel distance the title and icon are lifted; it is set once in the constructor to 1dp.
     */
    private var heightOffset = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        outlineProvider = null
        val typedArray  = context.theme.obtainStyledAttributes(attrs, R.styleable.CustomMaterialToolbar, defStyleAttr, 0)
        try {
            val shadowOpacity = typedArray.getFloat(R.styleable.CustomMaterialToolbar_elevationOpacity, 1f)
            // toInt truncates, so 1dp on a screen with density 2.625 is 2.625 px, stored as 2.
            heightOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, typedArray.resources.displayMetrics).toInt()
            val x = typedArray.resources.getDimension(R.dimen.toolbar_shadow_x)
            val y = typedArray.resources.getDimension(R.dimen.toolbar_shadow_y)

            val layerDrawable = LayerDrawable(
                arrayOf<Drawable>(
                    RectShadowDrawable(
                        0,
                        ShadowParams(0f, x, y, 0x0ff000000.toInt(), shadowOpacity)
                    ),
                    DrawableFactory.create(
                        colorPrimary = background.let {
                            // Keeps the color of a plain ColorDrawable background; any other
                            // background, or none, falls back to the theme's colorPrimary.
                            if (it is ColorDrawable) it.color else {
                                ContextColors.getColorFromAttr(context, R.attr.colorPrimary)
                            }
                        },
                        shape = 0
                    )
                )
            )

            background = layerDrawable
        } finally {
            // The finally block makes recycle run even when a lookup above throws.
            typedArray.recycle()
        }
    }

    /**
     *  Disables clipping of children for the parent [ViewGroup].
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (parent as? ViewGroup)?.let { it.clipChildren = false }
    }

    /**
     *  Shifts the title [TextView] and the navigation icon up by [heightOffset].
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Children are found by content: the TextView whose text equals the current title, and
            // the ImageButton showing the navigationIcon drawable. translationY moves only the
            // drawing, so the layout pass is unaffected and the shift must be set again each time.
            when {
                child is TextView && child.text == title -> {
                        child.translationY = -heightOffset.toFloat()
                }
                child is ImageButton && child.drawable == navigationIcon -> {
                    child.translationY = -heightOffset.toFloat()
                }
            }
        }
    }
}

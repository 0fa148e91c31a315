/*
 * After inflation, makes the error icon and end icon squares the size of the Material minimum
 * touch target. Each icon gets equal minimum and layout dimensions.
 */
package ru.brilaro.android.controls

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.google.android.material.textfield.TextInputLayout

import ru.brilaro.android.R

@SuppressLint("DiscouragedApi")
class TextInputLayoutEx (context: Context, attrs: AttributeSet?)
    : TextInputLayout(context, attrs) {
    private fun setSquareSize(view: View, size: Int) {
        view.minimumWidth = size
        view.minimumHeight = size
        // Both layout params and minimums are set, so the parent cannot size the icon smaller.
        val params = view.layoutParams
        params.width = size
        params.height = size
        view.requestLayout()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // getDimension returns pixels, and toInt truncates any fraction.
        val size = resources.getDimension(R.dimen.mtrl_min_touch_target_size).toInt()
        findViewById<View?>(R.id.textinput_error_icon)?.let {
            setSquareSize(it, size)
        }
        findViewById<View?>(R.id.textinput_end_icon)?.let {
            setSquareSize(it, size)
        }
    }
}

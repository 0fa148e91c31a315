/*
 * An edit text whose hint, on API levels below 28 when the manufacturer string contains MEIZU, is
 * read straight from TextView's private mHint field by reflection. If that read throws, it falls
 * back to the inherited getHint.
 */
package ru.brilaro.android.controls

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.TextView

import com.google.android.material.textfield.TextInputEditText

import java.util.Locale

class TextInputEditTextEx : TextInputEditText {
    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet?) : super(context, attr)
    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int)
            : super(context, attr, defStyleAttr)

    override fun getHint(): CharSequence? {
        // Uppercasing first makes the manufacturer match case-insensitive.
        return if (Build.MANUFACTURER.uppercase(Locale.getDefault())
                .contains("MEIZU") && Build.VERSION.SDK_INT < 28
        ) {
            try {
                superHint
            } catch (e: Exception) {
                super.getHint()
            }
        } else {
            super.getHint()
        }
    }

    @get:Throws(NoSuchFieldException::class, IllegalAccessException::class)
    private val superHint: CharSequence
        private get() {
            val f = TextView::class.java.getDeclaredField("mHint")
            f.isAccessible = true
            // A null field value fails this cast, and the catch in getHint falls back to the
            // normal hint.
            val hint = f[this] as CharSequence
            f.isAccessible = false
            return hint
        }
}

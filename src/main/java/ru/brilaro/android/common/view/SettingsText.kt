/*
 * Shows a single text title inside an inflated IconTextBinding layout. The initial title is read
 * from the SettingsText styleable attributes at construction, and setText can replace it later.
 */
package ru.brilaro.android.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.R
import ru.brilaro.android.databinding.IconTextBinding

@Suppress("MagicNumber")
class SettingsText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: IconTextBinding by viewBinding(createMethod = CreateMethod.INFLATE)

    private val title: String

    /**
     * The typed array is recycled in the finally block, so it is released even if reading fails.
     * The title field is assigned only here, and setText later changes only the displayed text,
     * not this field.
     */
    init {
        val array = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.SettingsText,
            0,
            0
        )
        try {
            // Index 0 is the first attribute of R.styleable.SettingsText; when it is absent the title
            // becomes an empty string.
            title = array.getString(0) ?: ""
        } finally {
            array.recycle()
        }

        // Child views are centred vertically within the layout.
        gravity = Gravity.CENTER_VERTICAL
        setText(title)
    }

    fun setText(text: String) {
        binding.settingsTextTitle.text = text
    }
}

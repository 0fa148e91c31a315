/*
 * Shows an error item as a label and an optional description inside its inflated layout, and
 * forwards taps on the back button to onBackClickListener. Assigning error redraws the view at
 * once, and the click handler is attached only when the view is attached to a window.
 */
package ru.brilaro.android.decorations

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.data.ErrorItem
import ru.brilaro.android.databinding.ErrorViewBinding

class ErrorView : LinearLayoutCompat {
    private val binding: ErrorViewBinding by viewBinding(CreateMethod.INFLATE)

    var error: ErrorItem? = null
        set(value) {
            field = value
            renderError()
        }

    var onBackClickListener: () -> Unit = {}

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.btnBack.setOnClickListener {
            onBackClick()
        }
    }

    private fun onBackClick() {
        onBackClickListener.invoke()
    }

    private fun renderError() {
        // A null error leaves whatever text was shown before, because nothing is cleared.
        error?.let {
            binding.errorLabel.setText(it.labelResId)
            binding.description.setText(it.description)
            // An empty description hides the description view, so no blank line is left under the
            // label.
            binding.description.isVisible = it.description.isNotEmpty()
        }
    }
}

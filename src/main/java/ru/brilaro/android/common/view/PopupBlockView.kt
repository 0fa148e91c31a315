/*
 * Closable notice banner whose message may contain links. Its layout is inflated into itself and
 * bound through a view-binding delegate. The close icon hides the banner, and callers can add
 * their own close handler or show and hide it directly.
 */
package ru.brilaro.android.common.view

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.R
import ru.brilaro.android.common.android.toSpanned
import ru.brilaro.android.databinding.PopupBlockViewBinding

class PopupBlockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * The delegate reads this view's children, so the inflate call in init must run before binding
     * is first used.
     */
    private val binding: PopupBlockViewBinding by viewBinding()

    init {
        LayoutInflater.from(context).inflate(R.layout.popup_block_view, this)

        // Default close behaviour; setCloseListener replaces this listener rather than adding to
        // it.
        binding.ivClose.setOnClickListener {
            binding.root.visibility = GONE
        }

        // The message comes from the first styleable entry; a missing value becomes an empty
        // string.
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.PopupBlockView, defStyle, 0)
        try {
            val message = a.getString(0)
            setMessage(message ?: "")
        } finally {
            a.recycle()
        }
    }

    fun setCloseListener(clickListener: OnClickListener) {
        // The caller's listener runs first, and then the banner is hidden.
        binding.ivClose.setOnClickListener {
            clickListener.onClick(it)
            binding.root.visibility = GONE
        }
    }

    fun setMessage(text: String) {
        binding.tvMessage.text = text.toSpanned()
        // Makes link spans in the message respond to taps; the transparent highlight stops the
        // tapped text from being coloured.
        binding.tvMessage.movementMethod = LinkMovementMethod.getInstance()
        binding.tvMessage.highlightColor = Color.TRANSPARENT
    }

    fun setVisible(isVisible: Boolean) {
        binding.root.visibility = if (isVisible) VISIBLE else GONE
    }
}

/*
 * Expandable section whose header, title and arrow come from an inflated binding, while views
 * declared inside it in XML are redirected into the binding's container. The base class animates
 * that container and reports progress to the listener set here, which flips the arrow. Tapping the
 * header toggles the state, and the title and click handler are applied when the view is attached.
 */
package ru.brilaro.android.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.brilaro.android.R
import ru.brilaro.android.databinding.ViewCommunityExpandableBinding

class ExpandableCommunityItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) :
    ExpandableItemView(context, attrs, defStyle) {

    /**
     * Inflated without attaching, so the init block can add it through super.addView and bypass
     * the redirecting override.
     */
    private val binding = ViewCommunityExpandableBinding.inflate(LayoutInflater.from(context), this, false)
    private val title: String

    init {
        // The root is added directly: addView below would route it into its own container.
        super.addView(binding.root, -1, binding.root.layoutParams)
        expandableContainerView = binding.expandableContainerLayout

        // устанавливаем listener обновления состояния из родительского view
        updateListener = object : ExpandableItemUpdateListener {
            override fun onExpansionProgress(progress: Float) {
                // отзеркаливаем вью по вертикали от positive до negative
                binding.expandableArrowImage.scaleY = progress * -2 + 1
            }
        }

        var a = context.theme.obtainStyledAttributes(attrs, R.styleable.ExpandableCommunityItemView, 0, 0)
        try {
            // The first styleable entry supplies the title; when it is missing, an empty string is
            // used.
            title = a.getString(0) ?: ""
        } finally {
            a.recycle()
        }
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // Any child other than the header id, including children the layout inflater adds from
        // XML, goes into the container.
        if (child == null || child.id != R.id.expandable_header_layout) {
            binding.expandableContainerLayout.addView(child, index, params)
        }else{
            super.addView(child, index, params)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.expandableTitle.text = title
        // Header clicks call toggle with the opposite of the current state, so each tap opens or
        // closes the section.
        binding.expandableHeaderLayout.setOnClickListener { onHeaderClick(it) }

        // Если состояние не развернутое, то скрываем контейнер вью
        if (!isExpanded) {
            binding.expandableContainerLayout.layoutParams.height = 0
        }
    }

    private fun onHeaderClick(view: View) {
        this.toggle(!isExpanded)
    }
}

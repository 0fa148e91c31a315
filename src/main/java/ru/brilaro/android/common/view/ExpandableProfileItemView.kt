/*
 * Expandable profile section with a title, an optional info icon that shows a tooltip, an optional
 * divider flag and an arrow that flips with expansion progress from the base class. The header
 * comes from the inflated binding; the second child present on attach becomes the container that
 * the base class shows and hides. Attributes are read once in init, and the views are wired up on
 * attach.
 */
package ru.brilaro.android.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.children
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAlign
import ru.brilaro.android.R
import ru.brilaro.android.common.android.getStringRes
import ru.brilaro.android.common.android.showDefaultTooltip as showBalloon
import ru.brilaro.android.databinding.ViewProfileExpandableBinding

class ExpandableProfileItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) :
    ExpandableItemView(context, attrs, defStyle) {

    /**
     * Inflated straight into this view, so its views become children before any XML-declared
     * content.
     */
    private val binding = ViewProfileExpandableBinding.inflate(LayoutInflater.from(context), this)
    private val title: String
    private val infoTextResId: Int
    private val showDivider: Boolean
    private var balloon: Balloon? = null

    init {
        // Set before the base onAttachedToWindow runs, so the base never looks the header up by
        // resource id.
        expandableHeaderView = binding.expandableHeaderLayout

        updateListener = object : ExpandableItemUpdateListener {
            override fun onExpansionProgress(progress: Float) {
                // Same mapping as the community view: progress 0 gives scale 1 and progress 1
                // gives -1.
                binding.expandableArrowImage.scaleY = progress * -2 + 1
            }
        }

        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.ExpandableProfileItemView, 0, 0)
        try {
            title = a.getString(2) ?: ""
            infoTextResId = a.getResourceId(0, 0)
            // An info resource id of 0 means the icon is hidden; the divider defaults to off.
            showDivider = a.getBoolean(1, false)
        } finally {
            a.recycle()
        }
    }

    private fun onInfoClick(view: View) {
        // The tooltip text is the string resource from the attributes, and the tooltip is anchored
        // above the tapped icon.
        balloon = view.showBalloon(
            getStringRes(infoTextResId),
            BalloonAlign.TOP
        )
        // Clears the stored reference once the tooltip is dismissed, so balloon is non-null only
        // while one is showing.
        balloon?.setOnBalloonDismissListener { balloon = null }
    }

    private fun onHeaderClick(view: View) {
        this.toggle(!isExpanded)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Index 1 is used as the container; the base class's initial-state step has already run by
        // now with whatever container it had. With fewer than two children the container is left
        // unchanged.
        if (childCount >= 2) {
            expandableContainerView = children.elementAt(1)
        }

        val isInfoHidden = infoTextResId == 0

        binding.expandableTitle.text = title
        // The icon gets a click listener only when an info text id was given; otherwise it is
        // removed from the layout.
        binding.expandableInfoImage.visibility = if (isInfoHidden) View.GONE else View.VISIBLE

        if (!isInfoHidden) {
            binding.expandableInfoImage.setOnClickListener { onInfoClick(it) }
        }
        binding.expandableHeaderLayout.setOnClickListener { onHeaderClick(it) }

        // пробегаемся по всем детям, кроме разделителя, и скрываем их, если вью не развернута
        if (!isExpanded) {
            children.forEach {
                if(it.id != R.id.expandable_separator) {
                    it.layoutParams.height = 0
                }
            }
        }
    }
}

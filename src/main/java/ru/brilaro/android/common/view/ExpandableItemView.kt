/*
 * Vertical layout that shows or hides a container view, either at once or by animating its height
 * over 200 ms, and reports progress from 0 (closed) to 1 (open) to an optional listener.
 * Subclasses or resource-id attributes supply the header and container. The starting state from
 * attributes is applied when the view is attached. Afterwards, toggle drives changes through the
 * private expand and collapse methods and the two Animation subclasses. Those subclasses share
 * contentHeight with expand and collapse.
 */
package ru.brilaro.android.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.LinearLayout
import ru.brilaro.android.R

open class ExpandableItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) :
    LinearLayout(context, attrs, defStyle) {

    var updateListener: ExpandableItemUpdateListener? = null
    /**
     * Pixel height the running animation grows to or shrinks from; captured when an animated
     * expand or collapse begins.
     */
    private var contentHeight = 0
    private var toggleEnabled = true
    private val collapseAnimation = CollapseAnimation()
    private val expandAnimation = ExpandAnimation()
    /**
     * Target state; it is updated in toggle before the animation runs, so isExpanded reports the
     * new state during the transition.
     */
    private var expanded = false
    protected var expandableHeaderView: View? = null
    protected var expandableContainerView: View? = null
    /**
     * Zero means no id was given; lookups happen on attach and only fill views a subclass has not
     * already set.
     */
    private var headerResId = 0
    private var containerResId = 0

    init {
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.ExpandableItemView, 0, 0)
        try {
            // Attributes are read by their index in the styleable array; the defaults are
            // collapsed, toggling enabled and no ids.
            expanded = a.getBoolean(3, false)
            toggleEnabled = a.getBoolean(1, true)
            headerResId = a.getResourceId(2, 0)
            containerResId = a.getResourceId(0, 0)
        } finally {
            a.recycle()
        }
        orientation = VERTICAL
    }

    val isExpanded: Boolean
        get() = expanded

    /**
     * Shows the content at once without animation. Later toggle calls do nothing until
     * enableToggle is called.
     */
    fun disableToggle() {
        toggleEnabled = false
        expand(false)
    }

    fun enableToggle() {
        toggleEnabled = true
    }

    fun toggle(newState: Boolean, animate: Boolean = true) {
        // Acts only when toggling is enabled and newState differs from the current state, so
        // toggle(true) on an open view is ignored.
        if (toggleEnabled && (newState && !expanded || !newState && expanded)) {
            expanded = newState
            if (newState) {
                expand(animate)
            } else {
                collapse(animate)
            }
        }
    }

    private fun collapse(animate: Boolean) {
        if (expandableContainerView == null) return
        if (animate) {
            val duration: Long = if (animate) 200 else 0
            // The collapse starts from the height last laid out, so a section that is still
            // opening shrinks from its current size.
            contentHeight = expandableContainerView!!.measuredHeight
            collapseAnimation.duration = duration
            expandableContainerView!!.startAnimation(collapseAnimation)
        } else {
            // Without animation the container gets zero height and GONE together, and the listener
            // receives 0 directly.
            expandableContainerView!!.layoutParams.height = 0
            expandableContainerView!!.requestLayout()
            expandableContainerView!!.visibility = GONE
            if (updateListener != null) updateListener!!.onExpansionProgress(0f)
        }
    }

    private fun expand(animate: Boolean) {
        if (expandableContainerView == null) return
        if (animate) {
            // Measuring at the current width with an unspecified height gives the full natural
            // content height even while the container is collapsed.
            expandableContainerView!!.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            contentHeight = expandableContainerView!!.measuredHeight
            // The container becomes visible at a 1-pixel height, so the animation grows it from
            // nearly closed rather than showing it at full size first.
            expandableContainerView!!.layoutParams.height = 1
            expandableContainerView!!.visibility = VISIBLE
            expandAnimation.duration = 200
            expandableContainerView!!.startAnimation(expandAnimation)
        } else {
            expandableContainerView!!.visibility = VISIBLE
            // WRAP_CONTENT lets the opened container follow later changes to its content instead
            // of keeping a fixed pixel height.
            expandableContainerView!!.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            expandableContainerView!!.requestLayout()
            if (updateListener != null) updateListener!!.onExpansionProgress(1f)

        }
    }

    /**
     * Without toggling, the content is always shown; otherwise the saved state is applied with no
     * animation.
     */
    private fun applyInitialState() {
        if (!toggleEnabled) {
            expand(false)
        } else {
            if (expanded) {
                expand(false)
            } else {
                collapse(false)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A subclass that assigned these views in its own init keeps them; resource ids are only a
        // fallback.
        if (headerResId != 0 && expandableHeaderView == null) {
            expandableHeaderView = findViewById(headerResId)
        }
        if (containerResId != 0 && expandableContainerView == null) {
            expandableContainerView = findViewById(containerResId)
        }
        if (this.isInEditMode) {
            // In the layout editor the state is applied on a later pass posted to the container,
            // when it has its own layout.
            expandableContainerView?.post { applyInitialState() }
        } else {
            if (!toggleEnabled) {
                expand(false)
            } else {
                if (expanded) {
                    expand(false)
                } else {
                    collapse(false)
                }
            }
        }
    }

    private inner class CollapseAnimation : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            if (interpolatedTime == 1f) {
                expandableContainerView?.visibility = GONE
            } else {
                // Height shrinks linearly: with contentHeight 300 and time 0.25 it becomes 300 -
                // 75 = 225. At time 1 the container is hidden instead.
                expandableContainerView?.layoutParams?.height = contentHeight - (contentHeight * interpolatedTime).toInt()
                expandableContainerView?.requestLayout()
            }
            // Reports 1 at the start of the collapse and 0 at the end, the reverse of the expand
            // progress.
            updateListener?.onExpansionProgress(1 - interpolatedTime)
        }

        override fun willChangeBounds(): Boolean {
            return true
        }

        override fun cancel() {
            super.cancel()
            // A cancelled collapse still ends hidden, so the view never stays half closed.
            expandableContainerView?.visibility = GONE
        }
    }

    private inner class ExpandAnimation : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            // At the final frame WRAP_CONTENT replaces the fixed pixel value; before that, with
            // contentHeight 300 and time 0.5, the height is 150.
            expandableContainerView?.layoutParams?.height = if (interpolatedTime == 1f)
                ViewGroup.LayoutParams.WRAP_CONTENT
            else
                (contentHeight * interpolatedTime).toInt()

            expandableContainerView?.requestLayout()
            updateListener?.onExpansionProgress(interpolatedTime)
        }

        override fun willChangeBounds(): Boolean {
            return true
        }

        override fun cancel() {
            super.cancel()
            // A cancelled expand jumps to its full open height.
            expandableContainerView?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    interface ExpandableItemUpdateListener {
        fun onExpansionProgress(progress: Float)
    }

    companion object
}

/*
 * Combines the two material buttons from the view_subscribe layout into one subscribe control
 * whose look follows two flags. Setting subscribed or showProgress calls updateState only when the
 * value actually changes. updateState then reapplies the checked state, colours, enabled state,
 * label and animated progress icon to the buttons. Clicks are forwarded to the subscribeAction and
 * moreButtonAction lambdas, which are read at click time, so reassigning them later takes effect.
 */
package ru.brilaro.android.common.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import ru.brilaro.android.R
import ru.brilaro.android.common.android.ContextColors
import ru.brilaro.android.utils.AnimatedVectorUtils

class SubscribeMaterialButton @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, set, defStyle) {

    private val subscribeButton: MaterialButton
    private val moreButton: MaterialButton

    /**
     * init never calls updateState, so the buttons are not styled for the initial false state
     * until one of the flags first changes.
     */
    var subscribed: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                updateState()
            }
        }

    var showProgress: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                updateState()
            }
        }

    var subscribeAction: (() -> Unit) = {}
    var moreButtonAction: (() -> Unit) = {}

    init {
        LayoutInflater.from(context).inflate(R.layout.view_subscribe, this)
        subscribeButton = findViewById(R.id.subscribe_button)
        moreButton = findViewById(R.id.more_button)

        subscribeButton.setOnClickListener { subscribeAction.invoke() }
        moreButton.setOnClickListener { moreButtonAction.invoke() }
    }

    private fun updateState() {
        // Each change restarts or clears the progress icon, so it follows showProgress and not the
        // previous state.
        if (showProgress) {
            showIcon()
        } else {
            clearIcon()
        }
        styleButton(subscribeButton, subscribed)
        styleButton(moreButton, subscribed)
        // Both buttons stay disabled while progress is shown, so clicks cannot reach the actions
        // during loading.
        subscribeButton.isEnabled = !showProgress
        moreButton.isEnabled = !showProgress
        // While loading, the label is cleared so only the spinning icon shows. Otherwise the label
        // shows the subscribed or subscribe text.
        if (showProgress) {
            subscribeButton.text = ""
        } else {
            subscribeButton.text = context.getString(if (subscribed) R.string.subscriptionButtonSubscribed else R.string.subscriptionButtonSubscribe)
        }
    }

    private fun styleButton(button: MaterialButton, subscribed: Boolean) {
        // isChecked is set only while isCheckable is true. Checkability is then turned off again,
        // so the button keeps the given checked state without acting as a toggle.
        button.isCheckable = true
        button.isChecked = subscribed
        button.isCheckable = false
        // Subscribed buttons use colorOnPrimary for text and icon, and unsubscribed ones use
        // colorPrimary.
        val color = ContextColors.getColorFromAttr(
            context,
            if (subscribed) com.google.android.material.R.attr.colorOnPrimary else com.google.android.material.R.attr.colorPrimary
        )
        button.setTextColor(color)
        button.iconTint = ColorStateList.valueOf(color)
    }

    private fun showIcon() {
        subscribeButton.icon = ContextCompat.getDrawable(context, R.drawable.ic_vector_icon_progress)
        AnimatedVectorUtils.startAnimation(subscribeButton.icon)
    }

    private fun clearIcon() {
        // The animation is stopped before the drawable is dropped.
        AnimatedVectorUtils.stopAnimation(subscribeButton.icon)
        subscribeButton.icon = null
    }
}

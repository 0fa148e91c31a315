/*
 * Draws the app's top bar from a TopBarRenderModel and forwards taps on its icons to assignable
 * callbacks. Setting the model or any of the three override properties redraws the bar at once,
 * and a non-null override wins over the matching model field. Nothing is drawn until a model is
 * set, so overrides set earlier take effect only once the model arrives.
 */
package ru.brilaro.android.feature.topbar

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import ru.brilaro.android.R
import ru.brilaro.android.common.android.loadCircularPlaceholderRes
import ru.brilaro.android.databinding.ViewTopbarBinding

import topbar.TopBarRenderModel

class TopBarView : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * attachToRoot = true inflates the layout directly into this view.
     */
    private val binding: ViewTopbarBinding by viewBinding(attachToRoot = true)

    var onBackClick: () -> Unit = {}
    var onFilterClick: () -> Unit = {}
    var onNotificationClick: () -> Unit = {}
    var onMenuClick: () -> Unit = {}
    var onLoginClick: () -> Unit = {}

    var renderModel: TopBarRenderModel? = null
        set(value) {
            field = value
            renderModel()
        }

    /**
     * Null means the model's value is used, and setting it back to null returns to that value.
     */
    var isBackButton: Boolean? = null
        set(value) {
            field = value
            renderModel()
        }

    var title: Int? = null
        set(value) {
            field = value
            renderModel()
        }

    var isNotification: Boolean? = null
        set(value) {
            field = value
            renderModel()
        }

    private fun renderModel() {
        // Returns early without a model, leaving the views as they were inflated.
        val renderModel = renderModel ?: return

        with(binding) {
            topBarBackButton.isVisible = isBackButton ?: renderModel.isBackButton
            // The logo shows exactly when the back button is hidden.
            topBarBrilaroIv.isVisible = !topBarBackButton.isVisible

            topBarTitle.setText(title ?: renderModel.title)

            // The notification icon needs both a logged-in user and notifications enabled, while
            // the badge needs non-blank text but no login. For example, text "3" with
            // notifications enabled shows the badge even when the user is logged out.
            topBarIconNotification.isVisible = renderModel.isLoggedIn && (isNotification ?: renderModel.isNotification)
            topBarNotificationBadge.isVisible = renderModel.notificationBadgeText.isNotBlank()
                    && (isNotification ?: renderModel.isNotification)
            topBarNotificationBadge.text = renderModel.notificationBadgeText

            topBarAvatarIv.isVisible = renderModel.isLoggedIn
            topBarAvatarIv.loadCircularPlaceholderRes(renderModel.avatarUrl, R.drawable.bg_card_default_circle)
            topBarAvatarBadge.isVisible = renderModel.hasAvatarBadge
            // The person icon takes the avatar's place whenever the user is not logged in.
            topBarIconPerson.isVisible = !topBarAvatarIv.isVisible
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        with(binding) {
            // Each lambda is read at tap time, so callbacks reassigned after inflation still take
            // effect.
            topBarBackButton.setOnClickListener { onBackClick() }
            topBarIconFilter.setOnClickListener { onFilterClick() }
            topBarIconNotification.setOnClickListener { onNotificationClick() }
            topBarAvatarIv.setOnClickListener { onMenuClick() }
            topBarIconPerson.setOnClickListener { onLoginClick() }
        }
    }
}

/*
 * A custom ConstraintLayout header bar that forwards taps on its icons to replaceable callbacks
 * and redraws its title, icons, badges and avatar whenever a RenderModel or a screen title
 * resource is assigned. Both property setters render at once, so the title comes from whichever of
 * them was assigned last. RenderModel.create builds the model from UserInfo counters and AppUtils
 * state.
 */
package ru.brilaro.android.common.view.header

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.R
import ru.brilaro.android.common.android.loadCircularImage
import ru.brilaro.android.common.android.loadCircularPlaceholderRes
import ru.brilaro.android.data.user.model.UserInfo
import ru.brilaro.android.databinding.ViewHeaderBinding
import ru.brilaro.android.utils.AppUtils

class HeaderView : ConstraintLayout {

    /**
     * With attachToRoot set to true, the inflated layout's views become children of this view
     * itself.
     */
    private val binding: ViewHeaderBinding by viewBinding(attachToRoot = true)

    /**
     * A null value leaves the current title untouched, because renderScreenTitle only acts on a
     * non-null id.
     */
    var screenResId: Int? = null
        set(value) {
            field = value
            renderScreenTitle()
        }

    var renderModel: RenderModel? = null
        set(value) {
            field = value
            renderModel()
        }

    /**
     * Each listener reads these properties at click time, so reassigning a callback after
     * inflation takes effect without re-registering listeners.
     */
    var onMenuClick: () -> Unit = {}
    var onLoginClick: () -> Unit = {}
    var onWritePostClick: () -> Unit = {}
    var onNotificationClick: () -> Unit = {}

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    override fun onFinishInflate() {
        super.onFinishInflate()
        with(binding) {
            // The burger menu and the avatar both lead to the same menu callback.
            listOf(burgerMenu, iconAvatar).forEach { menuIcon ->
                menuIcon.setOnClickListener { onMenuClick() }
            }
            login.setOnClickListener { onLoginClick() }
            iconWritePost.setOnClickListener { onWritePostClick() }
            iconNotifications.setOnClickListener { onNotificationClick() }
        }
    }

    private fun renderModel() {
        // A null model changes nothing, so the header keeps whatever was drawn before.
        val renderModel = this.renderModel ?: return
        binding.headerTitle.setText(renderModel.title)
        // Every render hides the burger menu and login, whatever the model says.
        listOf(binding.burgerMenu, binding.login).forEach {
            it.visibility = View.GONE
        }

        binding.iconNotifications.visibility = if (renderModel.isAuth) View.VISIBLE else View.GONE
        binding.iconAvatar.visibility = if (renderModel.isAuth) View.VISIBLE else View.GONE
        binding.iconWritePost.visibility =
            if (renderModel.showPostIcon) View.VISIBLE else View.GONE
        // The badge needs both flags: isUserBadge true with isAuth false still gives GONE.
        binding.avatarBadge.visibility =
            if (renderModel.isUserBadge && renderModel.isAuth) View.VISIBLE else View.GONE

        // When the profile is marked deleted, the avatar is not reloaded and keeps its previous
        // image.
        if (!renderModel.isProfileDeleted) {
            // Reuse the current avatar as placeholder while the new one loads
            if (binding.iconAvatar.drawable != null) {
                binding.iconAvatar.loadCircularImage(
                    renderModel.userAvatar,
                    binding.iconAvatar.drawable
                )
            } else {
                // With no drawable yet, the empty-avatar resource serves as the placeholder.
                binding.iconAvatar.loadCircularPlaceholderRes(
                    renderModel.userAvatar,
                    R.drawable.ic_empty_avatar
                )
            }
        }
        binding.notificationBadge.visibility =
            if (renderModel.isNotificationBadge && renderModel.isAuth) View.VISIBLE else View.GONE
        // The count text is set even while the badge is hidden.
        binding.notificationBadge.setText(renderModel.notificationCount)
    }

    private fun renderScreenTitle() {
        screenResId?.let { binding.headerTitle.setText(it) }
    }

    data class RenderModel(
        val isAuth: Boolean,
        val title: Int,
        val userAvatar: String,
        val userName: String,
        val isUserBadge: Boolean,
        val isNotificationBadge: Boolean,
        val notificationCount: String,
        val isProfileDeleted: Boolean,
        val showPostIcon: Boolean
    ) {
        companion object {
            /**
             * isAuth is true for any user id other than -1; the user badge follows newMessages >
             * 0, so 0 gives false and 3 gives true; a notificationCount of 0 hides the badge but
             * still yields the text "0"; isProfileDeleted is filled from
             * AppUtils.isProfileRestoring().
             */
            fun create(
                title: Int,
                userInfo: UserInfo,
                showBadge: Boolean = false,
                showPostIcon: Boolean = false
            ) = RenderModel(
                AppUtils.getUserId() != -1,
                title,
                userInfo.userShortData.avatar,
                userInfo.userShortData.userName,
                userInfo.counters.newMessages > 0,
                userInfo.counters.notificationCount > 0,
                userInfo.counters.notificationCount.toString(),
                AppUtils.isProfileRestoring(),
                showPostIcon
            )
        }
    }
}

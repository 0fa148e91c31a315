package topbar

import androidx.annotation.StringRes
import ru.brilaro.android.data.user.model.UserInfo

/**
 * What a flow's top bar shows (rendered by ru.brilaro.android.feature.topbar.TopBarView).
 */
data class TopBarRenderModel(
    @StringRes val title: Int,
    val isBackButton: Boolean,
    val isNotification: Boolean,
    val isLoggedIn: Boolean,
    val avatarUrl: String,
    val notificationBadgeText: String,
    val hasAvatarBadge: Boolean,
) {

    companion object {

        /**
         * The user is logged in when the user info holds a user id; the notification badge shows
         * the unread notification count, the avatar badge marks new answers.
         */
        fun create(
            @StringRes title: Int,
            userInfo: UserInfo,
            isBackButton: Boolean,
            isNotification: Boolean,
        ) = TopBarRenderModel(
            title = title,
            isBackButton = isBackButton,
            isNotification = isNotification,
            isLoggedIn = userInfo.userShortData.userId != -1,
            avatarUrl = userInfo.userShortData.avatar,
            notificationBadgeText = userInfo.counters.notificationCount
                .takeIf { it > 0 }?.toString().orEmpty(),
            hasAvatarBadge = userInfo.counters.newMessages > 0,
        )
    }
}

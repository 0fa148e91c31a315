/*
 * Holds the notifications flow state, which the view model replaces with each reduced copy.
 */
package ru.brilaro.android.feature.flow_notification.presentation

import kotlinx.parcelize.Parcelize

import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.data.user.model.UserInfo

import app.navigation.ScreenType

@Parcelize
internal data class NotificationsFlowState(
    val progressVisible: Boolean,
    val currentScreen: ScreenType,
    val userInfo: UserInfo,
) : UIState {

    companion object {
        /**
         * The starting state is the Notifications screen with no progress and UserInfo.Empty, and
         * the header shows this until the first user info arrives.
         */
        val empty = NotificationsFlowState(
            progressVisible = false,
            currentScreen = ScreenType.Notifications,
            userInfo = UserInfo.Empty
        )
    }

    override fun toString(): String =
        "NotificationsFlowState(" +
                "isProgressVisible=$progressVisible, " +
                "currentScreen=$currentScreen, " +
                "userInfo=$userInfo" +
                ")"
}

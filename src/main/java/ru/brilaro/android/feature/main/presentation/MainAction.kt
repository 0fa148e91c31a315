/*
 * Defines the actions the main view model handles; only the bottom-bar visibility action becomes a
 * reducer change, while the others trigger auth checks or navigation.
 */
package ru.brilaro.android.feature.main.presentation

import ru.brilaro.android.common.arch.presentation.UiAction
import ru.brilaro.android.common.navigation.Screens

sealed class MainAction : UiAction {
    data class ShowStartScreen(val needAuth: Boolean) : MainAction()
    data class BottomNavigationVisibility(val isVisible: Boolean) : MainAction()
    data object BackClick : MainAction()
    /**
     * Push payload; only the Post target reads postId when routing.
     */
    data class NotificationReceived(
        val screen: Screens.PushNavigationScreens,
        val postId: Int,
        val commentId: Int,
    ) : MainAction()
}

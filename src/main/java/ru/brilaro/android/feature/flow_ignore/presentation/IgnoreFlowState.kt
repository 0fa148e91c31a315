/*
 * Screen state the reducer updates and the mapper reads; @Parcelize makes it Parcelable, so it can
 * be written into a Bundle.
 */
package ru.brilaro.android.feature.flow_ignore.presentation

import kotlinx.parcelize.Parcelize
import app.navigation.ScreenType
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.data.user.model.UserInfo

@Parcelize
data class IgnoreFlowState(
    val isProgressVisible: Boolean,
    val currentScreen: ScreenType,
    val userInfo: UserInfo
) : UIState {

    companion object {
        /**
         * Starting state: no progress shown, the ignore list screen, and an empty user.
         */
        val empty: IgnoreFlowState = IgnoreFlowState(
            isProgressVisible = false,
            currentScreen = ScreenType.IgnoreList,
            userInfo = UserInfo.Empty
        )
    }
}

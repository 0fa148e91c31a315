/*
 * Parcelable flow state that the reducer updates and the mapper renders.
 */
package ru.brilaro.android.feature.flow_tags.presentation

import kotlinx.parcelize.Parcelize
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.data.user.model.UserInfo
import app.navigation.ScreenType

@Parcelize
data class TagsFlowState(
    val isProgressVisible: Boolean,
    val currentScreen: ScreenType,
    val userInfo: UserInfo
) : UIState {
    companion object {
        /**
         * Start value: no progress, Popular as the current screen, and empty user info until the
         * user stream emits.
         */
        val emptyState =
            TagsFlowState(
                isProgressVisible = false,
                currentScreen = ScreenType.Popular,
                userInfo = UserInfo.Empty
            )
    }
}

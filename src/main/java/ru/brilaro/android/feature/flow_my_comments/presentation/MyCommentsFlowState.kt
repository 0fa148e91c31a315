package ru.brilaro.android.feature.flow_my_comments.presentation

import kotlinx.parcelize.Parcelize
import app.navigation.ScreenType
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.data.user.model.UserInfo

@Parcelize
data class MyCommentsFlowState(
    val currentScreen: ScreenType,
    val userInfo: UserInfo
) : UIState {

    companion object {
        /**
         * Starting state before any user info arrives: the main screen with UserInfo.Empty.
         */
        val empty = MyCommentsFlowState(
            currentScreen = ScreenType.Main,
            userInfo = UserInfo.Empty
        )
    }
}

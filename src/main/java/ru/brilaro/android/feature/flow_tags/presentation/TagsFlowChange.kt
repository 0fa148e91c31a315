/*
 * State updates for the reducer: new user info, or any ScreenChange subclass naming the screen
 * that becomes current.
 */
package ru.brilaro.android.feature.flow_tags.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.data.user.model.UserInfo
import app.navigation.ScreenType

sealed class TagsFlowChange : UiChange {
    abstract class ScreenChange : TagsFlowChange() {
        abstract val screen: ScreenType
    }

    data class OnUserInfoChanged(
        val userInfo: UserInfo
    ) : TagsFlowChange()
}

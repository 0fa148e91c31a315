/*
 * Declares the state changes for the user menu; its only change carries the loaded user info.
 */
package ru.brilaro.android.feature.flow_user_menu.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.data.user.model.UserInfo

sealed class UserMenuChange : UiChange {

    data class OnUserLoaded(val userInfo: UserInfo) : UserMenuChange()
}

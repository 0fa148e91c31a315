/*
 * Parcelable state of the settings flow: which screen is shown, the loaded user info and whether
 * the profile is flagged as deleted. The empty value is the starting state before any data
 * arrives.
 */
package ru.brilaro.android.feature.flow_settings.presentation

import app.navigation.ScreenType
import kotlinx.parcelize.Parcelize
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.data.user.model.UserInfo

@Parcelize
data class SettingsFlowState(
    val currentScreen: ScreenType,
    val userInfo: UserInfo,
    val isProfileDeleted: Boolean
) : UIState {

    companion object {
        val empty = SettingsFlowState(
            currentScreen = ScreenType.Settings,
            userInfo = UserInfo.Empty,
            isProfileDeleted = false
        )
    }

}

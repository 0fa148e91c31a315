/*
 * Results passed on to the settings flow: a new user info value, or common settings once they have
 * finished loading.
 */
package ru.brilaro.android.feature.flow_settings.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.data.user.model.CommonSettings
import ru.brilaro.android.data.user.model.UserInfo

sealed class SettingsFlowChange : UiChange {

    data class OnUserInfoChanged(val userInfo: UserInfo) : SettingsFlowChange()

    data class CommonSettingsLoaded(
        val settings: CommonSettings
    ) : SettingsFlowChange()

}

package ru.brilaro.android.feature.settings_security.presentation

import ru.brilaro.android.common.arch.presentation.ListItem
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.common.arch.presentation.UiMapper

/**
 * Flattens SecuritySettingsState into a SecuritySettingsModel and derives two flags on the way.
 */
class SecuritySettingsStateMapper : UiMapper<UIState, ListItem> {

    /**
     * This cast is unchecked, so any other UIState throws ClassCastException.
     */
    override fun map(state: UIState): ListItem {
        return mapState(state as SecuritySettingsState)
    }

    fun mapState(state: SecuritySettingsState): SecuritySettingsModel {
        // hasRegisterId is true for any non-empty registerId, so it turns false after
        // PhoneCleanRegisterId. hasSocialNetworks is true once DataLoaded has stored at least one
        // oauth entry. The typed passwords, registerId and smsSessionId are not passed on; only
        // their error flags are.
        return SecuritySettingsModel(
            isProfileConfirmed = state.isProfileConfirmed,
            email = state.userSettings.email,
            phone = state.userSettings.phone,
            passwordLastUpdate = state.passwordLastUpdate,
            userName = state.userName,
            vkName = state.vkName,
            googleName = state.googleName,
            yandexName = state.yandexName,
            vkConnected = state.vkConnected,
            googleConnected = state.googleConnected,
            yandexConnected = state.yandexConnected,
            isWebViewVisible = state.isWebViewVisible,
            isErrorCurrentPassword = state.isErrorCurrentPassword,
            isErrorNewPassword = state.isErrorNewPassword,
            passwordError = state.passwordError,
            passwordContainerExpanded = state.passwordContainerExpanded,
            phonePasswordError = state.phonePasswordError,
            phoneError = state.phoneError,
            phoneCodeError = state.phoneCodeError,
            hasRegisterId = state.registerId.isNotEmpty(),
            phoneServerError = state.phoneServerError,
            phoneContainerExpanded = state.phoneContainerExpanded,
            emailPasswordError = state.emailPasswordError,
            emailContainerExpanded = state.emailContainerExpanded,
            emailServerError = state.emailServerError,
            isEmailNameEror = state.isEmailNameEror,
            namePasswordError = state.namePasswordError,
            nameContainerExpanded = state.nameContainerExpanded,
            nameServerError = state.nameServerError,
            isNameEror = state.isNameEror,
            removeAccountInProgress = state.removeAccountInProgress,
            restoringTime = state.restoringTime,
            canUserDeleteProfile = state.canUserDeleteProfile,
            isPasswordExist = state.userSettings.isPasswordExist,
            hasSocialNetworks = state.userSettings.oauthData.isNotEmpty(),
            isErrorRepeatPassword = state.isErrorRepeatPassword,
            isInitialLoading = state.isInitialLoading,
            isProfileDeleted = state.isProfileDeleted,
        )
    }
}

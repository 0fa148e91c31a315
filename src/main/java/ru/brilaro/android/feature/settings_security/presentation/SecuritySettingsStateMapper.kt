/*
 * Turns a SecuritySettingsState into the SecuritySettingsModel the screen renders; it is the read
 * side that follows SecuritySettingsReducer. The generic map call casts the state and hands it to
 * mapState. mapState copies fields across one to one, apart from two derived flags and a few
 * renamed fields.
 */
package ru.brilaro.android.feature.settings_security.presentation

import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.common.arch.presentation.UiMapper

/**
 * Holds no fields, so each model depends only on the state passed in.
 */
class SecuritySettingsStateMapper : UiMapper<UIState, UiModel> {

    override fun map(state: UIState): UiModel {
        // The cast is unchecked, so any UIState other than a SecuritySettingsState throws
        // ClassCastException.
        return mapState(state as SecuritySettingsState)
    }

    /**
     * Email, phone and isPasswordExist come from userSettings, which only DataLoaded updates, not
     * from the email and phone the user types. The typed name, the phone code and socialForRemove
     * are not read here either. Several names change on the way: the boolean
     * isErrorCurrentPassword becomes passwordError, the string passwordError becomes
     * passwordErrorMessage, and isProfileDeleted becomes accountDeleted.
     */
    fun mapState(state: SecuritySettingsState): SecuritySettingsModel {
        // phoneCodeInputVisible is true for any non-empty register id, so it turns false after
        // PhoneCleanRegisterId. socialIsConnected is true once DataLoaded has stored at least one
        // oauth entry. The typed passwords, register id and session id are not passed on; only
        // their error flags are.
        return SecuritySettingsModel(
            loading = state.isLoading,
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
            passwordError = state.isErrorCurrentPassword,
            newPasswordError = state.isErrorNewPassword,
            passwordErrorMessage = state.passwordError,
            passwordContainerExpanded = state.passwordContainerExpanded,
            phonePasswordError = state.phonePasswordError,
            phoneError = state.phoneError,
            phoneCodeError = state.phoneCodeError,
            phoneCodeInputVisible = state.phoneRegisterId.isNotEmpty(),
            phoneServerError = state.phoneServerError,
            phoneContainerExpanded = state.phoneContainerExpanded,
            emailPasswordError = state.emailPasswordError,
            emailError = state.isEmailNameEror,
            emailServerError = state.emailServerError,
            emailContainerExpanded = state.emailContainerExpanded,
            namePasswordError = state.namePasswordError,
            nameError = state.isNameEror,
            nameServerError = state.nameServerError,
            nameContainerExpanded = state.nameContainerExpanded,
            accountDeleted = state.isProfileDeleted,
            restoringTimeLeft = state.restoringTime,
            canUserDeleteProfile = state.canUserDeleteProfile,
            isPasswordExist = state.userSettings.isPasswordExist,
            socialIsConnected = state.userSettings.oauthData.isNotEmpty(),
            repeatPasswordError = state.isErrorRepeatPassword,
            isInitialLoading = state.isInitialLoading,
            isProfileConfirmed = state.isProfileConfirmed,
        )
    }
}

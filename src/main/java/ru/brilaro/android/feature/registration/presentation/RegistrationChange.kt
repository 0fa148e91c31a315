/*
 * Describes, as UiChange subtypes, the state updates for the registration screen: new field texts,
 * an InputStatus for each field, password rule results, offered logins, and whether the progress
 * and web view are shown. Each case holds one value, so a single update touches one part of the
 * state.
 */
package ru.brilaro.android.feature.registration.presentation

import ru.brilaro.android.common.arch.presentation.InputStatus
import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.data.auth.model.AvailableUserName

sealed class RegistrationChange : UiChange {

    data class LoginChanged(val data: String) : RegistrationChange()

    data class PasswordChanged(val data: String) : RegistrationChange()

    data class EmailChanged(val data: String) : RegistrationChange()

    data class LoginErrorChanged(val inputStatus: InputStatus) : RegistrationChange()

    data class PasswordErrorChanged(val inputStatus: InputStatus) : RegistrationChange()

    data class EmailErrorChanged(val inputStatus: InputStatus) : RegistrationChange()

    /**
     * Kept apart from the three rule flags below, which each report a single pass or fail as
     * isSuccess.
     */
    data class PasswordRequirementProcessChanged(val isInProcess: Boolean) : RegistrationChange()

    data class PasswordLetterChanged(val isSuccess: Boolean) : RegistrationChange()

    data class PasswordNumberChanged(val isSuccess: Boolean) : RegistrationChange()

    data class PasswordSymbolChanged(val isSuccess: Boolean) : RegistrationChange()

    data class AvailableLoginsReady(val data: AvailableUserName) : RegistrationChange()

    data class ProgressVisibility(val isLoading: Boolean) : RegistrationChange()

    data class WebViewVisibility(val isVisible: Boolean) : RegistrationChange()
}

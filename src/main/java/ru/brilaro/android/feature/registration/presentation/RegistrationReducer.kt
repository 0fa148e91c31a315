/*
 * Folds each registration change into a new immutable state by copying the current one with only
 * the matched fields replaced. The generic reduce entry point casts both arguments, so passing any
 * other state or change type throws ClassCastException. The expression when has no else branch, so
 * it must cover every change type to compile, and fields outside the matched branch always stay
 * unchanged.
 */
package ru.brilaro.android.feature.registration.presentation

import ru.brilaro.android.common.arch.presentation.InputStatus
import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.common.arch.presentation.Reducer
import ru.brilaro.android.common.arch.presentation.UIState

class RegistrationReducer : Reducer<UIState, UiChange> {
    override fun reduce(state: UIState, change: UiChange): UIState = reduceRegistration(state as RegistrationState, change as RegistrationChange)

    fun reduceRegistration(state: RegistrationState, change: RegistrationChange): RegistrationState = when (change) {
        is RegistrationChange.ProgressVisibility -> state.copy(isLoading = change.isLoading)
        is RegistrationChange.LoginChanged -> state.copy(login = change.data)
        is RegistrationChange.EmailChanged -> state.copy(email = change.data)
        is RegistrationChange.PasswordChanged -> state.copy(password = change.data)
        is RegistrationChange.PasswordRequirementProcessChanged -> state.copy(isProcessPasswordRequirementsError = change.isInProcess)
        is RegistrationChange.LoginErrorChanged -> state.copy(loginError = change.inputStatus)
        is RegistrationChange.EmailErrorChanged -> state.copy(emailError = change.inputStatus)
        is RegistrationChange.PasswordErrorChanged -> state.copy(passwordError = change.inputStatus)
        is RegistrationChange.WebViewVisibility -> state.copy(isWebViewVisible = change.isVisible)
        is RegistrationChange.PasswordLetterChanged -> state.copy(isPasswordLetterSuccess = change.isSuccess)
        is RegistrationChange.PasswordNumberChanged -> state.copy(isPasswordNumberSuccess = change.isSuccess)
        is RegistrationChange.PasswordSymbolChanged -> state.copy(isPasswordSymbolSuccess = change.isSuccess)
        is RegistrationChange.AvailableLoginsReady -> {
            // A taken login marks the login field as erroneous and offers alternatives
            val loginNotAvailable = !change.data.isAvailable
            // When the login is available, the existing login error is kept rather than cleared,
            // while the availability flag and nickname list are always overwritten; for example, a
            // taken login sets loginError to the empty response error and loginAvailableError to
            // true.
            state.copy(
                loginError = if (loginNotAvailable) InputStatus.Error.emptyResponseError else state.loginError,
                loginAvailableError = loginNotAvailable,
                availableNicknames = change.data.availableNicknames
            )
        }
    }
}

package ru.brilaro.android.feature.registration.presentation

import ru.brilaro.android.common.arch.presentation.InputStatus
import ru.brilaro.android.common.arch.presentation.ItemState
import ru.brilaro.android.common.arch.presentation.Reducer
import ru.brilaro.android.common.arch.presentation.UIState

class RegistrationReducer : Reducer<UIState, ItemState> {
    /**
     * Both casts are unchecked. Any other state or change type throws ClassCastException, so this
     * reducer only works with registration state and changes.
     */
    override fun reduce(state: UIState, change: ItemState): UIState = reduceRegistration(state as RegistrationState, change as RegistrationChange)

    /**
     * Every branch overwrites a single field and keeps the rest, except AvailableLoginsReady,
     * which sets three.
     */
    fun reduceRegistration(state: RegistrationState, change: RegistrationChange): RegistrationState = when (change) {
        is RegistrationChange.ProgressVisibility -> state.copy(loading = change.loading)
        is RegistrationChange.LoginChanged -> state.copy(login = change.login)
        is RegistrationChange.EmailChanged -> state.copy(email = change.email)
        is RegistrationChange.PasswordChanged -> state.copy(password = change.password)
        is RegistrationChange.PasswordRequirementProcessChanged -> state.copy(processPasswordRequirementsError = change.inProcess)
        is RegistrationChange.LoginErrorChanged -> state.copy(loginError = change.status)
        is RegistrationChange.EmailErrorChanged -> state.copy(emailError = change.status)
        is RegistrationChange.PasswordErrorChanged -> state.copy(passwordError = change.status)
        is RegistrationChange.WebViewVisibility -> state.copy(webViewVisible = change.visible)
        is RegistrationChange.PasswordLetterChanged -> state.copy(passwordLetterSuccess = change.success)
        is RegistrationChange.PasswordNumberChanged -> state.copy(passwordNumberSuccess = change.success)
        is RegistrationChange.PasswordSymbolChanged -> state.copy(passwordSymbolSuccess = change.success)
        is RegistrationChange.AvailableLoginsReady -> {
            // A taken login marks the login field as erroneous and offers alternatives
            val loginNotAvailable = !change.availableUserName.isAvailable()
            // An available login keeps the existing loginError rather than clearing it, so an
            // earlier validation error survives. The nickname suggestions are replaced on every
            // result.
            state.copy(
                loginError = if (loginNotAvailable) InputStatus.Error.emptyResponseError else state.loginError,
                loginAvailableError = loginNotAvailable,
                availableNicknames = change.availableUserName.getAvailableNicknames()
            )
        }
    }
}

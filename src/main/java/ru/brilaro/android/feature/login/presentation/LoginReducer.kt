/*
 * Folds each login event into the state by returning a copy with the single matching field
 * replaced. All other fields stay unchanged.
 */
package ru.brilaro.android.feature.login.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.common.arch.presentation.Reducer
import ru.brilaro.android.common.arch.presentation.UIState

class LoginReducer : Reducer<UIState, UiChange> {

    override fun reduce(state: UIState, change: UiChange): LoginState {
        // Both casts throw if a non-login state or change is passed in.
        return applyChange(state as LoginState, change as LoginEvent)
    }

    /**
     * The when is an expression with no else branch, so every LoginEvent subtype must have a case
     * here.
     */
    fun applyChange(state: LoginState, change: LoginEvent): LoginState = when (change) {
        is LoginEvent.ProgressVisibility -> state.copy(isLoading = change.isLoading)
        is LoginEvent.LoginChanged -> state.copy(login = change.data)
        is LoginEvent.PasswordChanged -> state.copy(password = change.data)
        is LoginEvent.LoginErrorChanged -> state.copy(loginError = change.loginError)
        is LoginEvent.PasswordErrorChanged -> state.copy(passwordError = change.passwordError)
        is LoginEvent.WebViewVisibility -> state.copy(isWebViewVisible = change.isVisible)
    }
}

/*
 * Maps the generic UI state to the login screen's presentation model. It copies the four display
 * fields from LoginState and leaves out the typed login and password.
 */
package ru.brilaro.android.feature.login.presentation

import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.common.arch.presentation.UiMapper

class LoginPresentationMapper : UiMapper<UIState, LoginPresentationModel> {

    override fun map(state: UIState): LoginPresentationModel {
        // The cast throws ClassCastException for any UIState other than LoginState.
        return toPresentationModel(state = state as LoginState)
    }

    fun toPresentationModel(state: LoginState): LoginPresentationModel = with(state) {
        LoginPresentationModel(
            isLoading = isLoading,
            loginError = loginError,
            passwordError = passwordError,
            isWebViewVisible = isWebViewVisible,
        )
    }
}

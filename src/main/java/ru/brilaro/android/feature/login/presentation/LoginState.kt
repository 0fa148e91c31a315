/*
 * Holds the login screen's parcelable UI state: loading flag, both input texts, their error
 * statuses and web view visibility.
 */
package ru.brilaro.android.feature.login.presentation

import kotlinx.parcelize.Parcelize

import ru.brilaro.android.common.arch.presentation.InputStatus
import ru.brilaro.android.common.arch.presentation.UIState

@Parcelize
data class LoginState(
    val isLoading: Boolean,
    val login: String,
    val password: String,
    val loginError: InputStatus,
    val passwordError: InputStatus,
    val isWebViewVisible: Boolean
) : UIState {
    companion object {
        /**
         * Starting state with blank inputs, Empty statuses, no progress and the web view hidden;
         * kept private and exposed only through empty.
         */
        private val EMPTY = LoginState(
            isLoading = false,
            login = "",
            password = "",
            loginError = InputStatus.Empty,
            passwordError = InputStatus.Empty,
            isWebViewVisible = false
        )

        /**
         * The getter returns this same shared instance on every call.
         */
        val empty get() = EMPTY
    }
}

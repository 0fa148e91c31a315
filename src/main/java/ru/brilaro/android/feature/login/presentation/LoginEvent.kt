/*
 * Lists the UI changes the login screen can receive, each naming one field to update: progress,
 * input text, input error status or web view visibility.
 */
package ru.brilaro.android.feature.login.presentation

import ru.brilaro.android.common.arch.presentation.InputStatus
import ru.brilaro.android.common.arch.presentation.UiChange

sealed class LoginEvent : UiChange {
    data class ProgressVisibility(val isLoading: Boolean) : LoginEvent()
    data class LoginChanged(val data: String) : LoginEvent()
    data class PasswordChanged(val data: String) : LoginEvent()
    /**
     * Error events carry an InputStatus rather than message text.
     */
    data class LoginErrorChanged(val loginError: InputStatus) : LoginEvent()
    data class PasswordErrorChanged(val passwordError: InputStatus) : LoginEvent()
    data class WebViewVisibility(val isVisible: Boolean) : LoginEvent()
}

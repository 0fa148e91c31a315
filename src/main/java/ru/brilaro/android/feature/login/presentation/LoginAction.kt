/*
 * Defines each user or sign-in action the login screen can send as a sealed UiAction hierarchy, so
 * a handler can match all cases exhaustively.
 */
package ru.brilaro.android.feature.login.presentation

import com.google.android.gms.auth.api.signin.GoogleSignInAccount

import ru.brilaro.android.common.arch.presentation.UiAction

sealed class LoginAction : UiAction {
    data class LoginInput(val data: String) : LoginAction()
    data class LoginFocusChanged(val isFocused: Boolean) : LoginAction()
    data class PasswordInput(val data: String) : LoginAction()
    data class PasswordFocusChanged(val isFocused: Boolean) : LoginAction()
    /**
     * Google sign-in delivers a full account object, while the VK and Yandex variants below carry
     * only a token string.
     */
    data class GoogleAccountReady(val account: GoogleSignInAccount) : LoginAction()
    data class VkAccountReady(val token: String) : LoginAction()
    data class YandexAccountReady(val token: String) : LoginAction()
    /**
     * Carries a URL string rather than an account or token.
     */
    data class WebViewReady(val url: String) : LoginAction()
    /**
     * Parameterless actions are data objects, so each is a single instance with value-style
     * equality and a readable toString.
     */
    data object LoginClick : LoginAction()
    data object ForgotPasswordClick : LoginAction()
    data object BackClick : LoginAction()
    data object CloseClick : LoginAction()
    data object RegistrationClick : LoginAction()
    data object LoginWithGoogleClick : LoginAction()
    data object GoogleClick : LoginAction()
    data object VkClick : LoginAction()
    data object YandexClick : LoginAction()
}

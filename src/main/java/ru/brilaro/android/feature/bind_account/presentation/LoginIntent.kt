/*
 * Lists the user actions on the login form: typing, focus changes, a click carrying a nickname,
 * submit, cancel, and forgotten password.
 */
package ru.brilaro.android.feature.bind_account.presentation

import ru.brilaro.android.common.arch.presentation.UiAction

sealed class LoginIntent : UiAction {

    data class LoginInput(val data: String) : LoginIntent()

    data class LoginFocusChanged(val isFocused: Boolean) : LoginIntent()

    data class LoginClick(val nickname: String) : LoginIntent()

    object LoginSubmit : LoginIntent()

    object LoginCancel : LoginIntent()
    object LoginForgotPassword : LoginIntent()
}

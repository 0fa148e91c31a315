/*
 * State updates of the change-email screen. ChangeEmailReducer maps each one to a single
 * ChangeEmailState field: the loading flag, one of the two input values, or an error flag for
 * either input.
 */
package ru.brilaro.android.feature.change_email.presentation

import ru.brilaro.android.common.arch.presentation.UiChange

sealed class ChangeEmailChange : UiChange {
    data class LoadingChanged(val isLoading: Boolean) : ChangeEmailChange()
    data class PasswordChanged(val password: String) : ChangeEmailChange()
    data class EmailChanged(val email: String) : ChangeEmailChange()
    data class PasswordErrorChanged(val hasError: Boolean) : ChangeEmailChange()
    data class EmailErrorChanged(val hasError: Boolean) : ChangeEmailChange()
}

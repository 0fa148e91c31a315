/*
 * State updates of the change-password screen. ChangePasswordReducer writes each one into a single
 * ChangePasswordState field: the loading flag, either password's text, or either password's error
 * flag.
 */
package ru.brilaro.android.feature.change_password.presentation

import ru.brilaro.android.common.arch.presentation.UiChange

sealed class ChangePasswordChange : UiChange {
    data class LoadingChanged(val isLoading: Boolean) : ChangePasswordChange()
    data class CurrentPasswordChanged(val text: String) : ChangePasswordChange()
    data class NewPasswordChanged(val text: String) : ChangePasswordChange()
    data class CurrentPasswordErrorChanged(val hasError: Boolean) : ChangePasswordChange()
    data class NewPasswordErrorChanged(val hasError: Boolean) : ChangePasswordChange()
}

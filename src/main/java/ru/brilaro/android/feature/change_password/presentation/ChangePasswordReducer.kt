/*
 * Applies a ChangePasswordChange to ChangePasswordState as a copy with one field replaced. Each
 * text change goes to its own password field and each error change to its own flag. Setting a new
 * text leaves an earlier error flag in place. The when is exhaustive over the sealed class, so a
 * new subtype must get a branch here.
 */
package ru.brilaro.android.feature.change_password.presentation

import ru.brilaro.android.common.arch.presentation.Reducer

class ChangePasswordReducer : Reducer<ChangePasswordState, ChangePasswordChange> {

    override fun reduce(state: ChangePasswordState, change: ChangePasswordChange): ChangePasswordState =
        when (change) {
            is ChangePasswordChange.LoadingChanged -> state.copy(isLoading = change.isLoading)
            is ChangePasswordChange.CurrentPasswordChanged -> state.copy(currentPassword = change.text)
            is ChangePasswordChange.NewPasswordChanged -> state.copy(newPassword = change.text)
            is ChangePasswordChange.CurrentPasswordErrorChanged -> state.copy(currentPasswordError = change.hasError)
            is ChangePasswordChange.NewPasswordErrorChanged -> state.copy(newPasswordError = change.hasError)
        }
}

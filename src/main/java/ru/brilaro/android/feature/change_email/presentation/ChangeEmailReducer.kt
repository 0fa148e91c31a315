/*
 * Applies a ChangeEmailChange to ChangeEmailState by returning a copy with one field replaced, so
 * the previous state stays untouched. The when covers the sealed class exhaustively, so a new
 * change subtype needs a branch here before the code compiles.
 */
package ru.brilaro.android.feature.change_email.presentation

import ru.brilaro.android.common.arch.presentation.Reducer

class ChangeEmailReducer : Reducer<ChangeEmailState, ChangeEmailChange> {

    override fun reduce(state: ChangeEmailState, change: ChangeEmailChange): ChangeEmailState =
        when (change) {
            is ChangeEmailChange.LoadingChanged -> state.copy(isLoading = change.isLoading)
            is ChangeEmailChange.PasswordChanged -> state.copy(password = change.password)
            is ChangeEmailChange.EmailChanged -> state.copy(email = change.email)
            is ChangeEmailChange.PasswordErrorChanged -> state.copy(passwordError = change.hasError)
            is ChangeEmailChange.EmailErrorChanged -> state.copy(emailError = change.hasError)
        }
}

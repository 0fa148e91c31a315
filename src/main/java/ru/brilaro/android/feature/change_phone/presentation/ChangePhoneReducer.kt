/*
 * Applies a ChangePhoneChange to ChangePhoneState by copying it with one field replaced. Each
 * input's value and error flag are set separately, so a new value does not clear an earlier error.
 * Storing the session id is what makes ChangePhoneStateMapper show the code input. The when is
 * exhaustive over the sealed class, so every new subtype needs a branch here.
 */
package ru.brilaro.android.feature.change_phone.presentation

import ru.brilaro.android.common.arch.presentation.Reducer

class ChangePhoneReducer : Reducer<ChangePhoneState, ChangePhoneChange> {

    override fun reduce(state: ChangePhoneState, change: ChangePhoneChange): ChangePhoneState =
        when (change) {
            is ChangePhoneChange.Loading -> state.copy(isLoading = change.isLoading)
            is ChangePhoneChange.PasswordValueChanged -> state.copy(password = change.password)
            is ChangePhoneChange.PasswordErrorChanged -> state.copy(passwordError = change.hasError)
            is ChangePhoneChange.PhoneValueChanged -> state.copy(phone = change.phone)
            is ChangePhoneChange.PhoneErrorChanged -> state.copy(phoneError = change.hasError)
            is ChangePhoneChange.CodeValueChanged -> state.copy(code = change.code)
            is ChangePhoneChange.CodeErrorChanged -> state.copy(codeError = change.hasError)
            is ChangePhoneChange.SessionIdReceived -> state.copy(sessionId = change.sessionId)
        }
}

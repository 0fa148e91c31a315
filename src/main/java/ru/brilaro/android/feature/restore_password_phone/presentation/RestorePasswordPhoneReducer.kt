/*
 * Applies one RestorePasswordPhoneChange to a RestorePasswordPhoneState and returns the next state
 * without mutating the input. Every branch calls copy and replaces exactly one field, so all other
 * fields carry over; for example SmsCodeChanged("1234") yields a state whose smsCode is "1234"
 * while password, errors and flags stay as they were.
 */
package ru.brilaro.android.feature.restore_password_phone.presentation

import ru.brilaro.android.common.arch.presentation.Reducer

class RestorePasswordPhoneReducer: Reducer<RestorePasswordPhoneState, RestorePasswordPhoneChange> {

    override fun reduce(state: RestorePasswordPhoneState, change: RestorePasswordPhoneChange): RestorePasswordPhoneState {
        // The when is the return expression over a sealed class, so it must be exhaustive: a
        // change subtype without a branch here stops compiling, and there is no else fallback.
        return when (change) {
            is RestorePasswordPhoneChange.ProgressVisibility -> {
                state.copy(
                    isLoading = change.isLoading
                )
            }
            is RestorePasswordPhoneChange.SmsCodeChanged -> {
                state.copy(
                    smsCode = change.data
                )
            }
            is RestorePasswordPhoneChange.PasswordChanged -> {
                state.copy(
                    password = change.data
                )
            }
            is RestorePasswordPhoneChange.ConfirmPasswordChanged -> {
                state.copy(
                    confirmPassword = change.data
                )
            }
            is RestorePasswordPhoneChange.SmsCodeErrorChanged -> {
                state.copy(
                    smsCodeError = change.inputStatus
                )
            }
            is RestorePasswordPhoneChange.PasswordErrorChanged -> {
                state.copy(
                    passwordError = change.inputStatus
                )
            }
            is RestorePasswordPhoneChange.ConfirmPasswordErrorChanged -> {
                state.copy(
                    confirmPasswordError = change.inputStatus
                )
            }
            is RestorePasswordPhoneChange.PasswordLetterChanged -> {
                state.copy(
                    isPasswordLetterSuccess = change.isSuccess
                )
            }
            is RestorePasswordPhoneChange.PasswordNumberChanged -> {
                state.copy(
                    isPasswordNumberSuccess = change.isSuccess
                )
            }
            is RestorePasswordPhoneChange.PasswordSymbolChanged -> {
                state.copy(
                    isPasswordSymbolSuccess = change.isSuccess
                )
            }

            is RestorePasswordPhoneChange.PasswordRequirementProcessChanged -> {
                // The change's isInProcess value lands in isProcessPasswordRequirementsError, the
                // field the mapper exposes as isProcessRequirementsError.
                state.copy(
                    isProcessPasswordRequirementsError = change.isInProcess
                )
            }
        }
    }
}

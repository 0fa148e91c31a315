/*
 * Declares the closed set of single-field state updates for the phone password-restore screen,
 * each a UiChange. RestorePasswordPhoneReducer matches every subtype in an exhaustive when and
 * copies exactly one state field per change, so a new subtype here needs a matching branch there
 * before the reducer compiles.
 */
package ru.brilaro.android.feature.restore_password_phone.presentation

import ru.brilaro.android.common.arch.presentation.InputStatus
import ru.brilaro.android.common.arch.presentation.UiChange

sealed class RestorePasswordPhoneChange: UiChange {

    /**
     * Sets the state's isLoading flag, which the mapper passes unchanged into the model the screen
     * renders.
     */
    data class ProgressVisibility(val isLoading: Boolean): RestorePasswordPhoneChange()
    data class SmsCodeChanged(val data: String): RestorePasswordPhoneChange()
    data class PasswordChanged(val data: String): RestorePasswordPhoneChange()
    data class ConfirmPasswordChanged(val data: String): RestorePasswordPhoneChange()
    data class SmsCodeErrorChanged(val inputStatus: InputStatus): RestorePasswordPhoneChange()
    data class PasswordErrorChanged(val inputStatus: InputStatus): RestorePasswordPhoneChange()
    data class ConfirmPasswordErrorChanged(val inputStatus: InputStatus): RestorePasswordPhoneChange()
    data class PasswordLetterChanged(val isSuccess: Boolean): RestorePasswordPhoneChange()
    data class PasswordNumberChanged(val isSuccess: Boolean): RestorePasswordPhoneChange()
    data class PasswordSymbolChanged(val isSuccess: Boolean): RestorePasswordPhoneChange()
    data class PasswordRequirementProcessChanged(val isInProcess: Boolean): RestorePasswordPhoneChange()
}

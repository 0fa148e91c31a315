/*
 * Immutable screen state for restoring a password by SMS code, holding the typed code and
 * passwords, their input statuses, the restore channel and password-rule flags. Through @Parcelize
 * it can be written to a Bundle and read back.
 */
package ru.brilaro.android.feature.restore_password_phone.presentation

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import ru.brilaro.android.common.arch.presentation.InputStatus
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.feature.restore_password_phone.RestorePasswordChannel

/**
 * As a data class it is updated by copy(), and equality compares all twelve fields.
 */
@Parcelize
data class RestorePasswordPhoneState(
    val isLoading: Boolean,
    val smsCode: String,
    val password: String,
    val confirmPassword: String,
    val smsCodeError: InputStatus,
    val passwordError: InputStatus,
    val confirmPasswordError: InputStatus,
    val restoreType: RestorePasswordChannel,
    val isProcessPasswordRequirementsError: Boolean,
    val isPasswordLetterSuccess: Boolean,
    val isPasswordNumberSuccess: Boolean,
    val isPasswordSymbolSuccess: Boolean,
) : UIState, Parcelable {
    companion object {
        /**
         * Starting state: blank inputs with Empty statuses and the Email channel, with the
         * requirements error flag true while all three rule success flags are false.
         */
        val empty = RestorePasswordPhoneState(
            isLoading = false,
            smsCode = "",
            password = "",
            confirmPassword = "",
            smsCodeError = InputStatus.Empty,
            passwordError = InputStatus.Empty,
            confirmPasswordError = InputStatus.Empty,
            restoreType = RestorePasswordChannel.Email,
            isProcessPasswordRequirementsError = true,
            isPasswordLetterSuccess = false,
            isPasswordNumberSuccess = false,
            isPasswordSymbolSuccess = false,
        )
    }
}

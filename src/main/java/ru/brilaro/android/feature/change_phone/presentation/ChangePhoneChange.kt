/*
 * State updates of the change-phone screen, each written by ChangePhoneReducer into one
 * ChangePhoneState field. The password, phone and code inputs each have a value change and an
 * error change, plus there is a loading flag. ChangePhoneStateMapper reveals the code step once
 * the session id is non-empty.
 */
package ru.brilaro.android.feature.change_phone.presentation

import ru.brilaro.android.common.arch.presentation.UiChange

sealed class ChangePhoneChange : UiChange {
    data class Loading(val isLoading: Boolean) : ChangePhoneChange()
    data class PasswordValueChanged(val password: String) : ChangePhoneChange()
    data class PasswordErrorChanged(val hasError: Boolean) : ChangePhoneChange()
    data class PhoneValueChanged(val phone: String) : ChangePhoneChange()
    data class PhoneErrorChanged(val hasError: Boolean) : ChangePhoneChange()
    data class CodeValueChanged(val code: String) : ChangePhoneChange()
    data class CodeErrorChanged(val hasError: Boolean) : ChangePhoneChange()
    /** The first step's session id, which the confirmation step sends with the code. */
    data class SessionIdReceived(val sessionId: String) : ChangePhoneChange()
}

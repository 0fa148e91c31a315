/*
 * Declares the user actions the phone password-restore screen can raise as UiAction subtypes. Text
 * inputs carry the field's current string, focus changes carry a Boolean for gaining or losing
 * focus, and clicks are singleton objects with no payload.
 */
package ru.brilaro.android.feature.restore_password_phone.presentation

import ru.brilaro.android.common.arch.presentation.UiAction

sealed class RestorePasswordPhoneEvent: UiAction {

    object BackClicked: RestorePasswordPhoneEvent()
    data class CodeInput(val data: String): RestorePasswordPhoneEvent()
    data class PasswordInput(val data: String): RestorePasswordPhoneEvent()
    data class ConfirmPasswordInput(val data: String): RestorePasswordPhoneEvent()
    data class CodeFocusChanged(val isFocused: Boolean): RestorePasswordPhoneEvent()
    data class PasswordFocusChanged(val isFocused: Boolean): RestorePasswordPhoneEvent()
    data class ConfirmPasswordFocusChanged(val isFocused: Boolean): RestorePasswordPhoneEvent()
    object SubmitClicked: RestorePasswordPhoneEvent()
    object RetryClicked: RestorePasswordPhoneEvent()
}

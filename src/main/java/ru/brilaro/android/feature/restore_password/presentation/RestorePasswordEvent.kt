/*
 * Lists the user actions the restore-password screen can send: submitting, dismissing, typing into
 * the email-or-phone field and changing its focus.
 */
package ru.brilaro.android.feature.restore_password.presentation

import ru.brilaro.android.common.arch.presentation.UiAction

sealed class RestorePasswordEvent : UiAction {
    object Submit : RestorePasswordEvent()
    data class EmailPhoneInput(val data: String): RestorePasswordEvent()
    object Dismiss: RestorePasswordEvent()
    data class EmailPhoneFocusChanged(val isFocused: Boolean): RestorePasswordEvent()
}

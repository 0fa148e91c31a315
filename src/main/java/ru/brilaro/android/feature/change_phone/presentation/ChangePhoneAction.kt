/*
 * User intents of the change-phone screen: back, requesting a code, confirming the change, and
 * edits of the password, phone and code fields, each carrying the entered text.
 */
package ru.brilaro.android.feature.change_phone.presentation

import ru.brilaro.android.common.arch.presentation.UiAction

sealed class ChangePhoneAction : UiAction {
    object BackClicked : ChangePhoneAction()
    object GetCodeClicked : ChangePhoneAction()
    object ChangePhoneClicked : ChangePhoneAction()
    data class PasswordChanged(val password: String) : ChangePhoneAction()
    data class PhoneChanged(val phone: String) : ChangePhoneAction()
    data class CodeChanged(val code: String) : ChangePhoneAction()
}

/*
 * User intents of the change-email screen: back, save, and edits of the password and email fields
 * carrying their new text.
 */
package ru.brilaro.android.feature.change_email.presentation

import ru.brilaro.android.common.arch.presentation.UiAction

sealed class ChangeEmailAction : UiAction {
    object BackClicked : ChangeEmailAction()
    object SaveClicked : ChangeEmailAction()
    data class PasswordChanged(val password: String) : ChangeEmailAction()
    data class EmailChanged(val email: String) : ChangeEmailAction()
}

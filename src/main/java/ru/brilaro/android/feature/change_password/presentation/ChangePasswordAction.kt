/*
 * User intents of the change-password screen: back, the change button, and edits of the current
 * and new password fields, each with its text.
 */
package ru.brilaro.android.feature.change_password.presentation

import ru.brilaro.android.common.arch.presentation.UiAction

sealed class ChangePasswordAction : UiAction {
    object BackClicked : ChangePasswordAction()
    object ChangeClicked : ChangePasswordAction()
    data class CurrentPasswordInput(val text: String) : ChangePasswordAction()
    data class NewPasswordInput(val text: String) : ChangePasswordAction()
}

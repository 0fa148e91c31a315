package ru.brilaro.android.feature.change_email.presentation

import ru.brilaro.android.common.arch.presentation.HeaderItem

sealed class ChangeEmailAction : HeaderItem {
    object BackClicked : ChangeEmailAction()
    object SaveClicked : ChangeEmailAction()
    data class PasswordChanged(val password: String) : ChangeEmailAction()
    data class EmailChanged(val email: String) : ChangeEmailAction()
}

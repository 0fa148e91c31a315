package ru.brilaro.android.feature.change_password.presentation

import ru.brilaro.android.common.arch.presentation.ItemState

sealed class ChangePasswordChange : ItemState {
    data class LoadingChanged(val isLoading: Boolean) : ChangePasswordChange()
    data class CurrentPasswordChanged(val text: String) : ChangePasswordChange()
    data class NewPasswordChanged(val text: String) : ChangePasswordChange()
    data class CurrentPasswordErrorChanged(val hasError: Boolean) : ChangePasswordChange()
    data class NewPasswordErrorChanged(val hasError: Boolean) : ChangePasswordChange()
}

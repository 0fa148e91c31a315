/*
 * State updates of the about-user screen. ChangeAboutUserReducer writes each one into a single
 * field: the loading flag, the text, or the validation error flag.
 */
package ru.brilaro.android.feature.change_about_user.presentation

import ru.brilaro.android.common.arch.presentation.UiChange

sealed class ChangeAboutUserChange : UiChange {
    data class LoadingChanged(val isLoading: Boolean) : ChangeAboutUserChange()
    data class AboutUserChanged(val aboutUser: String) : ChangeAboutUserChange()
    data class ValidationError(val hasError: Boolean) : ChangeAboutUserChange()
}

/*
 * Holds only what the login screen renders: loading, a status for each input field, and web view
 * visibility.
 */
package ru.brilaro.android.feature.login.presentation

import ru.brilaro.android.common.arch.presentation.InputStatus
import ru.brilaro.android.common.arch.presentation.UiModel

data class LoginPresentationModel(
    val isLoading: Boolean,
    val loginError: InputStatus,
    val passwordError: InputStatus,
    val isWebViewVisible: Boolean,
) : UiModel

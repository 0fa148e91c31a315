/*
 * Immutable snapshot of the registration screen that the view renders; it mirrors the reducer
 * state field for field, with the password requirements process flag carried under a shorter name.
 */
package ru.brilaro.android.feature.registration.presentation

import ru.brilaro.android.common.arch.presentation.InputStatus
import ru.brilaro.android.common.arch.presentation.UiModel

data class RegistrationPresentationModel(
    val isLoading: Boolean,
    val loginError: InputStatus,
    val loginAvailableError: Boolean,
    val emailError: InputStatus,
    val passwordError: InputStatus,
    val isWebViewVisible: Boolean,
    val isProcessRequirementsError: Boolean,
    val isPasswordLetterSuccess: Boolean,
    val isPasswordNumberSuccess: Boolean,
    val isPasswordSymbolSuccess: Boolean,
    val availableNicknames: List<String>
) : UiModel

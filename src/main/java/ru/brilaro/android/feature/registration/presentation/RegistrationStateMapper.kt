/*
 * Projects registration state onto the presentation model the view consumes, copying each field
 * unchanged and renaming only the password requirements process flag.
 */
package ru.brilaro.android.feature.registration.presentation

import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.common.arch.presentation.UiMapper

class RegistrationStateMapper : UiMapper<UIState, UiModel> {
    /**
     * Casts the generic state, so anything other than a RegistrationState throws
     * ClassCastException.
     */
    override fun map(state: UIState): UiModel = toPresentationModel(state as RegistrationState)

    /**
     * A field added to RegistrationState must also be added here and to the presentation model
     * before the view can see it.
     */
    fun toPresentationModel(state: RegistrationState): RegistrationPresentationModel {
        return RegistrationPresentationModel(
            isLoading = state.isLoading,
            loginError = state.loginError,
            loginAvailableError = state.loginAvailableError,
            emailError = state.emailError,
            passwordError = state.passwordError,
            isWebViewVisible = state.isWebViewVisible,
            isProcessRequirementsError = state.isProcessPasswordRequirementsError,
            isPasswordLetterSuccess = state.isPasswordLetterSuccess,
            isPasswordNumberSuccess = state.isPasswordNumberSuccess,
            isPasswordSymbolSuccess = state.isPasswordSymbolSuccess,
            availableNicknames = state.availableNicknames
        )
    }
}

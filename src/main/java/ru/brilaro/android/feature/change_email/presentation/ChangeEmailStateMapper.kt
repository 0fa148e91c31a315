/*
 * Passes only the two error flags of ChangeEmailState to the view; the input values and the
 * loading flag stay in the state.
 */
package ru.brilaro.android.feature.change_email.presentation

import ru.brilaro.android.common.arch.presentation.UiMapper

class ChangeEmailStateMapper : UiMapper<ChangeEmailState, ChangeEmailUiModel> {

    override fun map(state: ChangeEmailState): ChangeEmailUiModel =
        ChangeEmailUiModel(passwordError = state.passwordError, emailError = state.emailError)
}

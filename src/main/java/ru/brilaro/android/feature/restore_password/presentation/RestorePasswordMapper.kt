/*
 * Turns the restore-password screen state into the model the view renders, keeping the loading
 * flag, input status and sent flag.
 */
package ru.brilaro.android.feature.restore_password.presentation

import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.common.arch.presentation.UiMapper

class RestorePasswordMapper : UiMapper<UIState, UiModel> {
    /**
     * Any state other than RestorePasswordState makes the cast throw ClassCastException.
     */
    override fun map(state: UIState): UiModel {
        return toPresentationModel(state as RestorePasswordState)
    }

    fun toPresentationModel(state: RestorePasswordState) =
        RestorePasswordPresentationModel(
            isLoading = state.isLoading,
            emailPhoneError = state.emailPhoneError,
            isEmailSent = state.isEmailSent,
        )
}

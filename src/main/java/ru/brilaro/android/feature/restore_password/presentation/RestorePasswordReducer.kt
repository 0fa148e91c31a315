/*
 * Applies restore-password changes to the screen state by returning a copy with one field
 * replaced, so the previous state object is left as it was.
 */
package ru.brilaro.android.feature.restore_password.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.common.arch.presentation.Reducer
import ru.brilaro.android.common.arch.presentation.UIState

class RestorePasswordReducer : Reducer<UIState, UiChange> {
    override fun reduce(state: UIState, change: UiChange): UIState {
        return reduceChange(state as RestorePasswordState, change as RestorePasswordChange)
    }

    /**
     * The when must cover every sealed subtype, so a new change type fails to compile until it is
     * given a branch here.
     */
    fun reduceChange(state: RestorePasswordState, change: RestorePasswordChange) =
        when (change) {
            is RestorePasswordChange.ProgressVisibility -> state.copy(isLoading = change.isLoading)
            is RestorePasswordChange.EmailPhoneChanged -> state.copy(emailPhone = change.data)
            is RestorePasswordChange.EmailPhoneErrorChanged -> state.copy(emailPhoneError = change.inputStatus)
        }
}

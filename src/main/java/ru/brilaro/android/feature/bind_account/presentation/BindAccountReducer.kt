/*
 * Applies each BindAccountChange to the current BindAccountState by copying it, so every field a
 * change does not touch carries over unchanged.
 */
package ru.brilaro.android.feature.bind_account.presentation

import ru.brilaro.android.common.arch.presentation.InputStatus
import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.common.arch.presentation.Reducer
import ru.brilaro.android.common.arch.presentation.UIState

class BindAccountReducer() : Reducer<UIState, UiChange> {

    /**
     * Both casts throw ClassCastException if this reducer receives any other UIState or UiChange
     * type.
     */
    override fun reduce(state: UIState, intent: UiChange): BindAccountState {
        return reduceBindAccountChange(state as BindAccountState, intent as BindAccountChange)
    }


    fun reduceBindAccountChange(
        state: BindAccountState,
        change: BindAccountChange
    ): BindAccountState {

        val newState = when (change) {
            is BindAccountChange.ProgressVisibility -> state.copy(isLoading = change.isLoading)
            is BindAccountChange.LoginChanged -> state.copy(login = change.data)
            is BindAccountChange.LoginErrorChanged -> state.copy(loginError = change.loginError)
            is BindAccountChange.AvailableLoginsReady -> {
                // An unavailable login marks the input as erroneous and offers alternatives
                val hasError = !change.data.isAvailable
                // Example: when isAvailable is false, loginError becomes the empty-response error
                // and loginAvailableError becomes true. When it is true, the previous loginError
                // stays, loginAvailableError is cleared, and the nickname list is still replaced.
                state.copy(
                    loginError = if (!change.data.isAvailable)
                        InputStatus.Error.emptyResponseError
                    else state.loginError,
                    loginAvailableError = hasError,
                    availableNicknames = change.data.availableNicknames
                )
            }
        }

        return newState
    }
}

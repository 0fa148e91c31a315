/*
 * Turns BindAccountState into the BindAccountPresentationModel the screen draws. The generic map
 * entry point casts the state and then delegates to toPresentationModel.
 */
package ru.brilaro.android.feature.bind_account.presentation

import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.common.arch.presentation.UiMapper

class BindAccountStateMapper : UiMapper<UIState, UiModel> {

    override fun map(state: UIState): UiModel {
        return toPresentationModel(state as BindAccountState)
    }

    fun toPresentationModel(state: BindAccountState): BindAccountPresentationModel {
        // The arguments are positional, so their order must match the model's constructor; the
        // state's login text is not passed on.
        return BindAccountPresentationModel(
            state.isLoading,
            state.loginError,
            state.socialNetwork,
            state.firstName,
            state.lastName,
            state.loginAvailableError,
            state.availableNicknames
        )
    }
}

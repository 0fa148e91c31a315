/*
 * Auth flow view model that starts from the empty state, takes no changes, and turns screen
 * actions into router calls. Close exits to main, and Proceed opens email confirmation, first
 * emitting Started when the input data asks for it.
 */
package ru.brilaro.android.feature.flow_auth.presentation

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.emptyFlow
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData
import flow.authrouter.AuthRouter
import workers.Workers

class AuthFlowViewModel(
        private val inputData: AuthFlowInputData,
        reducer: AuthFlowReducer,
        mapper: AuthFlowMapper,
        workers: Workers,
        private val stateHandle: SavedStateHandle
) : ReduxViewModel<AuthFlowAction, AuthFlowBaseViewModel, AuthFlowState, AuthFlowViewData, AuthRouter>(workers, reducer, mapper, stateHandle) {

    override var state: AuthFlowState = AuthFlowState.EMPTY

    override suspend fun provideChangesObservable() = emptyFlow<AuthFlowBaseViewModel>()

    override fun processAction(action: AuthFlowAction) {
        when (action) {
            // With a null router the navigation call is skipped without error.
            AuthFlowAction.Close -> router?.exitToMain()
            AuthFlowAction.Proceed -> {
                if (inputData.showRequirementLoginInfo) {
                    // Sent before navigation, so it goes out even when router is null.
                    sendEvent(AuthFlowEvent.Started)
                }
                router?.openEmailConfirm(inputData.analyticsInputData)
            }
        }
    }

    interface Factory {

        fun create(stateHandle: SavedStateHandle): AuthFlowViewModel
    }
}

/*
 * Drives the onboarding flow through the shared redux base class, which receives its reducer,
 * mapper, workers and saved-state handle. processAction handles each action: BackClick asks the
 * router to go back, and PageSelected is sent on as a CurrentPageChanged change with the same
 * index. State starts as OnboardingFlowState.empty.
 */
package ru.brilaro.android.feature.flow_onboarding.presentation

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import app.mainflow.OnboardingFlowRouter
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import workers.Workers

class OnboardingFlowViewModel(
    reducer: OnboardingFlowReducer,
    mapper: OnboardingFlowMapper,
    workers: Workers,
    private val stateHandle: SavedStateHandle
) :
    ReduxViewModel<OnboardingFlowAction, OnboardingFlowChange, OnboardingFlowState, OnboardingFlowPresentationModel, OnboardingFlowRouter>(
        workers,
        reducer,
        mapper,
        stateHandle
    ) {

    override var state: OnboardingFlowState = OnboardingFlowState.empty

    // The flow has no external sources of changes; state changes only through actions.
    override suspend fun provideChangesObservable(): Flow<OnboardingFlowChange> = emptyFlow()

    override fun processAction(action: OnboardingFlowAction) {
        when (action) {
            // router is nullable, so a back click with no router attached does nothing.
            OnboardingFlowAction.BackClick -> router?.goBack()
            is OnboardingFlowAction.PageSelected -> {
                sendChange(OnboardingFlowChange.CurrentPageChanged(action.currentPage))
            }
        }
    }

    interface Factory {
        fun create(state: SavedStateHandle): OnboardingFlowViewModel
    }
}

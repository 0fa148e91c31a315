/*
 * Drives the subscriptions flow screen and hands its reducer, mapper, workers and state handle to
 * ReduxViewModel. User info updates from UserInteractor become OnUserInfoChanged changes, and user
 * actions become calls on the parent router. State starts as the empty flow state, so the first
 * user info emission is what fills the header.
 */
package ru.brilaro.android.feature.flow_subscriptions.presentation

import androidx.lifecycle.SavedStateHandle
import workers.Workers
import user.UserInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import parentrouter.ParentRouter
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData

class SubscriptionsFlowViewModel(
        private val userService: UserInteractor,
        reducer: SubscriptionsFlowReducer,
        mapper: SubscriptionsFlowMapper,
        workers: Workers,
        private val stateHandle: SavedStateHandle
) : ReduxViewModel<SubscriptionsFlowAction, SubscriptionsFlowChange, SubscriptionsFlowState,
        SubscriptionsFlowPresentationModel, ParentRouter>(
    workers,
    reducer,
    mapper,
    stateHandle
) {
    override var state: SubscriptionsFlowState = SubscriptionsFlowState.getEMPTY()

    override suspend fun provideChangesObservable(): Flow<SubscriptionsFlowChange> {
        // distinctUntilChanged drops user info that equals the previous emission, so repeated
        // identical values produce no change.
        return userService.observeUserInfo().distinctUntilChanged().map { SubscriptionsFlowChange.OnUserInfoChanged(it) }
    }

    override fun processAction(action: SubscriptionsFlowAction) {
        when (action) {
            // Every branch uses a safe call, so an action that arrives while no router is set is
            // dropped without effect.
            SubscriptionsFlowAction.Dismiss -> router?.openMenu()
            SubscriptionsFlowAction.OpenAuth -> router?.openAuth(AuthFlowInputData.AnalyticsInputData.EMPTY)
            SubscriptionsFlowAction.OpenSettings -> router?.openSettings()
            SubscriptionsFlowAction.NavigateBack -> router?.navigateBack()
            SubscriptionsFlowAction.Retry -> router?.retry()
        }
    }

    /**
     * Only the SavedStateHandle is passed in, so the implementation must supply the other
     * constructor arguments.
     */
    interface ViewModelFactory {
        fun create(state: SavedStateHandle): SubscriptionsFlowViewModel
    }
}

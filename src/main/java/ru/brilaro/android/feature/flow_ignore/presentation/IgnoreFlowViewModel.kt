/*
 * View model for the ignore flow, built on the shared redux base with this feature's reducer,
 * mapper and router. User info from the interactor is mapped into changes for the reducer, while
 * view actions are passed to the router for navigation.
 */
package ru.brilaro.android.feature.flow_ignore.presentation

import androidx.lifecycle.SavedStateHandle
import workers.Workers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import ignoreflow.IgnoreRouter
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData
import user.UserInteractor

class IgnoreFlowViewModel constructor(
    private val userService: UserInteractor,
    reducer: IgnoreFlowReducer,
    mapper: IgnoreFlowMapper,
    workers: Workers,
    private val stateHandle: SavedStateHandle
) : ReduxViewModel<
    IgnoreFlowAction,
    IgnoreFlowChange,
    IgnoreFlowState,
    IgnoreFlowPresentationModel,
    IgnoreRouter>(workers, reducer, mapper, stateHandle) {

    override var state: IgnoreFlowState = IgnoreFlowState.empty

    override suspend fun provideChangesObservable(): Flow<IgnoreFlowChange> {
        // distinctUntilChanged drops a value equal to the one just before it, so a repeated user
        // info does not cause a redundant reduce.
        return userService.observeUserInfo().distinctUntilChanged()
            .map { IgnoreFlowChange.OnUserInfoChanged(it) }
    }

    /**
     * Each branch uses a safe call, so an action that arrives while no router is attached is
     * silently dropped.
     */
    override fun processAction(action: IgnoreFlowAction) {
        when (action) {
            IgnoreFlowAction.BackAction -> router?.back()
            IgnoreFlowAction.LoginAction -> router?.toAuth(AuthFlowInputData.AnalyticsInputData.EMPTY)
            IgnoreFlowAction.OpenHelpAction -> router?.toMenu()
            IgnoreFlowAction.OpenRulesAction -> router?.toNotifications()
            IgnoreFlowAction.OpenProfileAction -> router?.toWritePost()
        }
    }

    interface Factory {

        fun create(stateHandle: SavedStateHandle): IgnoreFlowViewModel
    }
}

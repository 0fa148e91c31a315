/*
 * Drives the answers flow screen by linking user data, state changes and navigation. Each time an
 * observer becomes active, it asks the user interactor to load user info. The resulting user info
 * reaches the state only through the observed user info stream, which is wrapped into
 * OnUserInfoChanged changes and handed to the base class. User actions become calls on the
 * optional router, and load failures go to onError.
 */
package ru.brilaro.android.feature.flow_answers.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import answers.router.AnswersRouter
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.data.user.model.UserInfo
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData
import workers.Workers
import user.UserInteractor

class AnswersFlowViewModel(
    private val userService: UserInteractor,
    reducer: AnswersFlowReducer,
    mapper: AnswersFlowMapper,
    workers: Workers,
    private val stateHandle: SavedStateHandle
) :
    ReduxViewModel<AnswersFlowAction, AnswersFlowChange, AnswersFlowState, AnswersFlowPresentationModel, AnswersRouter>(
        workers,
        reducer,
        mapper,
        stateHandle
    ) {

    /**
     * Starts from the shared empty state until the changes stream delivers user info.
     */
    override var state = AnswersFlowState.getEmpty()

    /**
     * Runs on the ui worker dispatcher inside viewModelScope, so the load is cancelled with the
     * view model. The return value is ignored, and fresh data arrives only through
     * observeUserInfo.
     */
    private fun loadUser() {
        viewModelScope.launch(workers.ui) {
            try {
                userService.loadUserInfo()
            } catch (e: CancellationException) {
                // A cancelled load is only reported when it carries a server error
                if (e is ServerException) {
                    onError(e)
                }
            } catch (e: Exception) {
                // Any other failure is handed to onError and not rethrown.
                onError(e)
            }
        }
    }

    override fun onObserverActive(isActive: Boolean) {
        super.onObserverActive(isActive)

        // Each activation reloads, so coming back to the screen refreshes the user info. An
        // inactive signal only reaches the base class.
        if (isActive) {
            loadUser()
        }
    }

    /**
     * distinctUntilChanged drops a user info equal to the previous one, so identical repeated
     * emissions from the interactor do not produce redundant changes.
     */
    override suspend fun provideChangesObservable(): Flow<AnswersFlowChange> =
        StateChangesFlow(userService.observeUserInfo().distinctUntilChanged())

    /**
     * A null router drops the action silently. OpenNext opens the menu, OpenPrevious opens
     * notifications, and OpenAuth passes the empty analytics input.
     */
    override fun processAction(action: AnswersFlowAction) {
        when (action) {
            AnswersFlowAction.Close -> router?.close()
            AnswersFlowAction.OpenProfile -> router?.openProfile()
            AnswersFlowAction.OpenSettings -> router?.openSettings()
            AnswersFlowAction.Noop -> {}
            AnswersFlowAction.Retry -> router?.retry()
            AnswersFlowAction.OpenAuth -> router?.openAuth(AuthFlowInputData.AnalyticsInputData.EMPTY)
            AnswersFlowAction.OpenNext -> router?.openMenu()
            AnswersFlowAction.OpenPrevious -> router?.openNotifications()
            AnswersFlowAction.Back -> router?.back()
        }
    }

    /**
     * Wraps each upstream user info in OnUserInfoChanged by handing upstream a collector that
     * forwards to the downstream one, just as map would. Collection runs in the caller's
     * coroutine.
     */
    private class StateChangesFlow(private val upstream: Flow<UserInfo>) :
        Flow<AnswersFlowChange> {
        override suspend fun collect(collector: FlowCollector<AnswersFlowChange>) {
            upstream.collect(StateChangesCollector(collector))
        }

        private class StateChangesCollector(private val collector: FlowCollector<AnswersFlowChange>) :
            FlowCollector<UserInfo> {
            override suspend fun emit(value: UserInfo) {
                collector.emit(AnswersFlowChange.OnUserInfoChanged(value))
            }
        }
    }

    /**
     * Creates the view model from a SavedStateHandle, leaving the other dependencies to the
     * implementation.
     */
    interface Factory {
        fun create(stateHandle: SavedStateHandle): AnswersFlowViewModel
    }
}

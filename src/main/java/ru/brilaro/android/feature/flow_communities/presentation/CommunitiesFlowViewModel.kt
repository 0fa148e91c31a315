/*
 * Runs the communities flow screen. It starts a user info load when observers become active and
 * turns the user service's user info stream into reducer changes. It also maps each screen action
 * onto a router navigation call. The reducer, mapper, workers and saved state handle are passed
 * straight to the base ReduxViewModel.
 */
package ru.brilaro.android.feature.flow_communities.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.navigation.CommunitiesRouter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import community.CommunityService
import user.UserInteractor
import java.util.concurrent.CancellationException
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.data.user.model.UserInfo
import ru.brilaro.android.domain.auth.AuthInteractor
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData
import workers.Workers

class CommunitiesFlowViewModel(
    private val userService: UserInteractor,
    private val communityService: CommunityService,
    private val authService: AuthInteractor,
    reducer: CommunitiesFlowReducer,
    mapper: CommunitiesFlowMapper,
    workers: Workers,
    private val stateHandle: SavedStateHandle
) : ReduxViewModel<CommunitiesFlowAction, CommunitiesFlowChange, CommunitiesFlowState, CommunitiesFlowPresentationModel, CommunitiesRouter>(
    workers,
    reducer,
    mapper,
    stateHandle
) {

    /**
     * Starts from the empty state, which holds UserInfo.Empty, until an OnUserInfoChanged change
     * is reduced into it.
     */
    override var state: CommunitiesFlowState = CommunitiesFlowState.empty()

    override fun onObserverActive(hasObservers: Boolean) {
        super.onObserverActive(hasObservers)
        // Each call with hasObservers true starts a new load; a call with false only runs the base
        // handling.
        if (hasObservers) loadUser()
    }

    /**
     * distinctUntilChanged drops consecutive user info values that are equal by equals, so a
     * repeated user emits no change; each value that passes becomes OnUserInfoChanged.
     */
    override suspend fun provideChangesObservable(): Flow<CommunitiesFlowChange> = UserInfoFlow(userService.observeUserInfo().distinctUntilChanged())

    override fun processAction(action: CommunitiesFlowAction) {
        when (action) {
            // router is nullable, so any action does nothing while no router is attached.
            CommunitiesFlowAction.Back -> router?.exitToParent()
            CommunitiesFlowAction.Login -> router?.openLogin(AuthFlowInputData.AnalyticsInputData.EMPTY)
            CommunitiesFlowAction.Close -> router?.openMenu()
            CommunitiesFlowAction.Help -> router?.openWritePost()
            CommunitiesFlowAction.Notifications -> router?.openNotifications()
        }
    }

    private fun loadUser() {
        // The load runs in viewModelScope on workers.io, so it is cancelled when the view model is
        // cleared and stays off the main thread.
        viewModelScope.launch(workers.io) {
            try {
                val it = userService.loadUserInfo()
            } catch (ex: CancellationException) {
                if (ex is ServerException) {
                    onError(ex)
                }
            } catch (ex: Exception) {
                // Any other failure is passed to onError rather than ending the coroutine with an
                // uncaught exception.
                onError(ex)
            }
        }
    }

    /**
     * Adapts a Flow of UserInfo into a Flow of changes by wrapping the downstream collector; every
     * collect call collects the source flow again.
     */
    private class UserInfoFlow(private val flow: Flow<UserInfo>) : Flow<CommunitiesFlowChange> {

        override suspend fun collect(collector: FlowCollector<CommunitiesFlowChange>) {
            flow.collect(UserInfoCollector(collector))
        }

        private class UserInfoCollector(private val collector: FlowCollector<CommunitiesFlowChange>) : FlowCollector<UserInfo> {

            override suspend fun emit(value: UserInfo) {
                collector.emit(CommunitiesFlowChange.OnUserInfoChanged(value))
            }
        }

    }

    /**
     * Creates the view model for a given SavedStateHandle; the implementation supplies the
     * remaining dependencies.
     */
    interface Factory {

        fun create(stateHandle: SavedStateHandle): CommunitiesFlowViewModel
    }
}

package ru.brilaro.android.feature.flow_communities.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.navigation2.CommunitiesRouter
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

/**
 * Routes header actions to the router and turns user info updates into changes for the reducer.
 */
class TorviBexViewModel(
    private val userService: UserInteractor,
    private val communityService: CommunityService,
    private val authService: AuthInteractor,
    reducer: TorviBexReducer,
    mapper: TorviBexMapper,
    workers: Workers,
    private val stateHandle: SavedStateHandle
) : ReduxViewModel<TorviBexAction, TorviBexChange, TorviBexState, TorviBexPresentationModel, CommunitiesRouter>(
    workers,
    reducer,
    mapper,
    stateHandle
) {

    override var state: TorviBexState = TorviBexState.empty()

    /**
     * Runs on every switch to having observers, so the user is reloaded each time the screen is
     * observed again.
     */
    override fun onObserverActive(hasObservers: Boolean) {
        super.onObserverActive(hasObservers)
        if (hasObservers) loadUser()
    }

    /**
     * distinctUntilChanged drops consecutive equal UserInfo values, so repeated identical
     * emissions yield no extra OnUserInfoChanged.
     */
    override suspend fun provideChangesObservable(): Flow<TorviBexChange> = UserInfoFlow(userService.observeUserInfo().distinctUntilChanged())

    override fun processAction(action: TorviBexAction) {
        when (action) {
            // router is nullable; with no router attached, every action is silently ignored.
            TorviBexAction.Back -> router?.exitToParent()
            TorviBexAction.Login -> router?.openLogin(AuthFlowInputData.AnalyticsInputData.EMPTY)
            TorviBexAction.Close -> router?.closeParent()
            TorviBexAction.Help -> router?.openParentPage()
            TorviBexAction.Search2 -> router?.openParentSection()
        }
    }

    /**
     * Runs on the io worker; errors go to onError, while state changes come only from
     * provideChangesObservable.
     */
    private fun loadUser() {
        viewModelScope.launch(workers.io) {
            try {
                val it = userService.loadUserInfo()
            } catch (ex: CancellationException) {
                if (ex is ServerException) {
                    onError(ex)
                }
            } catch (ex: Exception) {
                onError(ex)
            }
        }
    }

    /**
     * Wraps each UserInfo from the source flow in OnUserInfoChanged; nothing runs until collect is
     * called.
     */
    private class UserInfoFlow(private val flow: Flow<UserInfo>) : Flow<TorviBexChange> {

        override suspend fun collect(collector: FlowCollector<TorviBexChange>) {
            flow.collect(UserInfoCollector(collector))
        }

        private class UserInfoCollector(private val collector: FlowCollector<TorviBexChange>) : FlowCollector<UserInfo> {

            override suspend fun emit(value: UserInfo) {
                collector.emit(TorviBexChange.OnUserInfoChanged(value))
            }
        }

    }

    /**
     * Builds the view model for a given SavedStateHandle.
     */
    interface Factory {

        fun create(stateHandle: SavedStateHandle): TorviBexViewModel
    }
}

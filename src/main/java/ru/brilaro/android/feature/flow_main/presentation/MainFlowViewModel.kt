/*
 * Drives the main flow screen: user actions arrive in processAction and become router navigation,
 * one-shot dialog events, or a user-info load. State changes are expressed only as MainFlowChange
 * values, sent from loadUser through sendChange or taken from the user-info stream that
 * provideChangesObservable hands to the base class along with the reducer and mapper. Sort dialogs
 * read the current state, so they show the section and filters held at the moment of the click.
 */
package ru.brilaro.android.feature.flow_main.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import workers.Workers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import auth.flow.view.MainFlowRouter
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.data.post.model.PostSection
import ru.brilaro.android.data.user.model.UserInfo
import ru.brilaro.android.domain.auth.AuthInteractor
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData
import user.UserInteractor

class MainFlowViewModel(
    private val authService: AuthInteractor,
    private val userService: UserInteractor,
    reducer: MainFlowReducer,
    mapper: MainFlowMapper,
    workers: Workers,
    private val stateHandle: SavedStateHandle,
) : ReduxViewModel<MainFlowAction, MainFlowChange, MainFlowState, MainFlowPresentationModel, MainFlowRouter>(
    workers,
    reducer,
    mapper,
    stateHandle,
) {
    
    /**
     * Starts as the shared default, so SortClick and FeedTypeClick have values to read before any
     * change has arrived.
     */
    override var state: MainFlowState = MainFlowState.getEmpty()
    
    private fun loadUser() {
        // Runs on the IO dispatcher from workers; the progress flag is raised before the request
        // and lowered after a success or a handled error.
        viewModelScope.launch(workers.io) {
            sendChange(MainFlowChange.ProgressVisibility(true))
            try {
                val userInfo = userService.loadUserInfo()
                sendChange(MainFlowChange.OnUserInfoChanged(userInfo))
                
            } catch (e: CancellationException) {
                // Cancellation is rethrown unless it carries a server error
                if (e is ServerException) {
                    onError(e)
                } else {
                    throw e
                }
            } catch (e: Exception) {
                // Any other failure goes to onError, and the coroutine then goes on to hide the
                // progress indicator.
                onError(e)
            }
            sendChange(MainFlowChange.ProgressVisibility(false))
        }
    }
    
    /**
     * Each UserInfo emitted by observeUserInfo becomes an OnUserInfoChanged change, so user
     * updates from outside this view model reach the state as well as those from loadUser.
     */
    override suspend fun provideChangesObservable(): Flow<MainFlowChange> {
        return ChangesFlow(userService.observeUserInfo())
    }
    
    override fun processAction(action: MainFlowAction) {
        when (action) {
            // Router calls use ?. and do nothing while no router is attached.
            MainFlowAction.BackClick -> router?.close()
            MainFlowAction.SortClick -> {
                // Picks the sort dialog by the current section; every dialog receives hideVisited,
                // and sections not listed here emit no event.
                when (state.section) {
                    // HOT and ACTUAL_HOT open the same dialog and differ only in the first boolean
                    // argument.
                    PostSection.HOT -> event.value =
                        MainFlowEvent.ShowHotSort(true, state.hideVisited)
                    PostSection.ACTUAL_HOT -> event.value =
                        MainFlowEvent.ShowHotSort(false, state.hideVisited)
                    // All best-of sections open one dialog with the stored bestTime, so BEST_WEEK,
                    // for example, shows state.bestTime and not a value taken from the section.
                    PostSection.BEST_DAY, PostSection.BEST_WEEK, PostSection.BEST_MONTH,
                    PostSection.BEST_ALL, PostSection.BEST_TIME -> event.value =
                        MainFlowEvent.ShowBestSort(state.bestTime, state.hideVisited)
                    PostSection.FRESHER -> event.value = MainFlowEvent.ShowNewSort(state.hideVisited)
                    PostSection.COMMUNITY ->
                        event.value =
                            MainFlowEvent.ShowCommunitySort(
                                state.minCommunityPostRating,
                                state.hideVisited,
                            )
                    PostSection.SUBSCRIPTIONS -> event.value =
                        MainFlowEvent.ShowCustomSort(
                            state.subscriptionType,
                            state.isOnlyPositive,
                            state.hideVisited,
                        )
                    else -> { // NOOP
                    }
                }
            }
            MainFlowAction.FeedTypeClick -> event.value = MainFlowEvent.ShowFeedType(state.isUserAuthorized)
            MainFlowAction.WritePostClick -> router?.openWritePost()
            MainFlowAction.NotificationsClick -> router?.openNotifications()
            MainFlowAction.SavedClick -> router?.openSaved()
            MainFlowAction.LoginClick ->
                router?.openAuth(AuthFlowInputData.AnalyticsInputData.default)
            MainFlowAction.MenuClick -> router?.openMenu()
            // Showing the start screen is what starts the user-info load.
            MainFlowAction.ShowStartScreen -> loadUser()
        }
    }
    
    // Maps user info updates to state changes
    private class ChangesFlow(private val source: Flow<UserInfo>) : Flow<MainFlowChange> {
        /**
         * Collection is lazy: the source is collected only when this flow is, and each value is
         * forwarded inside the collector's own coroutine.
         */
        override suspend fun collect(collector: FlowCollector<MainFlowChange>) {
            source.collect(ChangesCollector(collector))
        }
        
        private class ChangesCollector(private val collector: FlowCollector<MainFlowChange>) :
            FlowCollector<UserInfo> {
            override suspend fun emit(value: UserInfo) {
                collector.emit(MainFlowChange.OnUserInfoChanged(value))
            }
        }
    }
    
    interface Factory {
        /**
         * Only the saved state handle is supplied at creation; the other constructor arguments
         * must come from the implementation.
         */
        fun create(stateHandle: SavedStateHandle): MainFlowViewModel
    }
}

/*
 * Drives a screen listing community subscriptions with a search box, turning user actions into
 * list changes that the base Redux view model reduces into state. Actions arrive in processAction,
 * and each network path goes through callOnAuth, which opens the auth flow instead when the user
 * is not authorized. A change of search query in the stored state triggers a reload from the state
 * setter. Each reload runs a community search and a subscription fetch in sequence. A shared
 * loadJob is cancelled before each new load, so only the newest load keeps running.
 */
package ru.brilaro.android.feature.subscription_community_list.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import community.CommunityService
import workers.Workers
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import flow.communitylink.CommunityLinkRouter as Navigator
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.domain.auth.AuthInteractor
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData
import app.subscriptions.SubscriptionsInteractor

class SubscriptionCommunityListViewModel(
    private val authService: AuthInteractor,
    internal val subscriptionService: SubscriptionsInteractor,
    internal val communityService: CommunityService,
    reducer: SubscriptionCommunityListReducer,
    mapper: SubscriptionCommunityListMapper,
    workers: Workers,
    private val stateHandle: SavedStateHandle,
) : ReduxViewModel<CommunityAction, ListChange, SubscriptionCommunityListState, SubscriptionCommunityListPresentationModel, Navigator>(
    reducer = reducer,
    mapper = mapper,
    workers = workers,
    stateHandle = stateHandle
) {

    /**
     * Comparing the old and new query means only query changes trigger a reload; other state
     * updates, such as progress flags, do not.
     */
    override var state: SubscriptionCommunityListState = SubscriptionCommunityListState.empty
        set(value) {
            val old = field
            field = value
            if (old.searchQuery != value.searchQuery) {
                loadSubscriptionCommunity()
            }
        }

    private var loadJob: Job? = null

    /**
     * Runs function on the io dispatcher. Cancellations are swallowed unless they are a
     * ServerException, so a cancelled job reports no error. Other failures hide progress and go to
     * onError.
     */
    private fun callOnAuth(function: () -> Unit) {
        viewModelScope.launch(workers.io) {
            val onFailure: (Throwable) -> Unit = {
                sendChange(ListChange.ProgressHidden)
                onError(it)
            }
            try {
                if (authService.isUserAuthorized) {
                    function()
                } else {
                    // Launched on the scope's default dispatcher rather than io, so navigation
                    // does not run on the io worker.
                    viewModelScope.launch {
                        router?.startAuth(AuthFlowInputData.AnalyticsInputData.EMPTY)
                    }
                }
            } catch (e: CancellationException) {
                if (e is ServerException) onFailure(e)
            } catch (e: Exception) {
                onFailure(e)
            }
        }
    }

    /**
     * Shows a refresh indicator when items are already shown and a full load indicator otherwise.
     * The query is read once, so both requests use the same value even if state changes meanwhile.
     */
    private fun loadSubscriptionCommunity(onComplete: () -> Unit = {}) = callOnAuth {
        when {
            state.items.isNotEmpty() -> sendChange(ListChange.RefreshStarted)
            else -> sendChange(ListChange.LoadStarted)
        }
        val searchQuery = state.searchQuery
        // Cancelling the previous load keeps results from an older query from arriving after those
        // of a newer one.
        loadJob?.cancel()
        loadJob = viewModelScope.launch(workers.io) {
            // Communities are only searched for queries longer than three characters
            when {
                // For example, "abc" (3 characters) yields an empty search list, while "abcd" (4)
                // calls the service. A search failure is reported but does not stop the
                // subscription fetch below.
                searchQuery.length > 3 -> try {
                    sendChange(ListChange.SearchResultReady(communityService.searchCommunities(searchQuery)))
                } catch (e: CancellationException) {
                    if (e is ServerException) onError(e)
                } catch (e: Exception) {
                    onError(e)
                }

                else -> sendChange(ListChange.SearchResultReady(listOf()))
            }
            val onFailure: (Throwable) -> Unit = {
                sendChange(ListChange.ProgressHidden)
                onError(it)
            }
            try {
                sendChange(ListChange.SubscriptionPageLoaded(subscriptionService.fetchCommunitySubscriptions(searchQuery).communities))
            } catch (e: CancellationException) {
                if (e is ServerException) onFailure(e)
            } catch (e: Exception) {
                onFailure(e)
            }
            // Runs after both requests, including when either one failed, because their exceptions
            // are caught above.
            onComplete()
        }
    }

    /**
     * Flags the item as busy, then unsubscribes if it is already subscribed and subscribes
     * otherwise. The busy flag is cleared only after the follow-up reload completes, or at once if
     * the toggle fails.
     */
    private fun communityActionClick(item: SubscriptionCommunityItem) = callOnAuth {
        sendChange(ListChange.ActionInProgress(item.id, true))
        viewModelScope.launch(workers.io) {
            val onFailure: (Throwable) -> Unit = {
                sendChange(ListChange.ActionInProgress(item.id, false))
                onError(it)
            }
            try {
                when {
                    item.isInSubs -> subscriptionService.unsubscribeFromCommunity(item.linkName)
                    else -> subscriptionService.subscribeToCommunity(item.linkName)
                }
                loadSubscriptionCommunity {
                    sendChange(ListChange.ActionInProgress(item.id, false))
                }
            } catch (e: CancellationException) {
                if (e is ServerException) onFailure(e)
            } catch (e: Exception) {
                onFailure(e)
            }
        }
    }

    /**
     * No outside change stream exists; every change comes from sendChange calls in this class.
     */
    override suspend fun provideChangesObservable(): Flow<ListChange> = emptyFlow()

    override fun processAction(action: CommunityAction) {
        when (action) {
            is CommunityAction.CommunityActionClick -> communityActionClick(action.item)
            is CommunityAction.CommunityClick -> router?.openCommunity(action.item.linkName)
            is CommunityAction.CommunityActionNone -> loadSubscriptionCommunity()
            is CommunityAction.SearchQueryChanged -> when {
                // An unchanged query sends nothing, so the setter's reload cannot fire for a
                // repeated value.
                state.searchQuery != action.searchQuery -> sendChange(ListChange.SearchQueryChanged(action.searchQuery))
                else -> Unit
            }
        }
    }

    /**
     * Each time an observer becomes active, the list is reloaded, including after returning to the
     * screen.
     */
    override fun onObserverActive(active: Boolean) {
        super.onObserverActive(active)
        if (active) {
            loadSubscriptionCommunity()
        }
    }

    /**
     * Takes only the SavedStateHandle; the other constructor dependencies must be supplied by
     * whatever implements this factory.
     */
    interface ViewModelFactory {

        fun create(stateHandle: SavedStateHandle): SubscriptionCommunityListViewModel
    }
}

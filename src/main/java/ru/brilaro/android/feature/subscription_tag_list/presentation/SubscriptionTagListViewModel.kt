/*
 * Drives a screen that lists tag subscriptions filtered by a search query. UI actions arrive
 * through processAction, and a query change is sent as a change. The state setter reloads whenever
 * the stored searchQuery differs. Each load or subscribe toggle first checks authorization on the
 * io worker and otherwise asks the router to open the auth flow. A load posts search results and
 * then the subscribed tags for the same query, sending LoadDone and calling onError on failures.
 */
package ru.brilaro.android.feature.subscription_tag_list.presentation

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import subscriptiontagrouter.SubscriptionTagListRouter as Router
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.domain.auth.AuthInteractor
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData
import app.subscriptions.SubscriptionsInteractor
import tags.TagsInteractor
import workers.Workers

@StabilityInferred(parameters = 0)
class SubscriptionTagListViewModel(
    private val authService: AuthInteractor,
    private val tagService: TagsInteractor,
    private val subscriptionService: SubscriptionsInteractor,
    reducer: SubscriptionTagListReducer,
    mapper: SubscriptionTagListMapper,
    workers: Workers,
    private val stateHandle: SavedStateHandle,
) : ReduxViewModel<
        SubscriptionTagListAction,
        SubscriptionTagListChange,
        SubscriptionTagListState,
        SubscriptionTagListPresentationModel,
        Router>(
    workers = workers,
    reducer = reducer,
    mapper = mapper,
    stateHandle = stateHandle
) {

    /**
     * Any state update that changes searchQuery, for example from "kotl" to "kotli", calls
     * loadSubscriptionTag, while updates that keep the same query never trigger a reload.
     */
    override var state: SubscriptionTagListState = SubscriptionTagListState.empty
        set(value) {
            val oldQuery = field.searchQuery
            field = value
            val newQuery = field.searchQuery
            if (oldQuery != newQuery) {
                loadSubscriptionTag()
            }
        }

    // Runs the action only for an authorized user, otherwise opens the auth flow
    private fun callOnAuth(function: () -> Unit) {
        viewModelScope.launch(workers.io) {
            // LoadDone is sent before the error is passed on, so a failed auth check or action
            // doesn't leave the screen in its loading state.
            val onError: (Throwable) -> Unit = {
                sendChange(SubscriptionTagListChange.LoadDone)
                onError(error = it)
            }
            try {
                if (!authService.isUserAuthorized) {
                    // Navigation runs in a separate launch without workers.io, so it uses
                    // viewModelScope's main dispatcher instead of the io worker.
                    viewModelScope.launch {
                        router?.openAuth(AuthFlowInputData.AnalyticsInputData.EMPTY)
                    }
                } else {
                    function()
                }
            } catch (e: CancellationException) {
                // This is java.util.concurrent's CancellationException, and it is reported only
                // when it is also a ServerException; other cancellations end silently.
                if (e is ServerException) {
                    onError(e)
                }
            } catch (e: Exception) {
                onError(e)
            }
        }
    }

    private fun loadSubscriptionTag(
        onComplete: () -> Unit = { }
    ) {
        callOnAuth {
            // With an empty list the change is LoadStarted, and otherwise it is RefreshStarted, so
            // items already shown can stay visible during a refresh.
            if (state.items.isEmpty()) {
                sendChange(SubscriptionTagListChange.LoadStarted)
            } else {
                sendChange(SubscriptionTagListChange.RefreshStarted)
            }
            // The query is read once, so both requests below use the same value even if state
            // changes while they run.
            val query = state.searchQuery
            viewModelScope.launch(workers.io) {
                // Queries of up to three characters, such as "abc", post an empty search result
                // without a call, while "abcd" goes to searchTags.
                if (query.length <= 3) {
                    sendChange(SubscriptionTagListChange.SearchResultReady(emptyList()))
                } else {
                    try {
                        val result = tagService.searchTags(query = query)
                        sendChange(SubscriptionTagListChange.SearchResultReady(result))
                    } catch (e: CancellationException) {
                        if (e is ServerException) {
                            onError(e)
                        }
                    } catch (e: Exception) {
                        onError(error = e)
                    }
                }
                // The subscription fetch runs whether the search succeeded, failed or was skipped.
                val onNetworkError: (Throwable) -> Unit = {
                    sendChange(SubscriptionTagListChange.LoadDone)
                    onError(error = it)
                }
                try {
                    val result = subscriptionService.fetchTagSubscriptions(query = query)
                    sendChange(SubscriptionTagListChange.SubscriptionPageLoaded(tagList = result.tags))
                } catch (e: CancellationException) {
                    if (e is ServerException) {
                        onNetworkError(e)
                    }
                } catch (e: Exception) {
                    onNetworkError(e)
                }
                // Both requests catch their own errors, so onComplete runs after every attempt,
                // including failed ones.
                onComplete()
            }
        }
    }

    private fun userActionClick(item: SubscriptionTagItem) {
        callOnAuth {
            // The item is marked busy by its name until the reload finishes or the call fails.
            sendChange(SubscriptionTagListChange.ActionInProgress(item.name, true))

            viewModelScope.launch(workers.io) {
                // On failure the busy flag is cleared here, because the reload that would clear it
                // never starts.
                val onError: (Throwable) -> Unit = {
                    sendChange(SubscriptionTagListChange.ActionInProgress(item.name, false))
                    onError(error = it)
                }
                try {
                    // isInSubs picks the direction: a subscribed tag is unsubscribed and any other
                    // tag is subscribed.
                    val result = if (item.isInSubs) {
                        subscriptionService.unsubscribeFromTag(tagName = item.name)
                    } else {
                        subscriptionService.subscribeToTag(tagName = item.name)
                    }
                    // The busy flag is cleared only in the reload's onComplete, so it stays on
                    // until the refreshed list has been requested.
                    loadSubscriptionTag {
                        sendChange(SubscriptionTagListChange.ActionInProgress(item.name, false))
                    }
                } catch (e: CancellationException) {
                    if (e is ServerException) {
                        onError(e)
                    }
                } catch (e: Exception) {
                    onError(e)
                }
            }
        }
    }

    override fun onObserverActive(active: Boolean) {
        super.onObserverActive(active)
        // The list reloads every time an observer becomes active, not only the first time.
        if (active) {
            loadSubscriptionTag()
        }
    }

    override suspend fun provideChangesObservable(): Flow<SubscriptionTagListChange> {
        // No outside stream feeds changes, so every change comes from the sendChange calls in this
        // class.
        return emptyFlow()
    }

    override fun processAction(action: SubscriptionTagListAction) {
        when (action) {
            is SubscriptionTagListAction.SearchQueryChanged -> {
                val oldFilter = state.searchQuery
                // Repeating the current query sends nothing.
                if (oldFilter != action.searchQuery) {
                    sendChange(SubscriptionTagListChange.SearchQueryChanged(action.searchQuery))
                }
            }

            is SubscriptionTagListAction.TagActionClick -> {
                userActionClick(action.item)
            }

            is SubscriptionTagListAction.TagClick -> {
                // The tag's name is the only value passed for navigation.
                router?.navigateByTag(action.item.name)
            }

            is SubscriptionTagListAction.Retry -> {
                loadSubscriptionTag()
            }
        }
    }

    interface Factory {
        /**
         * The caller supplies only the SavedStateHandle.
         */
        fun create(stateHandle: SavedStateHandle): SubscriptionTagListViewModel
    }
}

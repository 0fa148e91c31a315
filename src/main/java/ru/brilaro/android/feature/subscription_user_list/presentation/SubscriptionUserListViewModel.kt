/*
 * Drives a user list in which each user can be subscribed to or unsubscribed from. The view sends
 * actions to processAction, which either navigates through the router or emits changes with
 * sendChange. Each load and each subscription toggle runs through callOnAuth, which opens the auth
 * flow instead when the user is not authorized. A new searchQuery in state triggers a reload, and
 * loadJob cancels the previous load before a new one starts.
 */
package ru.brilaro.android.feature.subscription_user_list.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.subscriptions.SubscriptionsInteractor
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.domain.auth.AuthInteractor
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData
import workers.Workers
import parentrouter.ParentRouter as SubscriptionUserListNavigator
import user.UserInteractor

class SubscriptionUserListViewModel(
    private val authService: AuthInteractor,
    private val userService: UserInteractor,
    private val subscriptionService: SubscriptionsInteractor,
    reducer: SubscriptionUserListReducer,
    mapper: SubscriptionUserListMapper,
    workers: Workers,
    private val stateHandle: SavedStateHandle
) : ReduxViewModel<
        SubscriptionUserAction,
        SubscriptionUserChange,
        SubscriptionUserListState,
        SubscriptionUserListPresentationModel,
        SubscriptionUserListNavigator>(workers, reducer, mapper, stateHandle) {

    override var state: SubscriptionUserListState = SubscriptionUserListState.getEmpty()
        set(value) {
            // The old value is kept only for the comparison. field is assigned first because the
            // reload reads state.searchQuery and must see the new query.
            val oldField = field
            field = value

            if (oldField.searchQuery != value.searchQuery)
                loadSubscriptionUser()
        }

    /**
     * Holds the current load coroutine, so that a newer load cancels an older one that is still
     * running.
     */
    private var loadJob: Job? = null

    private fun callOnAuth(onAuthorized: () -> Unit) {
        // Runs on the io dispatcher. When the user is not authorized, onAuthorized is skipped and
        // the auth screen is opened from a new viewModelScope coroutine on its default main
        // dispatcher.
        viewModelScope.launch(context = workers.io) {
            val onError: (Throwable) -> Unit = {
                sendChange(SubscriptionUserChange.LoadFinished)
                onError(it)
            }

            try {
                val isAuthorized = authService.isUserAuthorized
                if (!isAuthorized) {
                    viewModelScope.launch {
                        router?.openAuth(inputData = AuthFlowInputData.AnalyticsInputData.EMPTY)
                    }
                } else {
                    // onAuthorized runs inside this io coroutine, so callers start their
                    // sendChange calls from a background thread.
                    onAuthorized()
                }
            } catch (exception: CancellationException) {
                // Отмену корутины не обрабатываем, если это не ServerException
                if (exception is ServerException) {
                    onError(exception)
                }
            } catch (exception: Exception) {
                onError(exception)
            }
        }
    }

    private fun loadSubscriptionUser(onComplete: () -> Unit = {}) {
        callOnAuth {
            // An empty list gets the full loading indicator, and a non-empty one gets the refresh
            // indicator.
            if (state.items.isEmpty()) {
                sendChange(SubscriptionUserChange.LoadStarted)
            } else {
                sendChange(SubscriptionUserChange.RefreshStarted)
            }

            // The query is captured before the launch, so the coroutine works with one value even
            // if state changes meanwhile.
            val searchQuery = state.searchQuery
            loadJob?.cancel()
            loadJob = viewModelScope.launch(context = workers.io) {
                // Queries of three characters or fewer skip the user search. For example, "abc"
                // yields an empty result, while "abcd" calls searchUsers. The subscription fetch
                // below runs in both cases.
                if (searchQuery.length <= 3) {
                    sendChange(
                        SubscriptionUserChange.SearchResultReady(emptyList())
                    )
                } else {
                    try {
                        val searchUsers = userService.searchUsers(searchQuery)
                        sendChange(SubscriptionUserChange.SearchResultReady(searchUsers))
                    } catch (exception: CancellationException) {
                        if (exception is ServerException) {
                            onError(exception)
                        }
                    } catch (exception: Exception) {
                        onError(exception)
                    }
                }
                // This handler is declared after the search block, so errors there go straight to
                // the base onError without sending LoadFinished.
                val onError: (Throwable) -> Unit = {
                    sendChange(SubscriptionUserChange.LoadFinished)
                    onError(it)
                }
                try {
                    // Subscriptions are fetched with the same query and emitted as a separate
                    // change after the search result.
                    val page = subscriptionService.fetchUserSubscriptions(searchQuery)
                    sendChange(SubscriptionUserChange.SubscriptionPageLoaded(page.users))
                } catch (exception: CancellationException) {
                    if (exception is ServerException) {
                        onError(exception)
                    }
                } catch (exception: Exception) {
                    onError(exception)
                }
                // Runs after both fetches have returned or thrown, and userActionClick uses it to
                // clear the item's progress flag.
                onComplete()
            }
        }
    }

    private fun userActionClick(item: SubscriptionUserItem) {
        callOnAuth {
            // The item is marked busy before the network call. The flag is cleared either by the
            // reload's onComplete or by the local onError.
            sendChange(SubscriptionUserChange.ActionInProgress(item.id, true))
            viewModelScope.launch(context = workers.io) {
                val onError: (Throwable) -> Unit = {
                    sendChange(SubscriptionUserChange.ActionInProgress(item.id, false))
                    onError(it)
                }
                try {
                    // isInSubs picks the direction: a followed user is unsubscribed, and any other
                    // user is subscribed.
                    if (item.isInSubs) {
                        subscriptionService.unsubscribeFromUser(item.id)
                    } else {
                        subscriptionService.subscribeToUser(item.id)
                    }
                    // The reload refreshes isInSubs from the server after the toggle.
                    loadSubscriptionUser {
                        sendChange(SubscriptionUserChange.ActionInProgress(item.id, false))
                    }
                } catch (exception: CancellationException) {
                    if (exception is ServerException) {
                        onError(exception)
                    }
                } catch (exception: Exception) {
                    onError(exception)
                }
            }
        }
    }

    override fun onObserverActive(active: Boolean) {
        super.onObserverActive(active)
        // Loads every time the observer becomes active, not only on first start.
        if (active) {
            loadSubscriptionUser()
        }
    }

    /**
     * There is no external change stream, so every change comes from sendChange in this class.
     */
    override suspend fun provideChangesObservable(): Flow<SubscriptionUserChange> = emptyFlow()

    override fun processAction(action: SubscriptionUserAction) {
        when (action) {
            is SubscriptionUserAction.SearchQueryChanged -> {
                // An equal query sends no change, so the state setter triggers no reload.
                if (state.searchQuery != action.searchQuery) {
                    sendChange(SubscriptionUserChange.SearchQueryChanged(action.searchQuery))
                }
            }
            is SubscriptionUserAction.Refresh -> {
                loadSubscriptionUser()
            }
            is SubscriptionUserAction.UserClick -> {
                // The item's name is passed as the publication id.
                router?.openPublication(publicationId = action.item.name)
            }
            is SubscriptionUserAction.UserActionClick -> {
                userActionClick(item = action.item)
            }
        }
    }

    interface ViewModelFactory {
        fun create(stateHandle: SavedStateHandle): SubscriptionUserListViewModel
    }

}

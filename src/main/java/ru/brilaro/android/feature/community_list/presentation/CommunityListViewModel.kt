/*
 * Drives a screen that lists communities in the ReduxViewModel pattern, showing either all
 * communities or the user's own depending on inputData.type. User actions arrive in processAction,
 * results go back as CommunityListEvent changes through sendChange, and one-off effects are set on
 * event. Network work runs on workers.io behind callOnAuth, which opens the auth flow instead when
 * the user is not signed in. Page 1 is reloaded on each onObserverActive call, on Refresh, and
 * whenever the state setter sees a new query, sort, filter type or tag set.
 */
package ru.brilaro.android.feature.community_list.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import community.CommunityService
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import app.router.communityfilter.CommunityFilterRouter
import app.subscriptions.SubscriptionsInteractor
import workers.Workers
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.data.ignore.api.IgnoreRuleType
import ru.brilaro.android.data.ignore.model.IgnorePeriod
import ru.brilaro.android.domain.auth.AuthInteractor
import ru.brilaro.android.domain.ignore.IgnoreInteractor
import ru.brilaro.android.feature.communities_filter.CommunityFilterResultData
import ru.brilaro.android.feature.community_list.CommunityListInputData
import ru.brilaro.android.feature.community_list.CommunityListMode
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData

class CommunityListViewModel(
    private val authService: AuthInteractor,
    private val communityService: CommunityService,
    private val subscriptionsService: SubscriptionsInteractor,
    private val ignoreService: IgnoreInteractor,
    private val inputData: CommunityListInputData,
    reducer: CommunityListReducer,
    mapper: CommunityListViewStateMapper,
    workers: Workers,
    private val stateHandle: SavedStateHandle,
) : ReduxViewModel<CommunityListAction, CommunityListEvent, CommunityListState, CommunityListPresentationModel, CommunityFilterRouter>(
    workers,
    reducer,
    mapper,
    stateHandle
) {

    /**
     * Builds the view model from a SavedStateHandle alone; the other constructor arguments are not
     * supplied through this method.
     */
    interface Factory {
        fun create(
            stateHandle: SavedStateHandle
        ): CommunityListViewModel
    }

    /**
     * Always starts from EMPTY; nothing is read from stateHandle here. Any change to query, sort,
     * filter type or tags reloads the list from page 1. Other state changes, such as paging or
     * subscription flags, only replace the stored state.
     */
    override var state: CommunityListState = CommunityListState.empty
        set(value) {
            val oldState = field
            // The field is written before refreshCommunities runs, so loadCommunities reads the
            // new query, sort, filter type and tags rather than the old ones.
            field = value
            if (oldState.searchQuery != value.searchQuery ||
                oldState.sort != value.sort ||
                oldState.filterType != value.filterType ||
                oldState.tags != value.tags
            ) {
                refreshCommunities()
            }
        }

    /**
     * Runs function on an IO coroutine only for an authorized user. Otherwise it launches the auth
     * flow on viewModelScope's default dispatcher and function is never called. The router call is
     * skipped when router is null.
     */
    private fun callOnAuth(function: () -> Unit) {
        viewModelScope.launch(workers.io) {
            // The local onError is not yet in scope inside its own initializer, so onError(it)
            // calls the class-level onError after hiding the load progress.
            val onError: (Throwable) -> Unit = {
                sendChange(CommunityListEvent.HideLoadProgress)
                onError(it)
            }
            try {
                if (!authService.isUserAuthorized) {
                    viewModelScope.launch {
                        router?.openAuth(AuthFlowInputData.AnalyticsInputData.EMPTY)
                    }
                } else {
                    function()
                }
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
     * The auth coroutine only reads the filter values and starts a second IO coroutine. Failures
     * of the request itself are therefore caught by the inner try, not by the try in callOnAuth.
     */
    private fun loadCommunities(page: Int) {
        callOnAuth {
            // Values are copied from state once the auth check passes, so a later state change
            // does not alter this request; that change starts its own load.
            val sort = state.sort
            val filterType = state.filterType
            val query = state.searchQuery
            val tags = state.tags
            viewModelScope.launch(workers.io) {
                val onError: (Throwable) -> Unit = {
                    sendChange(CommunityListEvent.HideLoadProgress)
                    onError(it)
                }
                try {
                    // inputData.type picks the endpoint, and both endpoints take the same page,
                    // query, filter type, sort and tags.
                    val result = when (inputData.type) {
                        CommunityListMode.All -> {
                            communityService.getCommunities(page, query, filterType, sort, tags)
                        }
                        CommunityListMode.User -> {
                            communityService.getUserCommunities(page, query, filterType, sort, tags)
                        }
                    }
                    // The page number travels with the result, because the same event serves both
                    // refreshes (page 1) and next pages.
                    sendChange(CommunityListEvent.CommunityPageLoaded(result, page))
                } catch (ex: CancellationException) {
                    if (ex is ServerException) {
                        onError(ex)
                    }
                } catch (ex: Exception) {
                    onError(ex)
                }
            }
        }
    }

    private fun loadMoreCommunities() {
        // Does nothing once the last page is reached, so repeated LoadMore actions at the end send
        // no request.
        if (!state.isHasNextPage) {
            return
        }
        sendChange(CommunityListEvent.ShowLoadNextPageProgress)
        // The next page follows the stored one: with state.page at 3, this requests page 4.
        loadCommunities(state.page + 1)
    }

    private fun refreshCommunities() {
        // An empty list shows full-screen loading and a non-empty one shows the refresh indicator;
        // either way page 1 is requested.
        if (state.communityOrderIdList.isEmpty()) {
            sendChange(CommunityListEvent.ShowLoadProgress)
        } else {
            sendChange(CommunityListEvent.ShowRefreshProgress)
        }
        loadCommunities(1)
    }

    private fun subscribe(communityListItem: CommunityListItem) {
        callOnAuth {

            viewModelScope.launch(workers.io) {
                // The current flag decides the call: a subscribed item is unsubscribed and an
                // unsubscribed one is subscribed. On success, the flag sent back is the opposite
                // of this value.
                val isFollow = communityListItem.isSubscribed
                sendChange(CommunityListEvent.SubscribeCommunityProgressVisibility(communityListItem.id, true))
                // On failure the item's progress indicator is hidden and the error is passed to
                // the class-level onError.
                val onError: (Throwable) -> Unit = {
                    sendChange(CommunityListEvent.SubscribeCommunityProgressVisibility(communityListItem.id, false))
                    onError(it)
                }
                try {
                    if (isFollow) {
                        subscriptionsService.unsubscribeFromCommunity(communityListItem.linkName)
                    } else {
                        subscriptionsService.subscribeToCommunity(communityListItem.linkName)
                    }
                    sendChange(CommunityListEvent.UpdateSubscribeCommunity(communityListItem.id, !isFollow))
                } catch (ex: CancellationException) {
                    if (ex is ServerException) {
                        onError(ex)
                    }
                } catch (ex: java.lang.Exception) {
                    onError(ex)
                }

            }
        }
    }

    /**
     * Reloads page 1 on every call, whatever the value of isActive.
     */
    override fun onObserverActive(isActive: Boolean) {
        super.onObserverActive(isActive)
        refreshCommunities()
    }

    /**
     * No outside stream feeds events; every change comes from sendChange calls in this class.
     */
    override suspend fun provideChangesObservable(): Flow<CommunityListEvent> = emptyFlow()

    override fun processAction(action: CommunityListAction) {
        when (action) {
            is CommunityListAction.LoadMore -> loadMoreCommunities()
            is CommunityListAction.Refresh -> refreshCommunities()
            is CommunityListAction.CommunityClick ->
                router?.openCommunity(action.communityListItem.linkName)
            is CommunityListAction.SubscribeClick -> subscribe(action.communityListItem)
            is CommunityListAction.SearchQueryChanged -> {
                // An unchanged query sends nothing. A new one, once applied to state, makes the
                // setter reload page 1.
                if (state.searchQuery != action.searchQuery) {
                    sendChange(CommunityListEvent.SearchQueryChanged(action.searchQuery))
                }
            }
            is CommunityListAction.OpenFilter ->
                router?.openCommunityFilter(
                    COMMUNITIES_FILTER_RESULT_KEY,
                    {
                        // The filter screen receives the current tags, filter type and sort as its
                        // starting values. Only a CommunityFilterResultData result is handled; any
                        // other result type is ignored.
                        when (it) {
                            is CommunityFilterResultData -> sendChange(
                                CommunityListEvent.FilterChanged(
                                    it.sort,
                                    it.filterType,
                                    it.tags
                                )
                            )
                        }
                    },
                    state.tags,
                    state.filterType,
                    state.sort
                )
            is CommunityListAction.SubscribeMoreClick -> event.value = (CommunityListEffect.ShowSubscribeMoreDialog(action.communityId))
            is CommunityListAction.HideComments -> {
                // An id missing from communityMap ends processing without sending any request.
                val community = state.communityMap[action.communityId] ?: return
                viewModelScope.launch(workers.io) {
                    // Errors of hiding comments are ignored
                    val onError: (Throwable) -> Unit = {
                    }
                    try {
                        // A visible community gets a permanent ignore rule. For a hidden one, the
                        // first Community rule naming its id is deleted, and nothing happens if no
                        // such rule is found. No event is sent in either case.
                        if (!community.isHideComments) {
                            ignoreService.addIgnoreRule(
                                communityIds = listOf(community.id),
                                period = IgnorePeriod.Forever
                            )
                        } else {
                            ignoreService.getPostIgnoreRules(IgnoreRuleType.Community, -1, community.link).rules
                                .firstOrNull { rule -> rule.communities.any { it.id == community.id } }
                                ?.let { ignoreService.deleteIgnoreRule(it.id) }
                        }
                    } catch (ex: CancellationException) {
                        if (ex is ServerException) {
                            onError(ex)
                        }
                    } catch (ex: java.lang.Exception) {
                        onError(ex)
                    }
                }
            }
            is CommunityListAction.HidePosts -> {

            }
        }
    }

    companion object {
        /**
         * Passed to openCommunityFilter as the result key for the OpenFilter callback.
         */
        private const val COMMUNITIES_FILTER_RESULT_KEY = "COMMUNITIES_FILTER_RESULT_KEY"
    }
}

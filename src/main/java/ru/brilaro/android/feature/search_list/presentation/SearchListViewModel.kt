/*
 * Runs a search screen whose query text arrives as actions, is stored in a state flow, debounced,
 * and then searched through the community, user or tag service chosen by the argument's list type.
 * Results and progress visibility go back to the reducer as changes. The flow's current value lets
 * the view model discard responses to outdated queries, and the progress flag keeps requests from
 * overlapping. Picking a result turns it into a filter result and hands it to the router under the
 * argument's result key.
 */
package ru.brilaro.android.feature.search_list.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import community.CommunityService
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import feed.SearchListRouter
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.data.tags.model.Tag
import ru.brilaro.android.feature.filter.presentation.ShortCommunity
import ru.brilaro.android.feature.filter.presentation.ShortUser
import ru.brilaro.android.feature.search_list.SearchListArgs
import ru.brilaro.android.feature.search_list.SearchListType
import ru.brilaro.android.feature.search_list.SearchResult
import tags.TagsInteractor
import workers.Workers
import user.UserInteractor

class SearchListViewModel(
    private val communityService: CommunityService,
    private val tagService: TagsInteractor,
    private val userService: UserInteractor,
    private val inputData: SearchListArgs,
    reducer: SearchListReducer,
    mapper: SearchListModelMapper,
    workers: Workers,
    private val stateHandle: SavedStateHandle
) : ReduxViewModel<SearchListAction, SearchListChange, SearchListState, SearchListPresentationModel, SearchListRouter>(
    workers = workers,
    reducer = reducer,
    mapper = mapper,
    stateHandle = stateHandle
) {
    /**
     * The screen starts from the empty state, tagged with the list type from the arguments so the
     * reducer and tag clicks can see it.
     */
    override var state: SearchListState = SearchListState.empty.copy(searchListType = inputData.type)

    /**
     * Holds the latest query text and starts as an empty string. Each search result is checked
     * against its current value.
     */
    private val searchStateFlow = MutableStateFlow("")

    init {
        // Each change reaches loadMore only after the text stays unchanged for 500 ms, and
        // repeated equal values are dropped first.
        viewModelScope.launch(workers.io) {
            searchStateFlow
                .distinctUntilChanged { old: String, new: String -> old == new }
                .debounce(500)
                .collectLatest { loadMore(it) }
        }
    }

    internal fun loadMore(search: String) {
        // While the state shows progress, the incoming query is ignored rather than queued.
        if (state.isProgressVisible) return

        // Queries shorter than three characters clear the list without a request: "ab" yields an
        // empty result, while "abc" starts a search.
        if (search.isNotEmpty() && search.length >= 3) {
            sendChange(SearchListChange.ProgressVisibility(true))
            viewModelScope.launch(workers.io) {
                try {
                    // Both tag list types use the same tag search. Only the click handling tells
                    // adding and excluding apart.
                    val result = when (inputData.type) {
                        SearchListType.Community -> communityService.searchCommunities(search)
                        SearchListType.User -> userService.searchUsers(search)
                        SearchListType.ExcludeTag, SearchListType.AddTag -> tagService.searchTags(search)
                    }
                    // Drops stale results: if "abc" is in flight and the text becomes "abcd", the
                    // "abc" response is not shown.
                    if (search == searchStateFlow.value) {
                        sendChange(SearchListChange.SearchResultReady(result))
                    }
                } catch (e: CancellationException) {
                    // Cancellation is swallowed unless it carries a server error
                    if (e is ServerException) {
                        onError(e)
                    }
                } catch (e: Exception) {
                    onError(e)
                }

                // Progress is hidden after both success and failure of the current query, which
                // lets the guard above accept the next query.
                if (search == searchStateFlow.value) {
                    sendChange(SearchListChange.ProgressVisibility(false))
                }
            }
        } else {
            sendChange(SearchListChange.SearchResultReady(emptyList()))
        }
    }

    override suspend fun provideChangesObservable(): Flow<SearchListChange> {
        // This screen has no outside change stream. Every change comes from sendChange.
        return emptyFlow()
    }

    override fun processAction(action: SearchListAction) {

        when (action) {
            // Does nothing when no router is attached.
            SearchListAction.CloseClick -> router?.goBack()
            is SearchListAction.SearchQueryChanged -> {
                // Comparing with the query already in state skips events that repeat the current
                // text, so the flow and the state are only updated on a real edit.
                val q = state.searchQuery
                if (q != action.data) {
                    searchStateFlow.value = action.data
                    sendChange(SearchListChange.SearchQueryChanged(action.data))
                }
            }
            is SearchListAction.SearchCommunityClick -> {
                // Only the name, avatar URL, link and id of the found community are carried into
                // the filter result.
                val community = ShortCommunity(
                    action.data.name,
                    action.data.avatarUrl,
                    action.data.link,
                    action.data.id
                )
                saveFilterInfo(SearchResult.CommunityResult(community))
            }
            is SearchListAction.SearchTagClick -> {
                // The tag becomes a one-element list made from Tag.EMPTY with the item's name
                // passed as the first copy argument. On community or user lists, a tag click does
                // nothing.
                if (state.searchListType == SearchListType.AddTag) {
                    val list = listOf(Tag.EMPTY.copy(action.data.name))
                    saveFilterInfo(SearchResult.AddedTagResult(list))
                }
                if (state.searchListType == SearchListType.ExcludeTag) {
                    val list = listOf(Tag.EMPTY.copy(action.data.name))
                    saveFilterInfo(SearchResult.ExcludedTagResult(list))
                }

            }
            is SearchListAction.SearchUserClick -> {
                val user = ShortUser(
                    action.data.name,
                    action.data.avatarUrl,
                    action.data.id
                )
                saveFilterInfo(SearchResult.UserResult(user))
            }
        }
    }

    private fun saveFilterInfo(searchListResultData: SearchResult) {
        // The result is delivered from a coroutine on the view model scope with no dispatcher
        // given. It is a no-op when no router is attached.
        viewModelScope.launch {

            router?.onSearchResult(
                inputData.resultKey,
                searchListResultData
            )

        }
    }

    /**
     * The factory gets only the SavedStateHandle when the view model is created.
     */
    interface ViewModelFactory {
        fun create(stateHandle: SavedStateHandle): SearchListViewModel
    }
}

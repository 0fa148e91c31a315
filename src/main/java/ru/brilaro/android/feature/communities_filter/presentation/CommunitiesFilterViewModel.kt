/*
 * Drives the communities filter screen. It seeds state from inputData, turns each user action into
 * either a reducer change or a router call, and on apply returns the chosen sort, filter and
 * comma-joined tags under inputData.resultKey. State starts at CommunitiesFilterState.default and
 * moves only through sendChange. provideChangesObservable returns an empty flow, so no outside
 * stream feeds changes. Every router call uses a safe call, so it is skipped while router is null.
 */
package ru.brilaro.android.feature.communities_filter.presentation

import android.text.TextUtils
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import app.navigation.CommunitiesRouter
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.feature.communities_filter.CommunityFilterInputData
import ru.brilaro.android.feature.communities_filter.CommunityFilterResultData
import ru.brilaro.android.feature.search_list.SearchResult
import workers.Workers

class CommunitiesFilterViewModel(
    private val inputData: CommunityFilterInputData,
    reducer: CommunitiesFilterReducer,
    mapper: CommunitiesFilterMapper,
    workers: Workers,
    private val stateHandle: SavedStateHandle
) : ReduxViewModel<
    CommunitiesFilterAction,
    CommunitiesFilterChange,
    CommunitiesFilterState,
    CommunitiesFilterPresentationModel,
    CommunitiesRouter
    >(workers, reducer, mapper, stateHandle) {

    interface Factory {

        fun create(savedStateHandle: SavedStateHandle): CommunitiesFilterViewModel
    }

    // Stays at the default values until the DataChanged sent from onObserverActive is reduced.
    override var state: CommunitiesFilterState = CommunitiesFilterState.default

    // Runs on every activation, but the base passes true only on the first, so DataChanged fills
    // sort, filter and tags from inputData once. For example, tags "a,,b" give ["a", "b"], and ""
    // gives an empty list.
    override fun onObserverActive(active: Boolean) {
        super.onObserverActive(active)
        // Tags arrive as a comma-separated string; empty entries are skipped
        if (active) sendChange(
            CommunitiesFilterChange.DataChanged(
                sort = inputData.sort,
                filterType = inputData.filterType,
                tagList = inputData.tags.split(",").filter { it.isNotEmpty() }
            )
        )
    }

    override suspend fun provideChangesObservable(): Flow<CommunitiesFilterChange> {
        // Empty, so the only changes are those sent by sendChange in this class.
        return emptyFlow()
    }

    override fun processAction(action: CommunitiesFilterAction) {
        when (action) {
            CommunitiesFilterAction.OpenTagSearch -> {
                // A listener is registered each time this action arrives. Only AddedTagResult adds
                // tags, and any other result is ignored.
                router?.openTagsSearch(COMMUNITIES_SEARCH_TAG_RESULT_KEY) {
                    if (it is SearchResult.AddedTagResult) {
                        sendChange(CommunitiesFilterChange.AddTags(it.tags))
                    }
                }
            }
            CommunitiesFilterAction.ApplyFilters -> {
                // Joins tags with commas, the same format onObserverActive splits, so ["a","b"]
                // goes back as "a,b".
                router?.returnResult(
                    inputData.resultKey,
                    CommunityFilterResultData(
                        tags = TextUtils.join(",", state.tagList),
                        filterType = state.filterType,
                        sort = state.sort
                    )
                )
            }
            CommunitiesFilterAction.CloseScreen -> {
                // Leaves without calling returnResult, so edits made on this screen are not sent
                // back.
                router?.goBack()
            }
            is CommunitiesFilterAction.FilterSelect -> {
                sendChange(CommunitiesFilterChange.FilterChanged(action.filter))
            }
            is CommunitiesFilterAction.SortSelect -> {
                sendChange(CommunitiesFilterChange.SortChanged(action.sort))
            }
            is CommunitiesFilterAction.RemoveTagClick -> {
                sendChange(CommunitiesFilterChange.RemoveTag(action.tag))
            }
        }
    }

    companion object {
        /**
         * Key handed to openTagsSearch to tie the tag search result to this screen's listener.
         */
        private const val COMMUNITIES_SEARCH_TAG_RESULT_KEY = "COMMUNITIES_SEARCH_TAG_RESULT_KEY"
    }
}

/*
 * Runs the filter screen as a Redux-style view model. Its state starts as a copy of the incoming
 * FilterInputData. processAction turns each user action into a FilterChange, a router call or a
 * FilterEffect. Search-list picks come back through a callback as FilterInfoChanged. applyFilter
 * copies the same twenty filter fields back into a FilterData, wraps it in a FilterResult and
 * sends it to the router under the caller's result key.
 */
package ru.brilaro.android.feature.filter.presentation

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.feature.filter.FilterInputData
import ru.brilaro.android.feature.filter.FilterResult
import ru.brilaro.android.feature.search_list.SearchListType
import ru.brilaro.android.feature.search_list.SearchResult
import filteroptions.CommunityType
import filteroptions.ContentType
import filteroptions.IgnorePeriod
import filteroptions.PeriodType
import filteroptions.ShowFirstType
import filteroptions.SortType
import filterrouter.FilterRouter
import workers.Workers

/**
 * The constructor passes workers, reducer, mapper and stateHandle to ReduxViewModel. Only
 * stateHandle is also kept as a property here. inputData is read just once, while state is being
 * initialised.
 */
class FilterViewModel(
    inputData: FilterInputData,
    reducer: FilterReducer,
    mapper: FilterPresentationMapper,
    workers: Workers,
    private val stateHandle: SavedStateHandle,
) : ReduxViewModel<FilterAction, FilterChange, FilterState, FilterPresentationModel, FilterRouter>(workers, reducer, mapper, stateHandle) {

    /**
     * Starts from FilterState.default and overrides resultKey plus all twenty filter fields from
     * inputData.filterData. Any other field, such as prevPeriod, keeps its default value until a
     * change sets it.
     */
    override var state: FilterState = FilterState.default.copy(
        resultKey = inputData.resultKey,
        filterType = inputData.filterData.filterType,
        addedTagList = inputData.filterData.addedTagList,
        excludedTagList = inputData.filterData.excludedTagList,
        currentRating = inputData.filterData.currentRating,
        user = inputData.filterData.user,
        community = inputData.filterData.community,
        isPostText = inputData.filterData.isPostText,
        isPostImage = inputData.filterData.isPostImage,
        isPostVideo = inputData.filterData.isPostVideo,
        isPostAuthors = inputData.filterData.isPostAuthors,
        isPostNsfw = inputData.filterData.isPostNsfw,
        ignorePeriod = inputData.filterData.ignorePeriod,
        period = inputData.filterData.period,
        fromPeriod = inputData.filterData.fromPeriod,
        toPeriod = inputData.filterData.toPeriod,
        isShowVisited = inputData.filterData.isShowVisited,
        showFirstType = inputData.filterData.showFirstType,
        communityType = inputData.filterData.communityType,
        sortType = inputData.filterData.sortType,
        keywordList = inputData.filterData.keywordList,
    )

    /**
     * Returns an empty flow, so this view model adds no outside stream of changes. Every change
     * here is started from processAction.
     */
    override suspend fun provideChangesObservable(): Flow<FilterChange> = emptyFlow()

    /**
     * Each action is handled by one fixed branch. Most branches send one constant change; some
     * take their payload from the action. The rest call the router or applyFilter.
     */
    override fun processAction(action: FilterAction) {
        when (action) {
            FilterAction.OpenSearchHistory -> {
                // The router is nullable, so when no router is attached this action does nothing.
                router?.goBack()
            }

            FilterAction.OpenRatingFilter -> {
                // These four actions each set one fixed IgnorePeriod: Forever, Month, ThreeMonth
                // and Week, in that order.
                sendChange(FilterChange.IgnorePeriodTypeChanged(IgnorePeriod.Forever))
            }

            FilterAction.CloseRatingFilter -> {
                sendChange(FilterChange.IgnorePeriodTypeChanged(IgnorePeriod.Month))
            }

            FilterAction.SubmitSearch -> {
                sendChange(FilterChange.IgnorePeriodTypeChanged(IgnorePeriod.ThreeMonth))
            }

            FilterAction.CancelSearch -> {
                sendChange(FilterChange.IgnorePeriodTypeChanged(IgnorePeriod.Week))
            }

            FilterAction.ResetFilters -> {
                // Each openSearch branch picks which SearchListType to open. The selection comes
                // back later as FilterInfoChanged through the callback in openSearch.
                openSearch(type = SearchListType.AddTag)
            }

            FilterAction.ApplyFilters -> {
                openSearch(type = SearchListType.ExcludeTag)
            }

            is FilterAction.RemoveTag -> {
                // Passes the tag carried by the action, so only that tag is targeted.
                sendChange(FilterChange.RemoveTagChange(action.tag))
            }

            is FilterAction.RemoveExcludeTag -> {
                sendChange(FilterChange.RemoveExcludeTagChange(action.tag))
            }

            FilterAction.ClearAllFilters -> {
                openSearch(type = SearchListType.Community)
            }

            FilterAction.OpenPeriodPicker -> {
                openSearch(type = SearchListType.User)
            }

            FilterAction.LoadMore -> {
                sendChange(FilterChange.ClearSelection)
            }

            FilterAction.RetryLoading -> {
                sendChange(FilterChange.ClearPeriod)
            }

            is FilterAction.RatingChanged -> {
                // Forwards the slider position from the action as it is. Turning it into a rating
                // happens outside this method.
                sendChange(FilterChange.RatingChangedEvent(action.position))
            }

            FilterAction.CloseTagInput -> {
                // These six actions each set one fixed ContentType: Any, Authors, Image, NSFW,
                // Text and Video.
                sendChange(FilterChange.PostTypeChanged(ContentType.Any))
            }

            FilterAction.SaveFilters -> {
                sendChange(FilterChange.PostTypeChanged(ContentType.Authors))
            }

            FilterAction.DiscardFilters -> {
                sendChange(FilterChange.PostTypeChanged(ContentType.Image))
            }

            FilterAction.OpenHelp -> {
                sendChange(FilterChange.PostTypeChanged(ContentType.NSFW))
            }

            FilterAction.CloseHelp -> {
                sendChange(FilterChange.PostTypeChanged(ContentType.Text))
            }

            FilterAction.ShowEmptyState -> {
                sendChange(FilterChange.PostTypeChanged(ContentType.Video))
            }

            FilterAction.OpenPostTypePicker -> {
                // Sets PeriodType to AllTime, Week or Month directly. No date-picker effect is
                // sent for these.
                sendChange(FilterChange.PeriodTypeChanged(PeriodType.AllTime))
            }

            FilterAction.ClearSearchHistory -> {
                sendChange(FilterChange.PeriodTypeChanged(PeriodType.Week))
            }

            FilterAction.OpenKeywordInput -> {
                sendChange(FilterChange.PeriodTypeChanged(PeriodType.Month))
            }

            FilterAction.ExpandFilterGroup -> {
                // The order matters. Progress is shown first, then the effect carries the current
                // fromPeriod and toPeriod, read before PeriodType changes to Period. Both
                // HideAdvancedFilters and SelectDatePeriod hide the progress again.
                sendChange(FilterChange.ProgressVisibility(true))
                sendEvent(FilterEffect.OpenDatePicker(state.fromPeriod, state.toPeriod))
                sendChange(FilterChange.PeriodTypeChanged(PeriodType.Period))
            }

            FilterAction.ShowError -> {
                // ShowError sets visited to true and ToggleShowVisited sets it to false, so the
                // second is not a toggle of the current value.
                sendChange(FilterChange.VisitedChanged(true))
            }

            FilterAction.ToggleShowVisited -> {
                sendChange(FilterChange.VisitedChanged(false))
            }

            FilterAction.ShowAdvancedFilters -> {
                // Sets ShowFirstType to Best, Fresh or Relevance, one value per action.
                sendChange(FilterChange.ShowFirstChanged(ShowFirstType.Best))
            }

            FilterAction.ToggleShowFirst -> {
                sendChange(FilterChange.ShowFirstChanged(ShowFirstType.Fresh))
            }

            FilterAction.RefreshResults -> {
                sendChange(FilterChange.ShowFirstChanged(ShowFirstType.Relevance))
            }

            FilterAction.OpenCommunityPicker -> {
                // Sets CommunityType to All, Opened, Closed or NSFW, one value per action.
                sendChange(FilterChange.CommunityTypeChanged(CommunityType.All))
            }

            FilterAction.OpenTagInput -> {
                sendChange(FilterChange.CommunityTypeChanged(CommunityType.Opened))
            }

            FilterAction.CollapseFilterGroup -> {
                sendChange(FilterChange.CommunityTypeChanged(CommunityType.Closed))
            }

            FilterAction.CloseKeywordInput -> {
                sendChange(FilterChange.CommunityTypeChanged(CommunityType.NSFW))
            }

            FilterAction.HideError -> {
                // Sets SortType to Subscribers, Time or Topical, one value per action.
                sendChange(FilterChange.SortChanged(SortType.Subscribers))
            }

            FilterAction.ReturnToFeed -> {
                sendChange(FilterChange.SortChanged(SortType.Time))
            }

            FilterAction.ApplyKeywords -> {
                sendChange(FilterChange.SortChanged(SortType.Topical))
            }

            is FilterAction.AddKeywordClick -> {
                // The keyword text comes from the action. Adding and removing are two separate
                // changes.
                sendChange(FilterChange.AddKeyword(action.keyword))
            }

            is FilterAction.RemoveKeywordClick -> {
                sendChange(FilterChange.RemoveKeyword(action.keyword))
            }

            FilterAction.HideAdvancedFilters -> {
                sendChange(FilterChange.ProgressVisibility(false))
                // Example: with fromPeriod = -1L and toPeriod = -1L, the period type goes back to
                // state.prevPeriod. If either bound is set, for example fromPeriod = 1000L, the
                // type stays as it is.
                if (state.fromPeriod == -1L && state.toPeriod == -1L) sendChange(FilterChange.PeriodTypeChanged(state.prevPeriod))
            }

            is FilterAction.SelectDatePeriod -> {
                sendChange(FilterChange.ProgressVisibility(false))
                // Hides the progress shown by ExpandFilterGroup, then stores both bounds exactly
                // as the action supplies them.
                sendChange(FilterChange.PeriodChanged(action.fromPeriod, action.toPeriod))
            }

            FilterAction.OpenSortPicker -> {
                applyFilter()
            }
        }
    }

    /**
     * Builds the result from state at the moment of the call, field for field, matching the fields
     * copied in the state initialiser. Changes sent after this call are not included.
     */
    private fun applyFilter() {
        val data = FilterData(
            filterType = state.filterType,
            addedTagList = state.addedTagList,
            excludedTagList = state.excludedTagList,
            currentRating = state.currentRating,
            user = state.user,
            community = state.community,
            isPostText = state.isPostText,
            isPostImage = state.isPostImage,
            isPostVideo = state.isPostVideo,
            isPostAuthors = state.isPostAuthors,
            isPostNsfw = state.isPostNsfw,
            ignorePeriod = state.ignorePeriod,
            period = state.period,
            fromPeriod = state.fromPeriod,
            toPeriod = state.toPeriod,
            isShowVisited = state.isShowVisited,
            showFirstType = state.showFirstType,
            communityType = state.communityType,
            sortType = state.sortType,
            keywordList = state.keywordList,
        )
        val result = FilterResult(data)
        // Uses the resultKey taken from FilterInputData, not FILTER_SEARCH_RESULT_KEY. Nothing is
        // sent if the router is null.
        router?.sendResult(state.resultKey, result)
    }

    private fun openSearch(type: SearchListType) {
        // The callback ignores any data that is not a SearchResult, including null. Only a valid
        // result becomes a FilterInfoChanged.
        router?.openSearchList(FILTER_SEARCH_RESULT_KEY, type) { data ->
            (data as? SearchResult)?.let {
                sendChange(FilterChange.FilterInfoChanged(it))
            }
        }
    }

    /**
     * Callers pass only the SavedStateHandle. The implementation must supply inputData, reducer,
     * mapper and workers.
     */
    interface Factory {
        fun create(stateHandle: SavedStateHandle): FilterViewModel
    }

    companion object {
        /**
         * This key is used only for search-list round trips. Filter results are returned under
         * state.resultKey instead.
         */
        private const val FILTER_SEARCH_RESULT_KEY = "FILTER_FLOW_SEARCH_RESULT_KEY"
    }
}

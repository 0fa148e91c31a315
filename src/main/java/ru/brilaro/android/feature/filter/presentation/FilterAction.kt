/*
 * Lists the actions the filter screen can emit as one sealed hierarchy under UiAction, so a when
 * over FilterAction can cover every case without an else branch. Actions with no payload are
 * singleton objects, and those carrying data are data classes compared by value.
 */
package ru.brilaro.android.feature.filter.presentation

import ru.brilaro.android.common.arch.presentation.UiAction

sealed class FilterAction: UiAction {
    /**
     * Carries the tag as a plain String. RemoveExcludeTag has the same shape but is a separate
     * type, so a handler can tell the two tag lists apart.
     */
    data class RemoveTag(val tag: String) : FilterAction()
    data class RemoveKeywordClick(val keyword: String) : FilterAction()
    data class AddKeywordClick(val keyword: String) : FilterAction()
    object ClearAllFilters : FilterAction()
    /**
     * Position is a raw Int index, and no range is checked here.
     */
    data class RatingChanged(val position: Int) : FilterAction()
    object RefreshResults : FilterAction()
    object ApplyFilters : FilterAction()
    object ResetFilters : FilterAction()
    object LoadMore : FilterAction()
    data class RemoveExcludeTag(val tag: String) : FilterAction()
    object ApplyKeywords : FilterAction()
    object OpenPeriodPicker : FilterAction()
    object OpenCommunityPicker : FilterAction()
    object OpenPostTypePicker : FilterAction()
    object OpenSortPicker : FilterAction()
    /**
     * Holds the start and end of the period as two Long values, in that order; nothing here checks
     * that the start is not after the end.
     */
    data class SelectDatePeriod(val fromPeriod: Long, val toPeriod: Long) : FilterAction()
    object OpenSearchHistory : FilterAction()
    object ShowAdvancedFilters : FilterAction()
    object HideAdvancedFilters : FilterAction()
    object ExpandFilterGroup : FilterAction()
    object CollapseFilterGroup : FilterAction()
    object ToggleShowFirst : FilterAction()
    object ToggleShowVisited : FilterAction()
    object OpenRatingFilter : FilterAction()
    object CloseRatingFilter : FilterAction()
    object SubmitSearch : FilterAction()
    object CancelSearch : FilterAction()
    object OpenKeywordInput : FilterAction()
    object CloseKeywordInput : FilterAction()
    object OpenTagInput : FilterAction()
    object CloseTagInput : FilterAction()
    object SaveFilters : FilterAction()
    object DiscardFilters : FilterAction()
    object ClearSearchHistory : FilterAction()
    object OpenHelp : FilterAction()
    object CloseHelp : FilterAction()
    object ShowEmptyState : FilterAction()
    object RetryLoading : FilterAction()
    object ShowError : FilterAction()
    object HideError : FilterAction()
    object ReturnToFeed : FilterAction()
}

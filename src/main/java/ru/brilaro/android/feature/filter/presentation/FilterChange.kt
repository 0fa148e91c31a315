/*
 * Sealed UiChange subtypes, each carrying only the value it sets. Payload-free objects such as
 * ClearSelection and ClearPeriod act as plain signals, and each is a single shared instance.
 */
package ru.brilaro.android.feature.filter.presentation

import filteroptions.CommunityType
import filteroptions.ContentType
import filteroptions.IgnorePeriod
import filteroptions.PeriodType
import filteroptions.ShowFirstType
import filteroptions.SortType
import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.feature.search_list.SearchResult

/**
 * Changes the filter view model hands to FilterReducer.
 */
sealed class FilterChange: UiChange {
    data class ProgressVisibility(val isVisible: Boolean) : FilterChange()
    object ClearSelection : FilterChange()
    /**
     * Carries the same Int position as FilterAction.RatingChanged.
     */
    data class RatingChangedEvent(val position: Int) : FilterChange()
    data class RemoveTagChange(val tag: String) : FilterChange()
    data class RemoveExcludeTagChange(val tag: String) : FilterChange()
    data class PeriodTypeChanged(val periodType: PeriodType) : FilterChange()
    data class CommunityTypeChanged(val communityType: CommunityType) : FilterChange()
    data class PostTypeChanged(val postType: ContentType) : FilterChange()
    data class SortChanged(val sortOrder: SortType) : FilterChange()
    /**
     * Mirrors the two Long fields of FilterAction.SelectDatePeriod, start first, so the values can
     * pass through unchanged.
     */
    data class PeriodChanged(val fromPeriod: Long, val toPeriod: Long) : FilterChange()
    /**
     * Carries a whole SearchResult rather than separate fields.
     */
    data class FilterInfoChanged(val resultData: SearchResult) : FilterChange()
    data class AddKeyword(val keyword: String) : FilterChange()
    object ClearPeriod : FilterChange()
    data class ShowFirstChanged(val showFirst: ShowFirstType) : FilterChange()
    data class VisitedChanged(val showVisited: Boolean) : FilterChange()
    data class RemoveKeyword(val keyword: String) : FilterChange()

    /**
     * Spans several lines but has the same single-value shape as the other type-change subtypes.
     */
    data class IgnorePeriodTypeChanged(
        val ignorePeriodType: IgnorePeriod
    ) : FilterChange()
}

package ru.brilaro.android.feature.filter.presentation

import filters.CommunityType2
import filters.ContentType
import filters.IgnorePeriod2
import filters.PeriodType
import filters.ShowFirstType
import filters.SortType
import ru.brilaro.android.common.arch.presentation.ItemState
import ru.brilaro.android.feature.search_list.SearchResult

/**
 * Names like RatingChanged, RemoveTag and RemoveExcludeTag repeat those in FilterAction but are
 * separate types, so code using both must qualify them.
 */
sealed class FilterChange: ItemState {
    data class ProgressVisibility(val isVisible: Boolean) : FilterChange()
    object ClearSelection : FilterChange()
    data class RatingChanged(val position: Int) : FilterChange()
    data class RemoveTag(val tag: String) : FilterChange()
    data class RemoveExcludeTag(val tag: String) : FilterChange()
    data class PeriodTypeChanged(val data: PeriodType) : FilterChange()
    data class CommunityTypeChanged(val data: CommunityType2) : FilterChange()
    data class PostTypeChanged(val data: ContentType) : FilterChange()
    data class SortChanged(val data: SortType) : FilterChange()
    /**
     * The pair is stored as given, with no check that fromPeriod precedes toPeriod.
     */
    data class PeriodChanged(val fromPeriod: Long, val toPeriod: Long) : FilterChange()
    data class FilterInfoChanged(val resultData: SearchResult) : FilterChange()
    data class AddKeyword(val keyword: String) : FilterChange()
    object ClearPeriod : FilterChange()
    data class ShowFirstChanged(val data: ShowFirstType) : FilterChange()
    data class VisitedChanged(val isShowVisited: Boolean) : FilterChange()
    data class RemoveKeyword(val keyword: String) : FilterChange()

    data class IgnorePeriodTypeChanged(
        val data: IgnorePeriod2
    ) : FilterChange()
}

/*
 * Holds an immutable snapshot of the filter screen as built by FilterPresentationMapper. The tag,
 * keyword, user and community fields hold ready-to-render list items, while the remaining fields
 * repeat FilterState values.
 */
package ru.brilaro.android.feature.filter.presentation

import filteroptions.CommunityType
import filteroptions.FilterType
import filteroptions.IgnorePeriod
import filteroptions.PeriodType
import filteroptions.ShowFirstType
import filteroptions.SortType
import ru.brilaro.android.common.arch.presentation.UiModel

/**
 * Implements UiModel itself, so the whole screen snapshot can go wherever a UiModel is expected.
 * Data class equality lets two identical snapshots compare equal.
 */
data class FilterPresentationModel(
    val isProgressVisible: Boolean,
    val filterType: FilterType,

    val addedTags: List<UiModel>,
    val excludedTags: List<UiModel>,

    val rating: List<Int>,
    val currentRating: Int,

    val users: List<UiModel>,
    val community: List<UiModel>,

    val isPostText: Boolean,
    val isPostImage: Boolean,
    val isPostVideo: Boolean,
    val isPostAuthors: Boolean,
    val isPostNsfw: Boolean,

    val ignorePeriod: IgnorePeriod,
    val period: PeriodType,
    val isShowVisited: Boolean,
    val showFirstType: ShowFirstType,
    val communityType: CommunityType,
    val sortType: SortType,
    val fromPeriod: Long,
    val toPeriod: Long,

    val keywords: List<UiModel>
) : UiModel

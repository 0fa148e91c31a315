/*
 * Holds every post filter setting as one immutable Parcelable value, grouped into tag, rating,
 * user, community, post type, ignore, period, visited, ordering and keyword sections. The
 * Parcelize plugin generates the parcel code, which lets FilterBundleKt put the value into a
 * Bundle, and DEFAULT supplies the starting state.
 */
package ru.brilaro.android.feature.filter.presentation

import android.os.Parcelable
import filteroptions.CommunityType
import filteroptions.FilterType
import filteroptions.IgnorePeriod
import filteroptions.PeriodType
import filteroptions.ShowFirstType
import filteroptions.SortType
import kotlinx.parcelize.Parcelize

/**
 * The generated parcel code writes the lists element by element, so ShortUser and ShortCommunity
 * need parcel support of their own.
 */
@Parcelize
data class FilterData(
    // tag
    val filterType: FilterType,
    val addedTagList: List<String>,
    val excludedTagList: List<String>,
    // user rating
    val currentRating: Int,
    // user
    val user: List<ShortUser>,
    // community
    val community: List<ShortCommunity>,
    // post type
    val isPostText: Boolean,
    val isPostImage: Boolean,
    val isPostVideo: Boolean,
    val isPostAuthors: Boolean,
    val isPostNsfw: Boolean,
    // ignore post
    val ignorePeriod: IgnorePeriod,
    // period
    val period: PeriodType,
    val fromPeriod: Long,
    val toPeriod: Long,
    // show visited
    val isShowVisited: Boolean,
    // show first
    val showFirstType: ShowFirstType,
    // community type
    val communityType: CommunityType,
    // sort type
    val sortType: SortType,
    // keyword
    val keywordList: List<String>,
) : Parcelable {
    companion object {
        /**
         * fromBundle uses this value when no filter is stored: all lists start empty, every post
         * type flag is off and visited posts are shown.
         */
        val DEFAULT = FilterData(
            filterType = FilterType.Empty,
            addedTagList = listOf(),
            excludedTagList = listOf(),
            currentRating = 666,
            user = listOf(),
            community = listOf(),
            isPostText = false,
            isPostImage = false,
            isPostVideo = false,
            isPostAuthors = false,
            isPostNsfw = false,
            ignorePeriod = IgnorePeriod.Week,
            period = PeriodType.AllTime,
            fromPeriod = -1,
            toPeriod = -1,
            isShowVisited = true,
            showFirstType = ShowFirstType.Fresh,
            communityType = CommunityType.All,
            sortType = SortType.Topical,
            keywordList = listOf(),
        )
    }
}

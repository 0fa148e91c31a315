/*
 * Holds every setting of a post filter screen as one immutable value, and writes it to and
 * rebuilds it from an Android Parcel. writeToParcel lays the fields out in a fixed sequence, and
 * CREATOR.createFromParcel reads them back in that same sequence, so both must change together.
 * Enums are stored by constant name and booleans as 1 or 0 ints. The int, user and community lists
 * each carry their size first. The companion's default supplies a shared starting value.
 */
package ru.brilaro.android.feature.filter.presentation

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import filteroptions.CommunityType
import filteroptions.IgnorePeriod
import filteroptions.PeriodType
import filteroptions.ShowFirstType
import filteroptions.SortType
import filteroptions.FilterType
import ru.brilaro.android.common.arch.presentation.UIState

/**
 * Every field is a val, so changed states come from copy(). When a caller omits fromPeriod and
 * toPeriod, they fall back to -1.
 */
data class FilterState(
    val isProgressVisible: Boolean,
    val resultKey: String,
    val filterType: FilterType,
    val addedTagList: List<String>,
    val excludedTagList: List<String>,
    val currentRating: Int,
    val rating: List<Int>,
    val user: List<ShortUser>,
    val community: List<ShortCommunity>,
    val isPostText: Boolean,
    val isPostImage: Boolean,
    val isPostVideo: Boolean,
    val isPostAuthors: Boolean,
    val isPostNsfw: Boolean,
    val ignorePeriod: IgnorePeriod,
    val period: PeriodType,
    val fromPeriod: Long = -1,
    val toPeriod: Long = -1,
    val prevPeriod: PeriodType,
    val isShowVisited: Boolean,
    val showFirstType: ShowFirstType,
    val communityType: CommunityType,
    val sortType: SortType,
    val keywordList: List<String>,
) : UIState {

    /**
     * Adding, removing or reordering a write here without the matching read in createFromParcel
     * shifts every later value, and reading then fails or yields wrong data.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (this.isProgressVisible) 1 else 0)
        out.writeString(this.resultKey)
        // Only the constant name is stored, so on reading, a name missing from FilterType makes
        // valueOf throw IllegalArgumentException.
        out.writeString(this.filterType.name)
        out.writeStringList(this.addedTagList)
        out.writeStringList(this.excludedTagList)
        out.writeInt(this.currentRating)
        // The size goes first so the reader knows how many ints follow, and an empty list writes
        // just 0. For the default eleven-entry list, this writes 12 ints.
        out.writeInt(rating.size)
        rating.forEach(out::writeInt)
        out.writeInt(user.size)
        // Each user writes its fields inline with no per-item marker, so ShortUser's reading side
        // must consume exactly what this call emits.
        user.forEach { it.writeToParcel(out, flags) }
        out.writeInt(community.size)
        community.forEach { it.writeToParcel(out, flags) }
        out.writeInt(if (this.isPostText) 1 else 0)
        out.writeInt(if (this.isPostImage) 1 else 0)
        out.writeInt(if (this.isPostVideo) 1 else 0)
        out.writeInt(if (this.isPostAuthors) 1 else 0)
        out.writeInt(if (this.isPostNsfw) 1 else 0)
        out.writeString(this.ignorePeriod.name)
        out.writeString(this.period.name)
        out.writeLong(this.fromPeriod)
        out.writeLong(this.toPeriod)
        out.writeString(this.prevPeriod.name)
        out.writeInt(if (this.isShowVisited) 1 else 0)
        out.writeString(this.showFirstType.name)
        out.writeString(this.communityType.name)
        out.writeString(this.sortType.name)
        out.writeStringList(this.keywordList)
    }

    override fun describeContents() = 0

    companion object {

        /**
         * Every access returns the same DEFAULT_STATE instance. Since the state is immutable,
         * variants are made with copy().
         */
        val default: FilterState
            get() = DEFAULT_STATE

        /**
         * currentRating starts equal to the first entry of rating, and period and prevPeriod both
         * start at AllTime. fromPeriod and toPeriod take their -1 defaults.
         */
        private val DEFAULT_STATE: FilterState = FilterState(
            isProgressVisible = false,
            resultKey = "",
            filterType = FilterType.Empty,
            addedTagList = emptyList(),
            excludedTagList = emptyList(),
            currentRating = 666,
            rating = listOf(666, -100, 0, 25, 100, 250, 500, 1000, 2500, 5000, 10000),
            user = emptyList(),
            community = emptyList(),
            isPostText = false,
            isPostImage = false,
            isPostVideo = false,
            isPostAuthors = false,
            isPostNsfw = false,
            ignorePeriod = IgnorePeriod.Week,
            period = PeriodType.AllTime,
            prevPeriod = PeriodType.AllTime,
            isShowVisited = true,
            showFirstType = ShowFirstType.Fresh,
            communityType = CommunityType.All,
            sortType = SortType.Topical,
            keywordList = emptyList()
        )
        @JvmField
        val CREATOR: Parcelable.Creator<FilterState> = object : Parcelable.Creator<FilterState> {

            // Reads fields in the same order as writeToParcel writes them
            override fun createFromParcel(parcel: Parcel): FilterState {
                // Any nonzero int reads as true, matching the 1 or 0 written for each boolean.
                val isProgressVisible: Boolean = parcel.readInt() != 0
                val resultKey: String? = parcel.readString()
                // If a null string is read here, !! throws a NullPointerException rather than
                // building a partial state.
                val filterType: FilterType = FilterType.valueOf(parcel.readString()!!)
                val addedTagList: List<String>? = parcel.createStringArrayList()
                val excludedTagList: List<String>? = parcel.createStringArrayList()
                val currentRating: Int = parcel.readInt()
                // The list is presized with the read count. With a count of 0, nothing is added
                // and the list stays empty.
                val ratingCount: Int = parcel.readInt()
                val rating = ArrayList<Int>(ratingCount).apply {
                    repeat(ratingCount) { add(parcel.readInt()) }
                }
                val userCount: Int = parcel.readInt()
                val userList: MutableList<ShortUser> = ArrayList(userCount)
                for (i in 0 until userCount) {
                    // Reading goes through the parcelize creator for ShortUser while writing
                    // called writeToParcel directly, so both depend on that class keeping one
                    // layout.
                    userList.add(parcelableCreator<ShortUser>().createFromParcel(parcel))
                }
                val communityCount: Int = parcel.readInt()
                val communityList: MutableList<ShortCommunity> = ArrayList(communityCount)
                for (i in 0 until communityCount) {
                    communityList.add(parcelableCreator<ShortCommunity>().createFromParcel(parcel))
                }
                val isPostText: Boolean = parcel.readInt() != 0
                val isPostImage: Boolean = parcel.readInt() != 0
                val isPostVideo: Boolean = parcel.readInt() != 0
                val isPostAuthors: Boolean = parcel.readInt() != 0
                val isPostNsfw: Boolean = parcel.readInt() != 0
                val ignorePeriod: IgnorePeriod = IgnorePeriod.valueOf(parcel.readString()!!)
                val period: PeriodType = PeriodType.valueOf(parcel.readString()!!)
                val fromPeriod: Long = parcel.readLong()
                val toPeriod: Long = parcel.readLong()
                val prevPeriod: PeriodType = PeriodType.valueOf(parcel.readString()!!)
                val isShowVisited: Boolean = parcel.readInt() != 0
                val showFirstType: ShowFirstType = ShowFirstType.valueOf(parcel.readString()!!)
                val communityType: CommunityType = CommunityType.valueOf(parcel.readString()!!)
                val sortType: SortType = SortType.valueOf(parcel.readString()!!)
                val keywords: List<String>? = parcel.createStringArrayList()
                // The string lists are unwrapped with !!, so a null from createStringArrayList
                // ends unparceling with a NullPointerException.
                return FilterState(
                    isProgressVisible = isProgressVisible,
                    resultKey = resultKey!!,
                    filterType = filterType,
                    addedTagList = addedTagList!!,
                    excludedTagList = excludedTagList!!,
                    currentRating = currentRating,
                    rating = rating,
                    user = userList,
                    community = communityList,
                    isPostText = isPostText,
                    isPostImage = isPostImage,
                    isPostVideo = isPostVideo,
                    isPostAuthors = isPostAuthors,
                    isPostNsfw = isPostNsfw,
                    ignorePeriod = ignorePeriod,
                    period = period,
                    fromPeriod = fromPeriod,
                    toPeriod = toPeriod,
                    prevPeriod = prevPeriod,
                    isShowVisited = isShowVisited,
                    showFirstType = showFirstType,
                    communityType = communityType,
                    sortType = sortType,
                    keywordList = keywords!!
                )
            }

            // Returns an array of nulls of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<FilterState?> = arrayOfNulls(size)
        }
    }
}

/*
 * Holds the profile screen's UI state as an immutable value and lets it cross process or
 * saved-state boundaries by hand-written parceling. writeToParcel emits every field in a fixed
 * sequence, and CREATOR.createFromParcel reads them back in exactly that sequence to rebuild the
 * constructor call. The two methods share no state; they agree only by order, so any field added,
 * removed or reordered must change both in the same place. The companion's `empty` instance is the
 * starting value before any data loads.
 */
package ru.brilaro.android.feature.flow_profile.presentation

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import filteroptions.FilterType
import filteroptions.ShowFirstType
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.data.post.model.Post
import ru.brilaro.android.data.user.model.Profile
import ru.brilaro.android.data.user.model.UserInfo
import ru.brilaro.android.feature.filter.presentation.FilterData

/**
 * Every field is a val, so state changes produce new instances through the data-class copy, and
 * equality compares all fields.
 */
data class ProfileFlowState(
    val isDataInitialized: Boolean,
    val isProgressVisible: Boolean,
    val isPostProgressVisible: Boolean,
    val isPageProgressVisible: Boolean,
    val isSubscribeInProcess: Boolean,
    val ignoreRuleId: Int,

    val profile: Profile,
    val formattedNote: String,
    val isNoteSaved: Boolean,
    val userInfo: UserInfo,
    val isLoadProfileError: Boolean,
    val posts: List<Post>,
    val page: Int,
    val hasNextPage: Boolean,
    val sortType: ProfileSortType,
    val sortDesc: Boolean,
    val needShowSortButton: Boolean,
    val isSearchMode: Boolean,
    val searchQuery: String,

    val filterData: FilterData,

    val isProfileDeleted: Boolean,
    val isProfileDeletedError: Boolean,

    val isNeedShowPopup: Boolean,
    val avatarInProgress: Boolean,
) : UIState, Parcelable {

    companion object {
        /**
         * The getter returns the same EMPTY instance on each access rather than building a new
         * one.
         */
        val empty: ProfileFlowState get() = EMPTY

        /**
         * Starts with the main progress visible, on page 1 with hasNextPage true, so the first
         * load asks for a page; ignoreRuleId of -1 sits outside the values a real rule id would
         * take here.
         */
        private val EMPTY = ProfileFlowState(
            isDataInitialized = false,
            isProgressVisible = true,
            isPostProgressVisible = false,
            isPageProgressVisible = false,
            isSubscribeInProcess = false,
            ignoreRuleId = -1,

            profile = Profile.EMPTY,
            posts = emptyList(),
            userInfo = UserInfo.Empty,
            formattedNote = "",
            isNoteSaved = false,
            page = 1,
            isLoadProfileError = false,
            hasNextPage = true,
            sortType = ProfileSortType.TIME,
            sortDesc = false,
            needShowSortButton = false,
            isSearchMode = false,
            searchQuery = "",

            filterData = FilterData.DEFAULT.copy(
                filterType = FilterType.Profile,
                showFirstType = ShowFirstType.Fresh
            ),

            isProfileDeleted = false,
            isProfileDeletedError = false,

            isNeedShowPopup = false,
            avatarInProgress = false
        )

        @JvmField
        val CREATOR: Parcelable.Creator<ProfileFlowState> = object : Parcelable.Creator<ProfileFlowState> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                // Booleans travel as ints; any nonzero value reads back as true, matching the 1/0
                // written in writeToParcel.
                val isDataInitialized = readInt() != 0
                val isProgressVisible = readInt() != 0
                val isPostProgressVisible = readInt() != 0
                val isPageProgressVisible = readInt() != 0
                val isSubscribeInProcess = readInt() != 0
                val ignoreRuleId = readInt()

                // Nested objects are read from the same parcel at the current position, so each
                // must consume exactly what its own writeToParcel wrote.
                val profile = parcelableCreator<Profile>().createFromParcel(parcel)
                val formattedNote = readString()!!
                val isNoteSaved = readInt() != 0

                val userInfo = UserInfo.CREATOR.createFromParcel(parcel)
                val isLoadProfileError = readInt() != 0

                // The list is prefixed by its size: for three posts, 3 is written and then three
                // Post records, and the loop reads three back; an empty list writes 0 and maps to
                // an empty list.
                val postCount = readInt()
                val posts = (0 until postCount).map {
                    Post.CREATOR.createFromParcel(this)
                }

                val page = readInt()
                val hasNextPage = readInt() != 0
                // The enum travels by constant name, so valueOf throws IllegalArgumentException if
                // the name no longer matches a ProfileSortType constant.
                val sortType = ProfileSortType.valueOf(readString()!!)
                val sortDesc = readInt() != 0
                val needShowSortButton = readInt() != 0
                val isSearchMode = readInt() != 0
                // The !! holds because writeToParcel writes non-null String fields, so a null here
                // means the parcel is out of step with the writer.
                val searchQuery = readString()!!

                val filterData = parcelableCreator<FilterData>().createFromParcel(this)

                val isProfileDeleted = readInt() != 0
                val isProfileDeletedError = readInt() != 0

                val isNeedShowPopup = readInt() != 0
                val avatarInProgress = readInt() != 0

                // Arguments are positional, so their order must follow the constructor
                // declaration, not the read order.
                ProfileFlowState(
                    isDataInitialized,
                    isProgressVisible,
                    isPostProgressVisible,
                    isPageProgressVisible,
                    isSubscribeInProcess,
                    ignoreRuleId,

                    profile,
                    formattedNote,
                    isNoteSaved,
                    userInfo,
                    isLoadProfileError,
                    posts,
                    page,
                    hasNextPage,
                    sortType,
                    sortDesc,
                    needShowSortButton,
                    isSearchMode,
                    searchQuery,

                    filterData,

                    isProfileDeleted,
                    isProfileDeletedError,

                    isNeedShowPopup,
                    avatarInProgress
                )
            }

            // Returns an array of nulls of the requested size, as the Creator contract expects.
            override fun newArray(size: Int) = arrayOfNulls<ProfileFlowState>(size)
        }
    }

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, fl: Int) = with(out) {
        writeInt(if (isDataInitialized) 1 else 0)
        writeInt(if (isProgressVisible) 1 else 0)
        writeInt(if (isPostProgressVisible) 1 else 0)
        writeInt(if (isPageProgressVisible) 1 else 0)
        writeInt(if (isSubscribeInProcess) 1 else 0)
        writeInt(ignoreRuleId)

        profile.writeToParcel(out, fl)
        writeString(formattedNote)
        writeInt(if (isNoteSaved) 1 else 0)

        userInfo.writeToParcel(out, fl)
        writeInt(if (isLoadProfileError) 1 else 0)

        // Writes the count before the elements so the reader knows how many Post records to read.
        writeInt(posts.size)
        posts.forEach { it.writeToParcel(out, fl) }

        writeInt(page)
        writeInt(if (hasNextPage) 1 else 0)

        // Writes the name instead of the ordinal, so reordering enum constants does not shift
        // decoded values; renaming one does break reading.
        writeString(sortType.name)
        writeInt(if (sortDesc) 1 else 0)
        writeInt(if (needShowSortButton) 1 else 0)
        writeInt(if (isSearchMode) 1 else 0)
        writeString(searchQuery)

        // Written after the search fields and before the deleted flags, matching the read position
        // of filterData in createFromParcel.
        filterData.writeToParcel(out, fl)

        writeInt(if (isProfileDeleted) 1 else 0)
        writeInt(if (isProfileDeletedError) 1 else 0)

        writeInt(if (isNeedShowPopup) 1 else 0)
        writeInt(if (avatarInProgress) 1 else 0)
    }
}

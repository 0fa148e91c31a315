/*
 * Holds the tag list screen state and writes it to a Parcel so it can be saved and restored.
 * writeToParcel and TagListStateCreator must handle the fields in exactly the same order and
 * format, or a restored state gets shifted values. EMPTY is the starting point that the view model
 * adjusts with the requested order.
 */
package ru.brilaro.android.feature.tag_list.presentation

import android.os.Parcel
import android.os.Parcelable
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.data.tags.model.Tag

data class TagListState(
    val isProgressVisible: Boolean,
    val isAlphabetical: Boolean,
    val originalTags: List<Tag>,
    val searchQuery: String,
    val isSearchVisible: Boolean,
) : UIState, Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Fields are written in a fixed order that createFromParcel reads back positionally.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isProgressVisible) 1 else 0)
        out.writeInt(if (isAlphabetical) 1 else 0)
        // The size goes first so the reader knows how many Tag records follow.
        out.writeInt(originalTags.size)
        originalTags.forEach { it.writeToParcel(out, flags) }
        out.writeString(searchQuery)
        out.writeInt(if (isSearchVisible) 1 else 0)
    }

    class TagListStateCreator : Parcelable.Creator<TagListState> {
        /**
         * Arguments are evaluated left to right, matching the write order; booleans come back as
         * true for any nonzero int.
         */
        override fun createFromParcel(parcel: Parcel): TagListState = TagListState(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            List(parcel.readInt()) { Tag.CREATOR.createFromParcel(parcel) },
            parcel.readString()!!,
            parcel.readInt() != 0,
        )

        /**
         * Returns an array of nulls for the platform to fill.
         */
        override fun newArray(size: Int): Array<TagListState?> = Array(size) { null }
    }

    companion object {
        /**
         * Starts with no tags, an empty query, and the search field shown.
         */
        val EMPTY: TagListState = TagListState(
            isProgressVisible = false,
            isAlphabetical = false,
            originalTags = emptyList(),
            searchQuery = "",
            isSearchVisible = true,
        )
        @JvmField
        val CREATOR: Parcelable.Creator<TagListState> = TagListStateCreator()
    }
}

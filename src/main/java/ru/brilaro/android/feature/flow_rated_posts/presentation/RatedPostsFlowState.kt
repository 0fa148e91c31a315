/*
 * Immutable flow state holding only the search text, made parcelable by hand so it can be written
 * to and restored from a Parcel as a single string.
 */
package ru.brilaro.android.feature.flow_rated_posts.presentation

import android.os.Parcel
import android.os.Parcelable
import ru.brilaro.android.common.arch.presentation.UIState

data class RatedPostsFlowState(val searchText: String) : UIState, Parcelable {

    companion object {
        /**
         * Shared empty-string instance that getEmpty returns as the starting state.
         */
        private val EMPTY: RatedPostsFlowState = RatedPostsFlowState("")
        fun getEmpty(): RatedPostsFlowState = EMPTY

        @JvmField
        val CREATOR: Parcelable.Creator<RatedPostsFlowState> = object : Parcelable.Creator<RatedPostsFlowState> {
            override fun createFromParcel(parcel: Parcel): RatedPostsFlowState {
                // Reads back the one string writeToParcel wrote; the read order must match the
                // write order if fields are added.
                return RatedPostsFlowState(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<RatedPostsFlowState?> {
                return arrayOfNulls(size)
            }
        }
    }

    fun withSearchText(searchText: String): RatedPostsFlowState {
        return RatedPostsFlowState(searchText = searchText)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(searchText)
    }
}

/*
 * Holds the duplicates screen state, a progress flag and a post list, and writes it to a Parcel
 * and reads it back by hand.
 */
package ru.brilaro.android.feature.write_post.duplicates.presentation

import android.os.Parcel
import android.os.Parcelable
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.data.post.model.DuplicatePost

data class DuplicatesState(
    val isProgressVisible: Boolean,
    val duplicates: List<DuplicatePost>,
) : UIState, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This writer and createFromParcel must keep the same order: the flag as an int, then the list
     * size, then each post in list order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            // The flag is stored as 1 or 0; reading treats any nonzero int as true.
            writeInt(if (isProgressVisible) 1 else 0)
            writeInt(duplicates.size)
            duplicates.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        private val EMPTY = DuplicatesState(
            isProgressVisible = false,
            duplicates = emptyList()
        )

        /**
         * Returns the same instance on every call; new states come from copy() and leave it
         * unchanged.
         */
        fun getEmpty(): DuplicatesState = EMPTY

        @SuppressWarnings("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<DuplicatesState> = object : Parcelable.Creator<DuplicatesState> {
            override fun createFromParcel(parcel: Parcel): DuplicatesState {
                val isProgressVisible = parcel.readInt() != 0
                val duplicatesSize = parcel.readInt()
                // Capacity matches the stored size; with a size of 0 the repeat body never runs
                // and the list stays empty.
                val duplicates = ArrayList<DuplicatePost>(duplicatesSize).apply {
                    repeat(duplicatesSize) {
                        add(DuplicatePost.CREATOR.createFromParcel(parcel))
                    }
                }
                return DuplicatesState(
                    isProgressVisible = isProgressVisible,
                    duplicates = duplicates
                )
            }

            override fun newArray(size: Int): Array<DuplicatesState?> = arrayOfNulls(size)
        }
    }
}

/*
 * Holds the progress flag and search text, and writes them to a Parcel so the state can be saved
 * and restored.
 */
package ru.brilaro.android.feature.flow_saved.presentation

import android.os.Parcel
import android.os.Parcelable

import ru.brilaro.android.common.arch.presentation.UIState

data class SavedFlowState(
    val isProgressVisible: Boolean,
    val searchInput: String,
) : UIState {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean is stored as an int, 1 or 0; CREATOR reads any nonzero value as true.
        parcel.writeInt(if (isProgressVisible) 1 else 0)
        parcel.writeString(searchInput)
    }

    override fun describeContents(): Int = 0

    companion object {
        val EMPTY = SavedFlowState(
            isProgressVisible = false,
            searchInput = "",
        )
        @JvmField
        val CREATOR = object : Parcelable.Creator<SavedFlowState> {
            // Fields are read in the same order writeToParcel writes them, and changing one order
            // without the other breaks restores; the !! throws if the string read is null.
            override fun createFromParcel(parcel: Parcel) = SavedFlowState(
                parcel.readInt() != 0,
                parcel.readString()!!
            )
            override fun newArray(size: Int) = arrayOfNulls<SavedFlowState>(size)
        }
    }
}

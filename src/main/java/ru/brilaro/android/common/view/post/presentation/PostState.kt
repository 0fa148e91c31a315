/*
 * Represents the post screen's single, stateless state as a Parcelable singleton, so restoring it
 * from saved state always yields the same object.
 */
package ru.brilaro.android.common.view.post.presentation

import android.os.Parcel
import android.os.Parcelable
import ru.brilaro.android.common.arch.presentation.UIState

object PostState : UIState, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }


    @JvmField
    val CREATOR = object : Parcelable.Creator<PostState> {
        override fun createFromParcel(parcel: Parcel): PostState {
            // Reads the int that writeToParcel writes, which keeps the parcel position aligned.
            parcel.readInt()
            return PostState
        }

        override fun newArray(size: Int): Array<PostState?> {
            return arrayOfNulls(size)
        }

    }
}

/*
 * Holds the popular-tag screen state, a single progress flag, and implements Parcelable by hand so
 * the state can be written out and restored.
 */
package ru.brilaro.android.feature.tag_popular.presentation

import android.os.Parcel
import android.os.Parcelable

import ru.brilaro.android.common.arch.presentation.UIState

data class PopularTagState(
    val isProgressVisible: Boolean
) : UIState {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The boolean is written as an int, 1 for true and 0 for false, and createFromParcel reads
        // it back in the same position.
        out.writeInt(if (isProgressVisible) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * The getter returns the one shared EMPTY instance, which has progress hidden.
         */
        val empty get() = EMPTY
        private val EMPTY = PopularTagState(
            isProgressVisible = false
        )

        @JvmField
        val CREATOR: Parcelable.Creator<PopularTagState> = object : Parcelable.Creator<PopularTagState> {
            override fun createFromParcel(parcel: Parcel): PopularTagState {
                // Any nonzero int reads as true, so a written 1 restores as visible progress.
                return PopularTagState(
                    isProgressVisible = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<PopularTagState?> {
                return arrayOfNulls(size)
            }
        }
    }
}

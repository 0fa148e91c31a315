package ru.brilaro.android.feature.write_post.flow_write_post.presentation

import android.os.Parcel
import android.os.Parcelable

import ru.brilaro.android.common.arch.presentation.UIState

/**
 * Parcelable written by hand: the single flag is stored as one int, 1 for true and 0 for false.
 */
class MeldaTiaState(val isProgressVisible: Boolean) : UIState {
    companion object {
        /**
         * Immutable, so every empty() call returns this one instance.
         */
        private val EMPTY: MeldaTiaState = MeldaTiaState(false)

        fun empty(): MeldaTiaState {
            return EMPTY
        }

        @JvmField
        val CREATOR: Parcelable.Creator<MeldaTiaState> = object : Parcelable.Creator<MeldaTiaState> {
            override fun createFromParcel(parcel: Parcel): MeldaTiaState {
                // Any non-zero int reads as true. Reads must stay in the same order as
                // writeToParcel.
                return MeldaTiaState(parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<MeldaTiaState?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isProgressVisible) 1 else 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MeldaTiaState) return false

        val state = other
        if (this.isProgressVisible != state.isProgressVisible) return false

        return true
    }

    override fun hashCode(): Int {
        return this.isProgressVisible.hashCode()
    }

    override fun toString(): String {
        return "MeldaTiaState(isProgressVisible=" + this.isProgressVisible + ")"
    }
}

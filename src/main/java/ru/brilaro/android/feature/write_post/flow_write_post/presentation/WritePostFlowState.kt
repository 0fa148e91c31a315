/*
 * Holds the flow's only UI state, a progress flag. The state is made Parcelable by writing the
 * flag as an int. Equality, hashing and the text form all depend on that flag alone.
 */
package ru.brilaro.android.feature.write_post.flow_write_post.presentation

import android.os.Parcel
import android.os.Parcelable

import ru.brilaro.android.common.arch.presentation.UIState

class WritePostFlowState(val isProgressVisible: Boolean) : UIState {
    companion object {
        /**
         * Shared by every empty() call. The single field is a val, so this instance cannot change.
         */
        private val EMPTY: WritePostFlowState = WritePostFlowState(false)

        fun empty(): WritePostFlowState {
            return EMPTY
        }

        @JvmField
        val CREATOR: Parcelable.Creator<WritePostFlowState> = object : Parcelable.Creator<WritePostFlowState> {
            override fun createFromParcel(parcel: Parcel): WritePostFlowState {
                // Any non-zero int reads back as true. writeToParcel stores true as 1, so a round
                // trip of true gives 1, and 1 != 0 yields true.
                return WritePostFlowState(parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<WritePostFlowState?> {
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
        if (other !is WritePostFlowState) return false

        val state = other
        if (this.isProgressVisible != state.isProgressVisible) return false

        return true
    }

    override fun hashCode(): Int {
        return this.isProgressVisible.hashCode()
    }

    override fun toString(): String {
        return "WritePostFlowState(isProgressVisible=" + this.isProgressVisible + ")"
    }
}

/*
 * Holds the auth progress visibility flag and writes it to a Parcel by hand as one int.
 */
package ru.brilaro.android.feature.flow_auth.presentation

import android.os.Parcel
import android.os.Parcelable
import ru.brilaro.android.common.arch.presentation.UIState

data class AuthFlowState(val isProgressVisible: Boolean) : UIState, Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // createFromParcel reads any nonzero int as true, so writing 1 or 0 round-trips the flag.
        out.writeInt(if (isProgressVisible) 1 else 0)
    }

    class ParcelCreator : Parcelable.Creator<AuthFlowState> {
        override fun createFromParcel(parcel: Parcel) = AuthFlowState(parcel.readInt() != 0)
        override fun newArray(size: Int) = arrayOfNulls<AuthFlowState>(size)
    }

    companion object {

        val EMPTY = AuthFlowState(false)

        /**
         * JvmField makes CREATOR a static field, which is where Android looks up a Parcelable
         * creator.
         */
        @Suppress("unused")
        @JvmField
        val CREATOR = ParcelCreator()
    }
}

/*
 * Holds an immutable snapshot of the change-password screen: loading flag, both typed passwords
 * and both error flags. It is written to and read from a Parcel by hand. The field order in
 * writeToParcel and createFromParcel must match exactly.
 */
package ru.brilaro.android.feature.change_password.presentation

import android.os.Parcel
import android.os.Parcelable
import ru.brilaro.android.common.arch.presentation.UIState

data class ChangePasswordState(
    val isLoading: Boolean,
    val currentPassword: String,
    val newPassword: String,
    val newPasswordError: Boolean,
    val currentPasswordError: Boolean,
) : UIState {

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.run {
            // Booleans are stored as 1 or 0 and read back as "not zero".
            writeInt(if (isLoading) 1 else 0)
            writeString(currentPassword)
            writeString(newPassword)
            writeInt(if (newPasswordError) 1 else 0)
            writeInt(if (currentPasswordError) 1 else 0)
        }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<ChangePasswordState> {
        /**
         * The read order mirrors the write order. The non-null assertions hold because the written
         * strings are non-null properties.
         */
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            ChangePasswordState(
                readInt() != 0,
                readString()!!,
                readString()!!,
                readInt() != 0,
                readInt() != 0
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<ChangePasswordState>(size)
    }

    companion object {
        /**
         * Starting state: not loading, both fields empty, no errors.
         */
        val EMPTY = ChangePasswordState(
            false, "", "", newPasswordError = false,
            currentPasswordError = false
        )

        /**
         * JvmField exposes CREATOR as the static field that Parcelable unmarshalling looks up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ChangePasswordState> = Creator()
    }
}

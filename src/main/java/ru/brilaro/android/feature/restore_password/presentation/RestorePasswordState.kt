/*
 * Holds the restore-password screen state and saves and restores it through a Parcel; the
 * companion rebuilds instances and supplies the initial state.
 */
package ru.brilaro.android.feature.restore_password.presentation

import android.os.Parcel
import android.os.Parcelable
import ru.brilaro.android.common.arch.presentation.InputStatus
import ru.brilaro.android.common.arch.presentation.UIState

data class RestorePasswordState(
    val isLoading: Boolean,
    val emailPhone: String,
    val emailPhoneError: InputStatus,
    val isEmailSent: Boolean,
) : UIState {

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Booleans are written as 1 or 0 and read back as nonzero meaning true; createFromParcel
        // must read the fields in this exact order.
        out.writeInt(if(isLoading) 1 else 0)
        out.writeString(emailPhone)
        out.writeParcelable(emailPhoneError, flags)
        out.writeInt(if(isEmailSent) 1 else 0)
    }

    // Parcelable creator; also holds the initial empty state
    companion object CREATOR : Parcelable.Creator<RestorePasswordState> {
        /**
         * One instance serves every caller of empty; the data class fields are read-only, so any
         * change goes through copy.
         */
        private val EMPTY = RestorePasswordState(
            isLoading = false,
            emailPhone = "",
            emailPhoneError = InputStatus.Empty,
            isEmailSent = false,
        )
        val empty get() = EMPTY

        /**
         * The !! calls throw NullPointerException if the Parcel lacks the string or the status.
         */
        override fun createFromParcel(parcel: Parcel): RestorePasswordState {
            return RestorePasswordState(
                isLoading = parcel.readInt() != 0,
                emailPhone = parcel.readString()!!,
                emailPhoneError = parcel.readParcelable(RestorePasswordState::class.java.classLoader)!!,
                isEmailSent = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<RestorePasswordState?> {
            return arrayOfNulls(size)
        }
    }
}

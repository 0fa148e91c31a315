/*
 * Holds the change-email screen's password and email input, their two error flags and a loading
 * flag as an immutable state that can be written to a Parcel and rebuilt from one. writeToParcel
 * and CREATOR must handle the same five fields in the same order.
 */
package ru.brilaro.android.feature.change_email.presentation

import android.os.Parcel
import android.os.Parcelable
import ru.brilaro.android.common.arch.presentation.UIState

data class ChangeEmailState(
        val isLoading: Boolean,

        val password: String,
        val email: String,

        val passwordError: Boolean,
        val emailError: Boolean
) : UIState {

    companion object {
        /**
         * Starting state: nothing loading, both inputs empty and no errors shown.
         */
        val EMPTY = ChangeEmailState(
                isLoading = false,

                password = "",
                email = "",

                passwordError = false,
                emailError = false
        )

        @JvmField
        val CREATOR : Parcelable.Creator<ChangeEmailState> = object : Parcelable.Creator<ChangeEmailState> {
            // Reads fields in the order writeToParcel wrote them: loading int, password, email,
            // then the two error ints. Any nonzero int becomes true.
            override fun createFromParcel(parcel: Parcel) = ChangeEmailState(
                    isLoading = parcel.readInt() != 0,

                    password = parcel.readString()!!,
                    email = parcel.readString()!!,

                    passwordError = parcel.readInt() != 0,
                    emailError = parcel.readInt() != 0
            )
            override fun newArray(size : Int) = arrayOfNulls<ChangeEmailState>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each boolean is stored as 1 or 0.
        out.writeInt((if(isLoading) 1 else 0))

        out.writeString(password)
        out.writeString(email)

        out.writeInt((if(passwordError) 1 else 0))
        out.writeInt((if(emailError) 1 else 0))
    }
}

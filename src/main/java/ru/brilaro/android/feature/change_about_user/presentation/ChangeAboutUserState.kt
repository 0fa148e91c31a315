/*
 * Holds the about-user screen state (loading flag, entered text and validation flag) and writes it
 * to and reads it from a Parcel by hand, so it can be saved and restored.
 */
package ru.brilaro.android.feature.change_about_user.presentation

import android.os.Parcel
import android.os.Parcelable
import ru.brilaro.android.common.arch.presentation.UIState

data class ChangeAboutUserState(
    val isLoading: Boolean,
    val aboutUser: String,
    val aboutUserError: Boolean,
) : UIState, Parcelable {
    companion object {
        /**
         * Every createEmpty call returns this one instance; all fields are immutable vals, so
         * sharing it lets no edits leak between users.
         */
        private val EMPTY = ChangeAboutUserState(
            isLoading = false,
            aboutUser = "",
            aboutUserError = false
        )

        fun createEmpty() = EMPTY

        @JvmField
        val CREATOR = object : Parcelable.Creator<ChangeAboutUserState> {
            // Reads in the same order writeToParcel writes: Int, String, Int; booleans travel as 0
            // or 1, and any nonzero value reads back as true.
            override fun createFromParcel(parcel: Parcel) = ChangeAboutUserState(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<ChangeAboutUserState?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt((if (isLoading) 1 else 0))
        parcel.writeString(aboutUser)
        parcel.writeInt((if (aboutUserError) 1 else 0))
    }
}

/*
 * Holds one user note with its author's details and passes it through a Parcel. The id and then
 * five strings are written and read in one fixed order.
 */
package ru.brilaro.android.data.user.model

import android.os.Parcel
import android.os.Parcelable

data class Note(val userId: Int, val userName: String, val avatarUrl: String, val profileUrl: String, val text: String, val date: String) :
    Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(userId)
            writeString(userName)
            writeString(avatarUrl)
            writeString(profileUrl)
            writeString(text)
            writeString(date)
        }
    }

    class Creator : Parcelable.Creator<Note> {
        /**
         * Reads in exactly the write order, so swapping two readString calls would silently swap
         * fields. Each !! throws if a string comes back null.
         */
        override fun createFromParcel(parcel: Parcel): Note {
            return Note(
                userId = parcel.readInt(),
                userName = parcel.readString()!!,
                avatarUrl = parcel.readString()!!,
                profileUrl = parcel.readString()!!,
                text = parcel.readString()!!,
                date = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Note?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Note> = Creator()
    }
}

/*
 * Holds one user's posting limits and two permission flags, and lets them be passed through an
 * Android Parcel. writeToParcel writes every field in declaration order, and
 * Creator.createFromParcel reads them back in that same order. A field added or moved in one of
 * the two methods must be matched in the other, or every later value is read from the wrong slot.
 */
package ru.brilaro.android.data.user.model

import android.os.Parcel
import android.os.Parcelable

data class UserPermissions(
    val postMinTitle: Int,
    val postMaxTitle: Int,
    val postMaxText: Int,
    val postMaxBoldPercent: Int,
    val postMaxBlocksCount: Int,
    val postMaxMediaBlocks: Int,
    val postMaxUserCalls: Int,
    val userCanPostVideo: Boolean,
    val userCanAddNewPost: Boolean,
    val userAddNewPostError: String,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(postMinTitle)
        parcel.writeInt(postMaxTitle)
        parcel.writeInt(postMaxText)
        parcel.writeInt(postMaxBoldPercent)
        parcel.writeInt(postMaxBlocksCount)
        parcel.writeInt(postMaxMediaBlocks)
        parcel.writeInt(postMaxUserCalls)
        // Booleans are stored as ints 1 or 0 and read back with != 0, so any nonzero int restores
        // as true.
        parcel.writeInt(if (userCanPostVideo) 1 else 0)
        parcel.writeInt(if (userCanAddNewPost) 1 else 0)
        // The reader applies !! to this string, so a null in this slot would throw while
        // unparceling.
        parcel.writeString(userAddNewPostError)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserPermissions> = Creator()

        /**
         * EMPTY uses -1 for every numeric limit and false for both flags, so it permits nothing.
         */
        val EMPTY = UserPermissions(-1, -1, -1, -1, -1, -1, -1, userCanPostVideo = false, userCanAddNewPost = false, "")
    }

    class Creator : Parcelable.Creator<UserPermissions> {
        /**
         * Reads must follow writeToParcel exactly: seven ints, two flag ints, then the error
         * string.
         */
        override fun createFromParcel(parcel: Parcel): UserPermissions {
            return UserPermissions(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<UserPermissions?> {
            return arrayOfNulls(size)
        }
    }
}

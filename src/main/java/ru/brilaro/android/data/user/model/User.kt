/*
 * User record with an id, three strings and three flags, copied through a Parcel by hand.
 * writeToParcel writes the id, then name, avatar and profile, then the flags as ints. CREATOR must
 * read fields in exactly that order, because Parcel has no field names and a mismatch misreads
 * everything after it.
 */
package ru.brilaro.android.data.user.model

import android.os.Parcel
import android.os.Parcelable

data class User(
    val id: Int,
    val name: String,
    val avatar: String,
    val profile: String,
    val isApproved: Boolean,
    val isInSubs: Boolean,
    val isIgnored: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(avatar)
        dest.writeString(profile)
        // Each flag is written as 1 for true and 0 for false.
        dest.writeInt(if (isApproved) 1 else 0)
        dest.writeInt(if (isInSubs) 1 else 0)
        dest.writeInt(if (isIgnored) 1 else 0)
    }

    companion object {
        /**
         * Placeholder user; id -1 is the only field that differs from a zero or empty default.
         */
        val EMPTY = User(
            id = -1,
            name = "",
            avatar = "",
            profile = "",
            isApproved = false,
            isInSubs = false,
            isIgnored = false
        )

        @JvmField
        val CREATOR: Parcelable.Creator<User> = object : Parcelable.Creator<User> {
            override fun createFromParcel(source: Parcel): User {
                // Named arguments are evaluated in the order written, which keeps the reads
                // aligned with writeToParcel; !! throws on a null string.
                return User(
                    id = source.readInt(),
                    name = source.readString()!!,
                    avatar = source.readString()!!,
                    profile = source.readString()!!,
                    isApproved = source.readInt() != 0,
                    isInSubs = source.readInt() != 0,
                    isIgnored = source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<User?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Carries a registration id and user profile fields and makes them Parcelable, so writeToParcel
 * and Creator.createFromParcel must keep the same field order and types.
 */
package ru.brilaro.android.data.auth.model

import android.os.Parcel
import android.os.Parcelable

data class SocialRegister(
    val registerId: String,
    val userId: Int,
    val userName: String,
    val avatar: String,
    val rating: Double,
    val subscribersCount: Int,
    val isAddCommentPhotoBan: Boolean,
    val isActiveStoryDraft: Boolean,
    val minRatingToAddCommentPhoto: Int
) : Parcelable {

    /**
     * Writes the fields in declaration order, and createFromParcel reads them back in exactly this
     * order, so any change here must be mirrored there.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(registerId)
        out.writeInt(userId)
        out.writeString(userName)
        out.writeString(avatar)
        out.writeDouble(rating)
        out.writeInt(subscribersCount)
        // Both booleans are written as 1 or 0 and read back with a non-zero check.
        out.writeInt(if (isAddCommentPhotoBan) 1 else 0)
        out.writeInt(if (isActiveStoryDraft) 1 else 0)
        out.writeInt(minRatingToAddCommentPhoto)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SocialRegister> {
        override fun createFromParcel(`in`: Parcel): SocialRegister {
            // The !! reads throw a NullPointerException if a string slot in the parcel holds null.
            return SocialRegister(
                `in`.readString()!!,
                `in`.readInt(),
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readDouble(),
                `in`.readInt(),
                `in`.readInt() != 0,
                `in`.readInt() != 0,
                `in`.readInt()
            )
        }

        override fun newArray(size: Int): Array<SocialRegister?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Дефолтный набор данных.
         */
        val EMPTY = SocialRegister(
            "",
            -1,
            "",
            "",
            0.0,
            0,
            false,
            false,
            0
        )

        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable machinery looks
         * up by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SocialRegister> = Creator()
    }
}

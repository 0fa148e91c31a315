/*
 * Pairs a ConfirmType with an optional session id and makes them Parcelable. The enum is written
 * by name and sessionId is written as a nullable string.
 */
package ru.brilaro.android.data.settings.model

import confirmation.ConfirmType

import android.os.Parcel
import android.os.Parcelable

data class RemoveAccountType(
    val confirmType: ConfirmType,
    val sessionId: String?,
) : Parcelable {
    companion object {
        /**
         * Default instance: ConfirmType.INVALID with no session.
         */
        val EMPTY = RemoveAccountType(
            confirmType = ConfirmType.INVALID,
            sessionId = null,
        )

        @Suppress("unused") @JvmField
        val CREATOR: Parcelable.Creator<RemoveAccountType> =
            object : Parcelable.Creator<RemoveAccountType> {
                override fun createFromParcel(source: Parcel): RemoveAccountType =
                    RemoveAccountType(
                        confirmType = ConfirmType.valueOf(source.readString()!!),
                        sessionId = source.readString(),
                    )

                override fun newArray(size: Int): Array<RemoveAccountType?> =
                    arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(confirmType.name)
        dest.writeString(sessionId)
    }
}

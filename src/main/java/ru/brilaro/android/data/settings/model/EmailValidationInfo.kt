package ru.brilaro.android.data.settings.model

import android.os.Parcel
import android.os.Parcelable

data class EmailValidationInfo(
    val isValid: Boolean,
    val errorMessage: String,
) : Parcelable {
    companion object {
        /**
         * Default with isValid false and an empty errorMessage.
         */
        val EMPTY = EmailValidationInfo(
            isValid = false,
            errorMessage = "",
        )

        @Suppress("unused") @JvmField
        val CREATOR: Parcelable.Creator<EmailValidationInfo> =
            object : Parcelable.Creator<EmailValidationInfo> {
                // Reads the Int flag and then the string, mirroring writeToParcel. The !! cannot
                // fail for data written by writeToParcel, since errorMessage is non-null.
                override fun createFromParcel(source: Parcel): EmailValidationInfo =
                    EmailValidationInfo(
                        isValid = source.readInt() != 0,
                        errorMessage = source.readString()!!,
                    )

                override fun newArray(size: Int): Array<EmailValidationInfo?> =
                    arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example, false is written as 0. Any nonzero value reads back as true.
        dest.writeInt(if (isValid) 1 else 0)
        dest.writeString(errorMessage)
    }
}

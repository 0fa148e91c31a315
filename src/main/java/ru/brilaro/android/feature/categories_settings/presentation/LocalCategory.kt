/*
 * Carries one category's data, together with its edit, delete, edited and new flags, within the
 * categories settings screen, and makes it Parcelable by hand. writeToParcel writes the fields in
 * a fixed order, and CREATOR reads them back in that same order, so the two lists must change
 * together.
 */
package ru.brilaro.android.feature.categories_settings.presentation

import android.os.Parcel
import android.os.Parcelable

/**
 * LocalCategory express object for data transition inside Categories Settings feature.
 */
data class LocalCategory(
    val id: Int,
    val name: String,
    val postCount: Int,
    val position: Int,
    val isEditMode: Boolean,
    val isDeleted: Boolean,
    val isEdited: Boolean,
    val isNew: Boolean,
) : Parcelable {

    /**
     * The order of these writes is the parcel format, and each boolean is stored as 1 for true or
     * 0 for false.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
        out.writeInt(postCount)
        out.writeInt(position)
        out.writeInt(if (isEditMode) 1 else 0)
        out.writeInt(if (isDeleted) 1 else 0)
        out.writeInt(if (isEdited) 1 else 0)
        out.writeInt(if (isNew) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<LocalCategory> {
            override fun createFromParcel(parcel: Parcel): LocalCategory {
                return LocalCategory(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<LocalCategory?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * A private preset with id 0, zero posts, position 0 and every flag false.
         */
        private val DEFAULT = LocalCategory(
            id = 0,
            name = "Общее",
            postCount = 0,
            position = 0,
            isEditMode = false,
            isDeleted = false,
            isEdited = false,
            isNew = false
        )
    }
}

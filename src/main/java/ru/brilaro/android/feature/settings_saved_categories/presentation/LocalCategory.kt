/*
 * Describes one saved category being edited, with flags marking whether it is deleted, edited or
 * new. It flattens itself into a Parcel in the fixed order id, name, postCount, position, then the
 * three flags as 1 or 0.
 */
package ru.brilaro.android.feature.settings_saved_categories.presentation

import android.os.Parcel
import android.os.Parcelable

data class LocalCategory(
    val id: Int,
    val name: String,
    val postCount: Int,
    val position: Int,
    val isDeleted: Boolean,
    val isEdited: Boolean,
    val isNew: Boolean
) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
        out.writeInt(postCount)
        out.writeInt(position)
        out.writeInt(if (isDeleted) 1 else 0)
        out.writeInt(if (isEdited) 1 else 0)
        out.writeInt(if (isNew) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocalCategory> = LocalCategoryCreator()
        private val DEFAULT = LocalCategory(0, "Общее", 0, 0, false, false, false)
    }

    class LocalCategoryCreator : Parcelable.Creator<LocalCategory> {
        /**
         * Named arguments are still evaluated in the order written, so the reads follow the write
         * order; name uses !! because writeToParcel always stores a non-null string.
         */
        override fun createFromParcel(parcel: Parcel) = LocalCategory(
            id = parcel.readInt(), name = parcel.readString()!!, postCount = parcel.readInt(),
            position = parcel.readInt(), isDeleted = parcel.readInt() != 0, isEdited = parcel.readInt() != 0, isNew = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<LocalCategory?> = arrayOfNulls(size)
    }
}

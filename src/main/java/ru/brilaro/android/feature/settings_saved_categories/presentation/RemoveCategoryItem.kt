/*
 * Represents a category offered for removal along with its selection flag. It is stored in a
 * Parcel as id, name, postCount and then isSelected written as 1 or 0.
 */
package ru.brilaro.android.feature.settings_saved_categories.presentation

import android.os.Parcel
import android.os.Parcelable

data class RemoveCategoryItem(
    val id: Int,
    val name: String,
    val postCount: Int,
    val isSelected: Boolean
) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
        out.writeInt(postCount)
        out.writeInt(if (isSelected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemoveCategoryItem> = RemoveCategoryItemCreator()
    }

    class RemoveCategoryItemCreator : Parcelable.Creator<RemoveCategoryItem> {
        /**
         * Reads the fields back in the same order they were written; a nonzero selection int means
         * selected.
         */
        override fun createFromParcel(parcel: Parcel) = RemoveCategoryItem(
            id = parcel.readInt(),
            name = parcel.readString()!!,
            postCount = parcel.readInt(),
            isSelected = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<RemoveCategoryItem?> = arrayOfNulls(size)
    }
}

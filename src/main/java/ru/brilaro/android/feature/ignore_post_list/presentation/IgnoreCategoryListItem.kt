/*
 * Holds one filter option and whether it is selected, and writes it to a Parcel as an int flag
 * followed by the filter's enum name. CREATOR reads the same two values back in that order.
 */
package ru.brilaro.android.feature.ignore_post_list.presentation

import android.os.Parcel
import android.os.Parcelable

data class IgnoreCategoryListItem(val isSelected: Boolean, val category: IgnorePostListFilter) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isSelected) 1 else 0)

        parcel.writeString(category.name)
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<IgnoreCategoryListItem> = object : Parcelable.Creator<IgnoreCategoryListItem> {
            // valueOf throws if the stored name no longer matches an IgnorePostListFilter
            // constant, and the !! throws if a null string was read.
            override fun createFromParcel(parcel: Parcel): IgnoreCategoryListItem = IgnoreCategoryListItem(parcel.readInt() != 0, IgnorePostListFilter.valueOf(parcel.readString()!!))

            override fun newArray(size: Int): Array<IgnoreCategoryListItem?> = arrayOfNulls(size)
        }

    }
}

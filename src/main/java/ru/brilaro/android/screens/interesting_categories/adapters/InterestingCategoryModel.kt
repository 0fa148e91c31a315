/*
 * Carries one category's id, code, title and icon and implements Parcelable by hand. writeToParcel
 * writes the four fields in a fixed order, and ModelCreator.createFromParcel reads them back in
 * that same order. Both must change together, or fields will be read into the wrong properties.
 */
package ru.brilaro.android.screens.interesting_categories.adapters

import android.os.Parcel
import android.os.Parcelable

data class InterestingCategoryModel(
    val id: Int,
    val code: String,
    val title: String,
    val icon: String,
) : Parcelable {

    companion object {
        private val EMPTY = InterestingCategoryModel(-1, "", "", "")

        @JvmField
        val CREATOR: Parcelable.Creator<InterestingCategoryModel> = ModelCreator()
    }

    class ModelCreator : Parcelable.Creator<InterestingCategoryModel> {
        override fun createFromParcel(p: Parcel): InterestingCategoryModel {
            // The non-null assertions hold for parcels made by writeToParcel, because it only
            // writes the non-null String properties.
            return InterestingCategoryModel(
                id = p.readInt(),
                code = p.readString()!!,
                title = p.readString()!!,
                icon = p.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<InterestingCategoryModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(code)
        dest.writeString(title)
        dest.writeString(icon)
    }
}

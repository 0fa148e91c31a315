/*
 * Holds the screen state for editing saved categories and writes it to, and reads it back from, an
 * Android Parcel by hand. writeToParcel and CategoriesSettingsCreator.createFromParcel must keep
 * the same field order: the loading flag, the category count, each category's own record, then the
 * three remaining flags. Booleans are stored as the ints 1 or 0.
 */
package ru.brilaro.android.feature.settings_saved_categories.presentation

import android.os.Parcel
import android.os.Parcelable
import ru.brilaro.android.common.arch.presentation.UIState

data class CategoriesSettingsState(
    val isLoading: Boolean,
    val categories: List<LocalCategory>,
    val isMenuHidden: Boolean,
    val needSave: Boolean,
    val isInitialLoading: Boolean
): UIState {
    companion object {
        /**
         * Starting state before any data arrives: no categories listed and isInitialLoading set.
         */
        val empty: CategoriesSettingsState =
                CategoriesSettingsState(
                    isLoading = false,
                    categories = listOf(),
                    isMenuHidden = false,
                    needSave = false,
                    isInitialLoading = true
                )

        @JvmField val CREATOR: Parcelable.Creator<CategoriesSettingsState> = CategoriesSettingsCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isLoading) 1 else 0)
        // The count prefix tells the reader how many category records follow; for two categories
        // the parcel holds 2 and then two LocalCategory records.
        out.writeInt(categories.size)
        categories.forEach { it.writeToParcel(out, flags) }
        out.writeInt(if (isMenuHidden) 1 else 0)
        out.writeInt(if (needSave) 1 else 0)
        out.writeInt(if (isInitialLoading) 1 else 0)
    }

    class CategoriesSettingsCreator : Parcelable.Creator<CategoriesSettingsState> {
        override fun createFromParcel(parcel: Parcel): CategoriesSettingsState {
            // Any nonzero int reads as true, matching the 1 written for true.
            val isLoading = parcel.readInt() != 0

            val categoriesCount = parcel.readInt()
            val categories = ArrayList<LocalCategory>(categoriesCount)
            repeat(categoriesCount) {
                // Each category is read by LocalCategory's own creator, which consumes exactly the
                // fields its writeToParcel produced.
                categories += LocalCategory.CREATOR.createFromParcel(parcel)
            }

            val isMenuHidden = parcel.readInt() != 0
            val needSave = parcel.readInt() != 0
            val isInitialLoading = parcel.readInt() != 0
            return CategoriesSettingsState(isLoading, categories, isMenuHidden, needSave, isInitialLoading)
        }

        override fun newArray(size: Int): Array<CategoriesSettingsState?> = arrayOfNulls(size)
    }
}

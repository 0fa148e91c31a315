/*
 * Holds the categories settings screen state (a loading flag, the category list, a menu-hidden
 * flag and a needSave flag) and writes it to a Parcel by hand. writeToParcel and
 * StateCreator.createFromParcel must use the same field order. Booleans travel as 1 or 0 ints, and
 * the list travels as a count followed by each category's own record.
 */
package ru.brilaro.android.feature.categories_settings.presentation

import android.os.Parcel
import android.os.Parcelable

import ru.brilaro.android.common.arch.presentation.UIState

data class CategoriesSettingsState(
    val isLoading: Boolean,
    val categories: List<LocalCategory>,
    val isMenuHidden: Boolean,
    val needSave: Boolean,
) : UIState, Parcelable {

    companion object {
        private val EMPTY = CategoriesSettingsState(
            isLoading = false,
            categories = emptyList(),
            isMenuHidden = false,
            needSave = false,
        )

        /**
         * Every call returns the same shared EMPTY instance.
         */
        val empty get() = EMPTY

        @JvmField
        val CREATOR: Parcelable.Creator<CategoriesSettingsState> = StateCreator()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isLoading) 1 else 0)
        // The count goes first so the reader knows how many records follow; three categories write
        // 3, then three LocalCategory records.
        out.writeInt(categories.count())
        categories.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeInt(if (isMenuHidden) 1 else 0)
        out.writeInt(if (needSave) 1 else 0)
    }

    override fun describeContents(): Int = 0

    class StateCreator : Parcelable.Creator<CategoriesSettingsState> {
        /**
         * Reads fields in exactly the write order, and any nonzero int becomes true.
         */
        override fun createFromParcel(src: Parcel): CategoriesSettingsState =
            CategoriesSettingsState(
                isLoading = src.readInt() != 0,
                categories = MutableList(src.readInt()) { LocalCategory.CREATOR.createFromParcel(src) },
                isMenuHidden = src.readInt() != 0,
                needSave = src.readInt() != 0
            )

        override fun newArray(size: Int): Array<CategoriesSettingsState?> =
            arrayOfNulls(size)
    }
}

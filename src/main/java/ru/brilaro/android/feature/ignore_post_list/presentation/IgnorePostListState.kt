/*
 * Holds the screen state for the ignored-post list: the loaded rules, the search query, the paging
 * position, the selected rule type and the filter items. writeToParcel writes it field by field,
 * with each list prefixed by its size. CREATOR reads the values back in exactly the same order, so
 * any field that is added or reordered must change on both sides together.
 */
package ru.brilaro.android.feature.ignore_post_list.presentation

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.data.ignore.api.IgnoreRuleType
import ru.brilaro.android.data.ignore.model.IgnoreRules

data class IgnorePostListState(
        val isProgressVisible: Boolean,
        val rules: List<IgnoreRules>,
        val searchQuery: String,
        val page: Int,
        val eof: Boolean,
        val category: IgnoreRuleType,
        val categories: List<IgnoreCategoryListItem>
) : UIState {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isProgressVisible) 1 else 0)

        // The count goes first so the reader knows how many IgnoreRules entries to read. Each rule
        // then writes itself with its own writeToParcel.
        parcel.writeInt(rules.size)
        for (item in rules) {
            item.writeToParcel(parcel, flags)
        }

        parcel.writeString(searchQuery)

        parcel.writeInt(page)
        parcel.writeInt(if (eof) 1 else 0)

        // The category is stored by enum name, so renaming an IgnoreRuleType constant makes an
        // earlier saved state fail in valueOf on restore.
        parcel.writeString(category.name)

        parcel.writeInt(categories.size)
        for (item in categories) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {

        /**
         * Starting state: nothing is loaded, page is 0 and eof is true, the category is All, and
         * the All item is the only selected one of the five filters.
         */
        val empty = IgnorePostListState(
                isProgressVisible = false,
                rules = emptyList(),
                searchQuery = "",
                page = 0,
                eof = true,
                category = IgnoreRuleType.All,
                categories = listOf(
                        IgnoreCategoryListItem(true, IgnorePostListFilter.All),
                        IgnoreCategoryListItem(false, IgnorePostListFilter.Tags),
                        IgnoreCategoryListItem(false, IgnorePostListFilter.Users),
                        IgnoreCategoryListItem(false, IgnorePostListFilter.Communities),
                        IgnoreCategoryListItem(false, IgnorePostListFilter.Keywords),
                )
        )

        @JvmField
        val CREATOR: Parcelable.Creator<IgnorePostListState> = object : Parcelable.Creator<IgnorePostListState> {
            override fun createFromParcel(parcel: Parcel): IgnorePostListState {
                val isProgressVisible = parcel.readInt() != 0

                var size = parcel.readInt()
                val rules = ArrayList<IgnoreRules>(size)
                var i = 0
                while (i < size) {
                    // Each rule is read through the creator that parcelableCreator finds for
                    // IgnoreRules, which must match how IgnoreRules wrote itself in writeToParcel.
                    rules += parcelableCreator<IgnoreRules>().createFromParcel(parcel)
                    i++
                }

                // The !! throws if a null string is read. writeToParcel always writes the non-null
                // query, so this holds for parcels that this class wrote.
                val searchQuery = parcel.readString()!!

                val page = parcel.readInt()
                val eof = parcel.readInt() != 0

                val category = IgnoreRuleType.valueOf(parcel.readString()!!)

                // size is reused for the categories count, which follows directly after the
                // category name.
                size = parcel.readInt()
                val categories = ArrayList<IgnoreCategoryListItem>(size)
                i = 0
                while (i < size) {
                    categories += IgnoreCategoryListItem.CREATOR.createFromParcel(parcel)
                    i++
                }

                return IgnorePostListState(
                        isProgressVisible,
                        rules,
                        searchQuery,
                        page,
                        eof,
                        category,
                        categories
                )
            }

            override fun newArray(size: Int): Array<IgnorePostListState?> = arrayOfNulls(size)
        }
    }
}

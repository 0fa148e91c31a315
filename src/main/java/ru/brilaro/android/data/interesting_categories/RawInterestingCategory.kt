/*
 * Category as received, with every field nullable.
 */
package ru.brilaro.android.data.interesting_categories

import ru.brilaro.android.screens.interesting_categories.adapters.InterestingCategoryModel

data class RawInterestingCategory(
    val id: Int?,
    val code: String?,
    val title: String?,
    val icon: String?
) {
    companion object {
        /**
         * Maps to the screen model, using -1 for a missing id and an empty string for a missing
         * code, title or icon.
         */
        fun toUI(rawInterestingCategory: RawInterestingCategory): InterestingCategoryModel {
            return InterestingCategoryModel(
                rawInterestingCategory.id ?: -1,
                rawInterestingCategory.code ?: "",
                rawInterestingCategory.title ?: "",
                rawInterestingCategory.icon ?: ""
            )
        }
    }
}

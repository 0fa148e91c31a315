/*
 * Converts MoveCategoryInputData to and from a Bundle under two fixed keys: toBundle writes the
 * selected category id and the item list, and fromBundle reads them back under the same keys.
 */
package ru.brilaro.android.feature.settings_saved_categories.view.remove_category

import android.os.Bundle
import ru.brilaro.android.feature.settings_saved_categories.presentation.RemoveCategoryItem

fun Bundle.fromBundle(): MoveCategoryInputData {
    // An absent id reads back as -1.
    val categoryId = this.getInt("ru.brilaro.android.EXTRA_SELECT_CATEGORY_ID", -1)
    val categories =
        this.getParcelableArrayList<RemoveCategoryItem>("ru.brilaro.android.EXTRA_SELECT_CATEGORIES") as ArrayList<RemoveCategoryItem>
    return MoveCategoryInputData(categoryId, categories)
}

fun MoveCategoryInputData.toBundle(): Bundle {
    val bundle = Bundle()
    bundle.putInt("ru.brilaro.android.EXTRA_SELECT_CATEGORY_ID", categoryId)
    bundle.putParcelableArrayList("ru.brilaro.android.EXTRA_SELECT_CATEGORIES", categories)
    return bundle
}

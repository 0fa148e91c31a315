/*
 * Parcelable holder for the id of the category being removed and the candidate target categories
 * passed to the move dialog.
 */
package ru.brilaro.android.feature.settings_saved_categories.view.remove_category

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.brilaro.android.feature.settings_saved_categories.presentation.RemoveCategoryItem

@Parcelize
data class MoveCategoryInputData(
    val categoryId: Int,
    val categories: ArrayList<RemoveCategoryItem>,
) : Parcelable

package ru.brilaro.android.feature.settings_saved_categories

import ru.brilaro.android.feature.settings_saved_categories.presentation.CategoryAction

/**
 * A category row dragged from one position to another: the view model reorders the list.
 */
internal class CategoryTouchCallback(
    private val fragment: CategoriesSettingsFragment,
) : (Int, Int) -> Unit {

    override fun invoke(fromPosition: Int, toPosition: Int) {
        fragment.viewModel.dispatch(CategoryAction.CategoryMovedAction(fromPosition, toPosition))
    }
}

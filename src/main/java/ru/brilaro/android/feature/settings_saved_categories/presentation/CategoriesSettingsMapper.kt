/*
 * Turns the settings state into the model the categories screen shows. Loading flags and the menu
 * flag are copied across, categories marked deleted are left out, and each remaining one becomes a
 * list row whose post count is already text.
 */
package ru.brilaro.android.feature.settings_saved_categories.presentation

import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.common.arch.presentation.UiMapper

class CategoriesSettingsMapper : UiMapper<UIState, UiModel> {

    override fun map(state: UIState): UiModel {
        // Casts to the concrete state, so any other UIState type throws ClassCastException.
        return map(state as CategoriesSettingsState)
    }

    fun map(state: CategoriesSettingsState): CategoriesSettingsPresentationModel {
        return CategoriesSettingsPresentationModel(
            isLoading = state.isLoading,
            isInitialLoading = state.isInitialLoading,
            isCategoryMenuHidden = state.isMenuHidden,
            categories = state.categories
                .filter { !it.isDeleted }
                .map {
                    CategoryListItem(
                        id = it.id,
                        name = it.name,
                        postCount = it.postCount.toString()
                    )
                }
        )
    }
}

/*
 * Applies each CategoryResult to CategoriesSettingsState and returns a new copy, never changing
 * the old state. Loaded data rebuilds the list with fresh positions and clears every edit flag.
 * Deletes and edits keep the entry in the list as a flagged copy; the mapper hides deleted ones.
 * Delete, edit, add and menu-hide results set needSave to true, while progress, load and move
 * results set it to false.
 */
package ru.brilaro.android.feature.settings_saved_categories.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.common.arch.presentation.Reducer
import ru.brilaro.android.common.arch.presentation.UIState

class CategoriesSettingsReducer : Reducer<UIState, UiChange> {

    /**
     * Casts both arguments, so a state or change of another type throws ClassCastException.
     */
    override fun reduce(state: UIState, change: UiChange): UIState {
        return reduce(
            state as CategoriesSettingsState,
            change as CategoryResult
        )
    }

    fun reduce(state: CategoriesSettingsState, change: CategoryResult): CategoriesSettingsState {
        return when (change) {
            is CategoryResult.CategoryDeletedResult -> reduceDeleted(state, change)
            is CategoryResult.CategoryEditedResult -> reduceEdited(state, change)
            is CategoryResult.CategoryMovedResult -> reduceMoved(state, change)
            is CategoryResult.DataLoadedResult -> reduceDataLoaded(state, change)
            is CategoryResult.InitialLoadVisibilityResult -> reduceInitialLoadVisibility(state, change)
            is CategoryResult.NewCategoryAddedResult -> reduceAdded(state, change)
            is CategoryResult.ProgressVisibilityResult -> reduceProgressVisibility(state, change)
            is CategoryResult.HideCategoryMenuChangedResult -> reduceHideMenu(state, change)
        }
    }

    private fun reduceProgressVisibility(
        state: CategoriesSettingsState,
        change: CategoryResult.ProgressVisibilityResult
    ): CategoriesSettingsState {
        return state.copy(
            isLoading = change.isLoading,
            needSave = false
        )
    }

    private fun reduceInitialLoadVisibility(
        state: CategoriesSettingsState,
        change: CategoryResult.InitialLoadVisibilityResult
    ): CategoriesSettingsState {
        return state.copy(
            isInitialLoading = change.isLoading
        )
    }

    private fun reduceDataLoaded(
        state: CategoriesSettingsState,
        change: CategoryResult.DataLoadedResult
    ): CategoriesSettingsState {
        // Positions come from indexOf on the loaded list, giving 0, 1, 2 and so on in load order.
        // The deleted, edited and new flags all start false.
        return state.copy(
            categories = change.data.categories.map { localCategory ->
                LocalCategory(
                    id = localCategory.id,
                    name = localCategory.name,
                    postCount = localCategory.postCount,
                    position = change.data.categories.indexOf(localCategory),
                    isDeleted = false,
                    isEdited = false,
                    isNew = false
                )
            },
            isMenuHidden = change.data.hideSaveStoriesMenu,
            needSave = false
        )
    }

    private fun reduceMoved(
        state: CategoriesSettingsState,
        change: CategoryResult.CategoryMovedResult
    ): CategoriesSettingsState {
        // removeAt runs first and add reinserts that same item. For example, [A,B,C] with old 0
        // and new 2 gives [B,C] and then [B,C,A]. An index outside the list throws
        // IndexOutOfBoundsException.
        val list = state.categories.toMutableList().apply {
            add(change.newPosition, removeAt(change.oldPosition))
        }
        // Positions are renumbered to match the new order, so the sortedBy calls in the other
        // reducers keep it.
        return state.copy(
            categories = list.mapIndexed { index, localCategory ->
                    localCategory.copy(position = index)
                },
            needSave = false
        )
    }

    private fun reduceDeleted(
        state: CategoriesSettingsState,
        change: CategoryResult.CategoryDeletedResult
    ): CategoriesSettingsState {
        // An unknown id finds nothing, which leaves the list unchanged but still sets needSave. A
        // match is replaced by a copy flagged deleted whose name holds moveToCategory.
        val oldCategory = state.categories.firstOrNull { it.id == change.categoryId  }
        val newCategory = oldCategory?.copy(
            name = change.moveToCategory,
            isDeleted = true
        )
        // minus drops the first equal entry and plus appends the copy at the end. sortedBy
        // position then returns it to its slot: positions 0,1,2 replacing 1 give 0,2,1 and then
        // 0,1,2.
        val list = if (oldCategory != null && newCategory != null) {
            state.categories
                .minus(oldCategory)
                .plus(newCategory)
                .sortedBy { it.position }
        } else {
            state.categories
        }
        return state.copy(
            categories = list,
            needSave = true
        )
    }

    private fun reduceEdited(
        state: CategoriesSettingsState,
        change: CategoryResult.CategoryEditedResult
    ): CategoriesSettingsState {
        // Works like delete, but the copy carries the new title and isEdited instead.
        val oldCategory = state.categories.firstOrNull { it.id == change.categoryId  }
        val newCategory = oldCategory?.copy(
            name = change.newTitle,
            isEdited = true
        )
        val list = if (oldCategory != null && newCategory != null) {
            state.categories
                .minus(oldCategory)
                .plus(newCategory)
                .sortedBy { it.position }
        } else {
            state.categories
        }
        return state.copy(
            categories = list,
            needSave = true
        )
    }

    private fun reduceAdded(
        state: CategoriesSettingsState,
        change: CategoryResult.NewCategoryAddedResult
    ): CategoriesSettingsState {
        // Position is size + 1, one past the next free index, so sorting places the new entry
        // last. With three categories at 0 to 2 it gets 4 until a move renumbers the list.
        val newCategory = LocalCategory(
            id = generateId(),
            name = change.title,
            postCount = 0,
            position = state.categories.size + 1,
            isDeleted = false,
            isEdited = false,
            isNew = true,
        )

        return state.copy(
            categories = state.categories
                .plus(newCategory)
                .sortedBy { it.position },
            needSave = true
        )
    }

    private fun reduceHideMenu(
        state: CategoriesSettingsState,
        change: CategoryResult.HideCategoryMenuChangedResult
    ): CategoriesSettingsState {
        // Changing the menu flag counts as an unsaved change.
        return state.copy(
            isMenuHidden = change.hideCategoryMenu,
            needSave = true
        )
    }

    // Local id for a newly added category, taken from the current time
    private fun generateId() = System.currentTimeMillis().toInt()
}

/*
 * Drives the categories settings screen: it loads the categories when an observer becomes active,
 * turns user actions into changes for the reducer, and saves edits whenever a state with needSave
 * is set. Each load or save runs on the io worker between Loading(true) and Loading(false)
 * changes, and sends Saved with the service response. Server errors and other exceptions go to
 * onError, and other cancellations are rethrown. Removing a category that has posts, or one not in
 * the list, reaches the screen as a RemoveCategoryRequest event instead of a change.
 */
package ru.brilaro.android.feature.categories_settings.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch

import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.data.ServerException

import navigation.CategoriesRouter
import workers.Workers
import userservice.UserService

class CategoriesSettingsViewModel(
    private val userService: UserService,
    reducer: CategoriesSettingsReducer,
    stateModelMapper: CategoriesStateModelMapper,
    workers: Workers,
    private val stateHandle: SavedStateHandle,
) : ReduxViewModel<
        CategoriesSettingsAction,
        CategoriesSettingsChange,
        CategoriesSettingsState,
        CategoriesSettingsModel,
        CategoriesRouter>(workers, reducer, stateModelMapper, stateHandle) {


    /**
     * There is no outside change stream; every change comes from sendChange calls in this class.
     */
    override suspend fun provideChangesObservable(): Flow<CategoriesSettingsChange> = emptyFlow()

    /**
     * Reloads each time an observer becomes active, not only the first time.
     */
    override fun onObserverActive(isActive: Boolean) {
        if (isActive) {
            loadCategories()
        }
    }

    private fun loadCategories() {
        viewModelScope.launch(workers.io) {
            sendChange(CategoriesSettingsChange.Loading(true))
            try {
                // If this throws, Saved is never sent for this load.
                val response = userService.getCategories()

                sendChange(CategoriesSettingsChange.Saved(response))
            } catch (error: CancellationException) {
                // Only server errors are reported among cancellations
                if (error is ServerException) {
                    onError(error)
                } else {
                    throw error
                }
            } catch (error: Exception) {
                onError(error)
            }
            // Sent after success and after any reported error.
            sendChange(CategoriesSettingsChange.Loading(false))
        }
    }

    /**
     * The setter runs on each new state, so saveSettings reads the value that was just stored.
     */
    override var state: CategoriesSettingsState = CategoriesSettingsState.empty
        set(value) {
            field = value
            // A new save starts every time a state with needSave set is assigned.
            if (value.needSave) {
                saveSettings()
            }
        }

    private fun saveSettings() {
        // The lists are taken before the launch, so the request uses the categories as they stood
        // when the save began.
        val delete = state.categories.filter { it.isDeleted }
        val new = state.categories.filter { it.isNew }
        // A category that is both new and edited goes only into new.
        val edit = state.categories.filter { it.isEdited && !it.isNew }
        // order keeps every category that is not deleted, in list order, including new and edited
        // ones.
        val order = state.categories.filter { !it.isDeleted }

        viewModelScope.launch(workers.io) {

            sendChange(CategoriesSettingsChange.Loading(true))
            try {
                // isMenuHidden is read when the coroutine runs, not when the lists were taken.
                val response = userService.saveCategories(
                    delete,
                    edit,
                    new,
                    order,
                    state.isMenuHidden,
                )

                sendChange(CategoriesSettingsChange.Saved(response))
            } catch (error: CancellationException) {
                // Only server errors are reported among cancellations
                if (error is ServerException) {
                    onError(error)
                } else {
                    throw error
                }
            } catch (error: Exception) {
                onError(error)
            }
            sendChange(CategoriesSettingsChange.Loading(false))
        }
    }

    override fun processAction(action: CategoriesSettingsAction) {

        when (action) {
            is CategoriesSettingsAction.SetMenuHidden -> if (state.isMenuHidden != action.hidden) {
                sendChange(CategoriesSettingsChange.MenuHidden(action.hidden))
            }
            is CategoriesSettingsAction.SetCategories -> {
                sendChange(CategoriesSettingsChange.CategoriesChanged(action.categories))
            }
            is CategoriesSettingsAction.Rename -> {
                sendChange(CategoriesSettingsChange.Renamed(action.id, action.name))
            }
            CategoriesSettingsAction.Close -> {
                // Does nothing when no router is attached.
                router?.close()
            }
            CategoriesSettingsAction.Reset -> {
                sendChange(CategoriesSettingsChange.Reset)
            }
            is CategoriesSettingsAction.Move -> {
                sendChange(CategoriesSettingsChange.Moved(action.id, action.position))
            }
            is CategoriesSettingsAction.ShowEdit -> {
                // The name comes from the category matching categoryId, and is empty when none
                // matches.
                val name = state.categories.firstOrNull { it.id == action.categoryId }?.name ?: ""
                sendChange(CategoriesSettingsChange.EditCategory(action.id, name))
            }
            is CategoriesSettingsAction.RemoveCategory -> {
                val category = state.categories.firstOrNull { it.id == action.id }
                // A category with no posts goes straight to the edit change with an empty name; a
                // missing id, or a category with posts, falls to the event branch.
                if (category != null && category.postCount == 0) {
                    sendChange(CategoriesSettingsChange.EditCategory(action.id, ""))
                } else {
                    val eventLiveData = event
                    // The request lists every other category as a possible target; removing 2 from
                    // [1, 2, 3] offers 1 and 3, each built with false as its last argument.
                    val categories = state.categories
                        .filter { it.id != action.id }
                        .map {
                            CategoryItem2(
                                it.id, it.name, it.postCount, false
                            )
                        }
                    eventLiveData.value =
                        CategoriesSettingsEvent.RemoveCategoryRequest(action.id, categories)
                }
            }
        }
    }

    /**
     * Lets callers supply only the SavedStateHandle when creating this view model.
     */
    interface ViewModelFactory {
        fun create(stateHandle: SavedStateHandle): CategoriesSettingsViewModel
    }
}

/*
 * Drives the saved-categories settings screen. User actions reach processAction and become
 * CategoryResult changes sent to the reducer, one-shot CategoryEvents, or a save. The state setter
 * starts saveSettings whenever an assigned state has needSave set, so a save can come from the
 * reducer's output as well as from ExitAction. Categories are loaded when an observer becomes
 * active and are replaced by the server's reply after a save, while a failed save reloads them.
 * Both network paths run on workers.io and wrap their work in visibility results.
 */
package ru.brilaro.android.feature.settings_saved_categories.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.analytics.EventName
import app.analytics.ParamName
import savedcategories.Router
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.model.managers.Settings
import workers.Workers
import user.UserInteractor

class CategoriesSettingsViewModel(
	private val userService: UserInteractor,
	reducer: CategoriesSettingsReducer,
	stateModelMapper: CategoriesSettingsMapper,
	private val analyticsTracker: AnalyticsTracker,
	workers: Workers,
	private val stateHandle: SavedStateHandle
) : ReduxViewModel<CategoryAction, CategoryResult, CategoriesSettingsState, CategoriesSettingsPresentationModel, Router>(
	workers, reducer, stateModelMapper, stateHandle
) {

	//region Initialization

	interface CategoriesSettingsViewModelFactory {
		fun create(stateHandle: SavedStateHandle): CategoriesSettingsViewModel
	}

	//endregion

	//region Fields

	override var state: CategoriesSettingsState = CategoriesSettingsState.empty
		set(value) {
			field = value
			// Every assigned state with needSave true launches its own save coroutine, so two such
			// states in a row start two saves.
			if (value.needSave) {
				saveSettings()
			}
		}

	//endregion

	//region Private Methods

	private fun fakeRefresh() {
		// This only shows progress for 300 ms and requests no data; ReloadAction uses it instead
		// of loadCategories.
		viewModelScope.launch {
			sendChange(CategoryResult.ProgressVisibilityResult(true))
			delay(300)
			sendChange(CategoryResult.ProgressVisibilityResult(false))
		}
	}

	//endregion

	//region Loading and Saving

	private fun loadCategories() {
		viewModelScope.launch(workers.io) {
			val handleError: (Throwable) -> Unit = { throwable ->
				val messageCode = (throwable as? ServerException)?.messageCode
				// Server message code 90 is not reported as an error
				if (messageCode != 90) {
					onError(throwable)
				}
			}
			sendChange(CategoryResult.InitialLoadVisibilityResult(true))
			try {
				val resultModel = userService.loadCategories()
				sendChange(CategoryResult.DataLoadedResult(resultModel))
			} catch (e: CancellationException) {
				// Cancellation is swallowed unless it is a server error
				val error: Throwable = e
				if (error is ServerException) {
					handleError(error)
				}
			} catch (e: Exception) {
				handleError(e)
			}
			// This runs after success, after a handled error and after a swallowed cancellation,
			// so the initial loader is hidden in each of those cases.
			sendChange(CategoryResult.InitialLoadVisibilityResult(false))
		}
	}

	private fun saveSettings() {
		// All four lists are taken from one snapshot of state before the coroutine starts, and a
		// category can be in more than one of them. For example, a new category that was also
		// renamed goes into addedCategories and needToMove but not changedList. needToMove keeps
		// the screen's current order.
		val removed =
			state.categories.filter { it.isDeleted } // all categories with delete == true
		val addedCategories = state.categories.filter { it.isNew } // all with added == true
		val changedList = state.categories.filter { it.isEdited && !it.isNew } // edited, but not new
		val needToMove = state.categories.filter { !it.isDeleted } // all with delete == false

		// Only the last added category is reported to analytics. If two are created in one save,
		// only the second gets an event.
		val lastCreatedCategory = addedCategories.lastOrNull()

		viewModelScope.launch(workers.io) {
			// Unlike loadCategories, this handler always reloads from the server afterwards, even
			// for code 90, so the screen shows server data after a failed save.
			val handleError: (Throwable) -> Unit = { throwable ->
				val messageCode = (throwable as? ServerException)?.messageCode
				// Server message code 90 is not reported as an error
				if (messageCode != 90) {
					onError(throwable)
				}
				loadCategories()
			}
			sendChange(CategoryResult.ProgressVisibilityResult(true))
			try {
				val resultModel = userService.updateCategories(
					removed,
					changedList,
					addedCategories,
					needToMove,
					state.isMenuHidden
				)

				lastCreatedCategory?.let {
					val categoryName = it.name
					// The new id is found by matching names in the server reply. If two categories
					// share that name, the first one wins. If none matches, "-1" is reported.
					val categoryId =
						resultModel.categories.firstOrNull { model -> model.name == categoryName }?.id
							?.toString() ?: "-1"
					sendCreateCategoryEvent(categoryId, categoryName)
				}

				sendChange(CategoryResult.DataLoadedResult(resultModel))
			} catch (e: CancellationException) {
				// Cancellation is swallowed unless it is a server error
				val error: Throwable = e
				if (error is ServerException) {
					handleError(error)
				}
			} catch (e: Exception) {
				handleError(e)
			}

			sendChange(CategoryResult.ProgressVisibilityResult(false))
		}
	}

	private fun sendCreateCategoryEvent(categoryId: String, folderName: String) {
		val params = linkedMapOf<ParamName, String>()
		analyticsTracker.putString(params, ParamName.FOLDER, folderName)
		analyticsTracker.putString(params, ParamName.FOLDER_ID, categoryId)
		analyticsTracker.reportEvent(EventName.SAVE_CATEGORY_CREATE, params)
	}


	//endregion

	//region ReduxViewModel Implementation

	override fun onObserverActive(isActive: Boolean) {
		// This reloads every time an observer becomes active, not only the first time.
		if (isActive) {
			loadCategories()
		}
	}

	/**
	 * No outside stream feeds the reducer, so every result comes from sendChange.
	 */
	override suspend fun provideChangesObservable(): Flow<CategoryResult> = emptyFlow()

	//endregion

	//region State and Actions

	override fun processAction(action: CategoryAction) {
		when (action) {
			is CategoryAction.CreateCategoryClickAction -> {
				sendChange(CategoryResult.NewCategoryAddedResult(action.title))
			}

			is CategoryAction.EditCategoryClickAction -> {
				// An unknown id gives an empty name, and the edit event is still sent.
				val categoryName =
					state.categories.firstOrNull { it.id == action.categoryId }?.name ?: ""
				sendEvent(CategoryEvent.EditCategoryEvent(categoryName, action.categoryId))
			}

			is CategoryAction.DeleteCategoryClickAction -> {
				// The empty second argument means no target category was chosen.
				// DeleteCategoryConfirmedAction passes the target's name instead.
				sendChange(CategoryResult.CategoryDeletedResult(action.categoryId, ""))
			}

			is CategoryAction.CategoryMovedAction -> {
				sendChange(CategoryResult.CategoryMovedResult(action.oldPosition, action.newPosition))
			}

			is CategoryAction.CategoryEditedAction -> {
				sendChange(CategoryResult.CategoryEditedResult(action.categoryId, action.newTitle))
			}

			is CategoryAction.HideCategoryMenuChangedAction -> {
				// The setting is written only when it changes. It is saved synchronously to
				// Settings before the reducer sees the result.
				if (state.isMenuHidden != action.hideCategoryMenu) {
					Settings.getInstance().apply {
						isHideSaveStoriesMenu = action.hideCategoryMenu
						saveSync()
					}

					sendChange(CategoryResult.HideCategoryMenuChangedResult(action.hideCategoryMenu))
				}
			}

			CategoryAction.ExitAction -> {
				// On exit this saves no matter what needSave says.
				saveSettings()
			}

			CategoryAction.ReloadAction -> {
				fakeRefresh()
			}

			is CategoryAction.DeleteCategoryConfirmedAction -> {
				val categoryName =
					state.categories.firstOrNull { it.id == action.moveToCategoryId }?.name ?: ""
				sendChange(CategoryResult.CategoryDeletedResult(action.categoryId, categoryName))
			}

			is CategoryAction.MoveCategoryClickAction -> {
				// Every category except the one being deleted is offered as a target, each built
				// with false as its last argument.
				val moveToEvent =
					CategoryEvent.MoveCategoryEvent(action.categoryId, state.categories
						.filter { it.id != action.categoryId }
						.map {
							RemoveCategoryItem(
								it.id,
								it.name,
								it.postCount,
								false
							)
						})
				event.value = moveToEvent

			}

			is CategoryAction.DeleteCategoryMenuClickAction -> {
				val category = state.categories.firstOrNull { it.id == action.categoryId }
				// A category with posts needs confirmation through DeleteCategoryEvent. An unknown
				// id or a category with zero posts is deleted at once.
				if (category != null && category.postCount > 0) {
					val toast = CategoryEvent.DeleteCategoryEvent(action.categoryId)
					sendEvent(toast)
				} else {
					sendChange(CategoryResult.CategoryDeletedResult(action.categoryId, ""))
				}
			}
		}
	}

	//endregion
}

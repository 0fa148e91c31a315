/*
 * Drives the comments settings screen. Open actions become one-off popup events, and Set actions
 * become changes that are sent to the reducer. The state setter starts a save whenever the
 * settings differ, and a load starts each time an observer becomes active. Both load and save run
 * on workers.io, show progress around the service call and send the returned settings back as
 * SettingsLoaded.
 */
package ru.brilaro.android.feature.settings_comments.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import java.util.concurrent.CancellationException

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.data.ServerException

import workers.Workers
import settings.SettingsService

import app.presentation.contracts.FlowRouter as Router

class CommentsSettingsViewModel @AssistedInject constructor(
    private val settingsService: SettingsService,
    reducer: CommentsSettingsReducer,
    stateModelMapper: CommentsSettingsStateMapper,
    workers: Workers,
    @Assisted private val stateHandle: SavedStateHandle
) : ReduxViewModel<
    CommentsSettingsAction, CommentsSettingsChange, CommentsSettingsState, CommentsSettingsModel, Router>(
    workers,
    reducer,
    stateModelMapper,
    stateHandle
) {
    // Saving is triggered whenever the settings part of the state changes
    override var state: CommentsSettingsState = CommentsSettingsState.getEmpty()
        set(value) {
            // The old settings must be compared before the assignment, because they are gone once
            // the field is overwritten. Equality comes from !=, so if only isProgressVisible
            // flips, no save starts.
            val needSave = field.settings != value.settings
            field = value
            // The field is updated first, so saveSettings reads the new settings from state.
            if (needSave) saveSettings()
        }

    @AssistedFactory
    interface ViewModelFactory {
        /**
         * Assisted injection supplies the SavedStateHandle when the view model is created, and the
         * other dependencies come from the graph.
         */
        fun create(stateHandle: SavedStateHandle): CommentsSettingsViewModel
    }

    /**
     * No outside stream feeds changes, so changes come only from processAction and the load and
     * save coroutines.
     */
    override suspend fun provideChangesObservable(): Flow<CommentsSettingsChange> {
        return emptyFlow()
    }

    /**
     * The Open actions only emit events: Tertiary leads to branch depth, Secondary to sort and
     * Primary to rating. The Set actions send changes, and once the reducer applies them as
     * different settings, the state setter starts a save.
     */
    override fun processAction(action: CommentsSettingsAction) {
        when (action) {
            CommentsSettingsAction.OpenTertiaryOptions -> event.value =
                CommentsSettingsEvent.ShowBranchDepthPopup
            CommentsSettingsAction.OpenSecondaryOptions -> event.value =
                CommentsSettingsEvent.ShowSortPopup
            CommentsSettingsAction.OpenPrimaryOptions -> event.value =
                CommentsSettingsEvent.ShowRatingPopup
            is CommentsSettingsAction.SetSort -> sendChange(
                CommentsSettingsChange.SortChange(
                    action.value
                )
            )
            is CommentsSettingsAction.SetRating -> sendChange(
                CommentsSettingsChange.RatingChange(
                    action.value
                )
            )
            is CommentsSettingsAction.SetBranchDepth -> sendChange(
                CommentsSettingsChange.BranchDepthChange(
                    action.value
                )
            )
        }
    }

    override fun onObserverActive(active: Boolean) {
        super.onObserverActive(active)
        // The settings reload every time the observer becomes active again, not just once.
        if (active) loadSettings()
    }

    private fun loadSettings() {
        viewModelScope.launch(workers.io) {
            // Progress is hidden again below after a successful call or a caught exception, since
            // neither catch block rethrows.
            sendChange(CommentsSettingsChange.ProgressVisibilityChange(true))
            try {
                settingsService.load().let { settings ->
                    sendChange(CommentsSettingsChange.SettingsLoaded(settings))
                }
            } catch (t: CancellationException) {
                // On cancellation only server errors are reported
                if (t is ServerException) onError(t)
            } catch (t: Exception) {
                // Any other exception goes to onError, and execution still falls through to hide
                // the progress.
                onError(t)
            }
            sendChange(CommentsSettingsChange.ProgressVisibilityChange(false))
        }
    }

    private fun saveSettings() {
        viewModelScope.launch(workers.io) {
            sendChange(CommentsSettingsChange.ProgressVisibilityChange(true))
            try {
                // The save uses state.settings as it is when the coroutine runs, and the service's
                // returned settings are sent back as loaded.
                settingsService.save(state.settings).let { settings ->
                    sendChange(CommentsSettingsChange.SettingsLoaded(settings))
                }
            } catch (t: CancellationException) {
                // On cancellation only server errors are reported
                if (t is ServerException) onError(t)
            } catch (t: Exception) {
                onError(t)
            }
            sendChange(CommentsSettingsChange.ProgressVisibilityChange(false))
        }
    }
}

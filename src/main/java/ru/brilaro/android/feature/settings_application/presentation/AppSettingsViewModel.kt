/*
 * Drives the application settings screen on top of ReduxViewModel. Actions arrive in processAction
 * and are sent onward as AppSettingsChange values with sendChange. The base class is built with
 * the reducer and state mapper, and new states are assigned to state. Settings are fetched from
 * SettingsService on the io worker whenever an observer becomes active. They are saved when the
 * section changes through the state setter, and when the switch is clicked.
 */
package ru.brilaro.android.feature.settings_application.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.data.ServerException
import workers.Workers
import settings.SettingsService
import app.presentation.contracts.FlowRouter as Router
import java.util.concurrent.CancellationException

class AppSettingsViewModel @AssistedInject constructor(
    private val settingsService: SettingsService,
    reducer: AppSettingsReducer,
    stateModelMapper: AppSettingsStateMapper,
    workers: Workers,
    @Assisted private val stateHandle: SavedStateHandle
) : ReduxViewModel<AppSettingsAction, AppSettingsChange, AppSettingsState, AppSettingsEffect, Router>(
    workers,
    reducer,
    stateModelMapper,
    stateHandle
) {

    override var state: AppSettingsState = AppSettingsState.initialState
        set(value) {
            // The previous value is taken before field is overwritten. Afterwards state already
            // returns the new value, so comparing against it would always find the sections equal.
            val oldValue = field
            field = value
            state.appSettings.defaultSection = value.appSettings.defaultSection
            // Persist the settings whenever the selected section changes
            if (oldValue.section != state.section) {
                saveSettings()
            }
        }

    @AssistedFactory
    interface Factory {

        fun create(savedStateHandle: SavedStateHandle): AppSettingsViewModel
    }

    private fun loadSettings() {
        // Runs on the io dispatcher from workers. Progress is switched on before the service call
        // and off after it, both on success and after any caught exception.
        viewModelScope.launch(workers.io) {
            sendChange(AppSettingsChange.ProgressChanged(true))
            try {
                val appSettings = settingsService.getAppSettings()
                sendChange(AppSettingsChange.SettingsLoaded(appSettings))
            } catch (ignored: CancellationException) {
                // Only server errors are reported; plain cancellations are swallowed
                if (ignored is ServerException) {
                    onError(ignored)
                }
            } catch (throwable: Exception) {
                onError(throwable)
            }
            sendChange(AppSettingsChange.ProgressChanged(false))
        }
    }

    private fun saveSettings() {
        viewModelScope.launch(workers.io) {
            sendChange(AppSettingsChange.ProgressChanged(true))
            try {
                // Saves whatever state.appSettings holds when this line runs, not what it held
                // when saveSettings was called.
                settingsService.saveAppSettings(state.appSettings)
            } catch (ignored: CancellationException) {
                if (ignored is ServerException) {
                    onError(ignored)
                }
            } catch (throwable: Exception) {
                onError(throwable)
            }
            sendChange(AppSettingsChange.ProgressChanged(false))
        }
    }

    override fun onObserverActive(isActive: Boolean) {
        super.onObserverActive(isActive)
        if (isActive) {
            // Settings are reloaded each time an observer becomes active, not only on first start,
            // so returning to the screen fetches them again.
            loadSettings()
        }
    }

    override suspend fun provideChangesObservable(): Flow<AppSettingsChange> {
        // No outside stream feeds changes; all of them come from sendChange calls in this class.
        return emptyFlow()
    }

    override fun processAction(action: AppSettingsAction) {
        when (action) {
            // These lifecycle and retry actions do nothing here; loading is tied to
            // onObserverActive instead.
            AppSettingsAction.Init -> Unit
            AppSettingsAction.Retry -> Unit
            AppSettingsAction.Refresh -> Unit
            AppSettingsAction.Resume -> Unit
            AppSettingsAction.Pause -> Unit
            AppSettingsAction.Stop -> Unit
            // Back does not go through the change flow; it sets the Close event directly.
            AppSettingsAction.Back -> event.value = AppSettingsEvent.Close
            AppSettingsAction.Dismiss -> Unit
            AppSettingsAction.SwitchClicked -> {
                // The flipped show-tags-on-top flag enters the state through SettingsLoaded. The
                // state setter saves only a section change, so the flag is saved here.
                sendChange(AppSettingsChange.SettingsLoaded(state.appSettings.copy(showTagsOnTop = !state.appSettings.showTagsOnTop)))
                saveSettings()
            }
            is AppSettingsAction.SectionSelected -> {
                // Only the change is sent here. If the resulting state's section differs from the
                // old one, the state setter launches saveSettings.
                sendChange(AppSettingsChange.SectionChanged(action.section))
            }
        }
    }
}

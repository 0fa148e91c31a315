/*
 * Backs the post settings screen: it loads settings each time an observer becomes active, turns
 * user actions into changes, and saves from inside the state setter. Popup actions only set an
 * event and send no change. The setter compares each new state with the previous one and with
 * storedSettings, which records the last loaded or saved settings. Edits made while progress is
 * shown are skipped by saveSettings; they are saved later, when progress hides and the settings
 * still differ from storedSettings.
 */
package ru.brilaro.android.feature.settings_post.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.presentation.contracts.FlowRouter as Router
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.data.ServerException
import workers.Workers
import settings.SettingsService

class PostSettingsViewModel @AssistedInject constructor(
    private val settingsService: SettingsService,
    reducer: PostSettingsReducer,
    stateModelMapper: PostSettingsStateMapper,
    workers: Workers,
    @Assisted private val stateHandle: SavedStateHandle
) : ReduxViewModel<Action, PostSettingsChange, PostSettingsState, PostSettingsModel, Router>(workers, reducer, stateModelMapper, stateHandle) {

  /**
   * Backs the overridden state property and starts as the empty state.
   */
  private var currentState = PostSettingsState.EMPTY

  // Settings last loaded or handed to a save.
  private var storedSettings = PostSettingsState.EMPTY.settings

  override suspend fun provideChangesObservable(): Flow<PostSettingsChange> = emptyFlow()

  override var state: PostSettingsState
    get() = currentState
    set(value) {
      // A change to settings triggers a save, as does hiding progress while settings differ from those stored.
      val settingsChanged = currentState.settings != value.settings
      val progressHidden = currentState.isProgressVisible && !value.isProgressVisible
      currentState = value
      // currentState is assigned before saveSettings runs because saveSettings reads state and
      // must see the new settings.
      if (settingsChanged || (progressHidden && value.settings != storedSettings)) saveSettings()
    }

  /**
   * Settings are reloaded on each activation, not only on the first one.
   */
  override fun onObserverActive(active: Boolean) {
    super.onObserverActive(active)
    if (active) loadSettings()
  }

  override fun processAction(action: Action) {
    when (action) {
      Action.OpenMinRatingPopup -> event.value = PopupEvent.MinRatingPopupEvent

      is Action.ToggleFirst -> {
        // An unchanged value sends no change, so the reducer and setter are not run for nothing.
        if (state.settings.showAdultStories != action.value) {
          sendChange(PostSettingsChange.AdultStories(action.value))
        }
      }
      is Action.ToggleSecond -> {
        if (state.settings.showHorrorStories != action.value) {
          sendChange(PostSettingsChange.HorrorStories(action.value))
        }
      }

      Action.OpenTagPopup -> {
        event.value = PopupEvent.TagPopupEvent
      }

      is Action.SelectMinRating -> {
        // The selected value goes through keyToIndex before the change is sent.
        sendChange(PostSettingsChange.MinRating(action.value.keyToIndex()))
      }
      is Action.SelectTagsFold -> sendChange(PostSettingsChange.Tags(action.value))
    }
  }

  private fun loadSettings() {
    viewModelScope.launch(workers.io) {
      sendChange(PostSettingsChange.ProgressVisible(true))
      try {
        val settings = settingsService.load()
        // storedSettings is set before SettingsLoaded, so hiding progress afterwards finds equal
        // settings and does not save the loaded values back.
        storedSettings = settings
        sendChange(PostSettingsChange.SettingsLoaded(settings))
      } catch (error: CancellationException) {
        // Cancellation is swallowed; only server errors are reported
        if ((error as Throwable) is ServerException) onError(error)
      } catch (error: Exception) {
        onError(error)
      }
      // Runs after success and after failure, so the setter's progress check can save edits made
      // during the load.
      sendChange(PostSettingsChange.ProgressVisible(false))
    }
  }

  private fun saveSettings() {
    // Returns while a load or save shows progress.
    if (state.isProgressVisible) return
    // Updated before launching, so hiding progress after this save does not save the same settings
    // again.
    storedSettings = state.settings
    viewModelScope.launch(workers.io) {
      sendChange(PostSettingsChange.ProgressVisible(true))
      try {
        settingsService.save(state.settings)
      } catch (error: CancellationException) {
        // Cancellation is swallowed; only server errors are reported
        if ((error as Throwable) is ServerException) onError(error)
      } catch (error: Exception) {
        onError(error)
      }
      sendChange(PostSettingsChange.ProgressVisible(false))
    }
  }

  /**
   * Only the SavedStateHandle is passed at creation; the other constructor arguments are injected.
   */
  @AssistedFactory
  interface Factory {
    fun create(stateHandle: SavedStateHandle): PostSettingsViewModel
  }
}

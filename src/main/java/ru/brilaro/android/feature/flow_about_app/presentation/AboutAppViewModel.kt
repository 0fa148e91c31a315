/*
 * Drives the about-app screen. It starts from the default state and takes in no state changes from
 * any source. It turns user actions into back navigation or a one-shot event.
 */
package ru.brilaro.android.feature.flow_about_app.presentation

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import app.common.view.CommonView
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import workers.Workers

class AboutAppViewModel(
    reducer: AboutAppReducer,
    mapper: AboutAppMapper,
    workers: Workers,
    private val stateHandle: SavedStateHandle
) : ReduxViewModel<
        AboutAppAction,
        AboutAppChange,
        AboutAppState,
        AboutAppPresentationModel,
        CommonView
        >(workers, reducer, mapper, stateHandle) {

    // Builds the view model around a SavedStateHandle given at creation.
    interface Factory {
        fun create(stateHandle: SavedStateHandle): AboutAppViewModel
    }

    override var state: AboutAppState = AboutAppState.default

    // Yields no changes, so this class never feeds AboutAppReducer, whose reduce throws on any
    // input.
    override suspend fun provideChangesObservable(): Flow<AboutAppChange> = emptyFlow()

    override fun processAction(action: AboutAppAction) {
        when (action) {
            AboutAppAction.Back -> {
                // When router is null, Back does nothing.
                router?.navigateBack()
            }
            AboutAppAction.OpenLink -> {
                // OpenLink opens nothing here; it only posts Message for the view to handle.
                event.value = AboutAppEvent.Message
            }
            // The remaining seven actions are accepted and ignored.
            AboutAppAction.Dismiss -> {}
            AboutAppAction.ClickVersion -> {}
            AboutAppAction.Like -> {}
            AboutAppAction.Expand -> {}
            AboutAppAction.Refresh -> {}
            AboutAppAction.Reset -> {}
            AboutAppAction.Retry -> {}
        }
    }
}

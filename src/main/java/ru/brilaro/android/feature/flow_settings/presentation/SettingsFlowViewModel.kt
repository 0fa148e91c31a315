/*
 * Runs the settings flow by turning screen actions into router calls or data loads, and turning
 * loaded data into changes. User info arrives in two ways: every value from the user service's
 * info stream, and a one-off reload on RefreshInfo. Each user info value, from either source, also
 * starts a separate load of common settings. Because that load runs on its own, a
 * CommonSettingsLoaded change may arrive before or after the matching user info change.
 */
package ru.brilaro.android.feature.flow_settings.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.presentation.contracts.FlowRouter
import workers.Workers
import user.UserInteractor
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.feature.flow_settings.SettingsFlowInputData

class SettingsFlowViewModel(
    private val userService: UserInteractor,
    private val inputData: SettingsFlowInputData,
    reducer: SettingsFlowReducer,
    mapper: SettingsFlowHeaderMapper,
    workers: Workers,
    private val stateHandle: SavedStateHandle
) : ReduxViewModel<SettingsFlowAction, SettingsFlowChange, SettingsFlowState,
        SettingsFlowPresentationModel, FlowRouter>(
    workers,
    reducer,
    mapper,
    stateHandle
) {

    interface Factory {
        fun create(stateHandle: SavedStateHandle): SettingsFlowViewModel
    }

    /**
     * processAction reads the profile user name from here. Before any user info change has been
     * applied, OpenProfile uses the name from UserInfo.Empty.
     */
    override var state: SettingsFlowState = SettingsFlowState.empty

    /**
     * Loads common settings on the io worker in its own coroutine and returns at once. Callers do
     * not wait for the result, which arrives later as a CommonSettingsLoaded change.
     */
    internal fun updateCommonSettings() {
        viewModelScope.launch(workers.io) {
            try {
                val settings = userService.loadSettings()

                sendChange(SettingsFlowChange.CommonSettingsLoaded(settings = settings))
            } catch (ex: CancellationException) {
                // Cancellation is ignored unless it carries a server error
                if (ex is ServerException) {
                    onError(ex)
                }
            } catch (ex: Exception) {
                onError(ex)
            }
        }
    }

    /**
     * Called on RefreshInfo. It loads user info once, then starts a settings load and sends the
     * info change. If loading the info throws, neither of these happens.
     */
    private fun updateUserInfo() {
        viewModelScope.launch(workers.io) {
            try {
                val info = userService.loadUserInfo()

                updateCommonSettings()

                sendChange(SettingsFlowChange.OnUserInfoChanged(userInfo = info))
            } catch (ex: CancellationException) {
                // Cancellation is ignored unless it carries a server error
                if (ex is ServerException) {
                    onError(ex)
                }
            } catch (ex: Exception) {
                onError(ex)
            }
        }
    }

    override fun onObserverActive(isActive: Boolean) {
        super.onObserverActive(isActive)
        if (isActive) {
            // Runs only on the first activation, so the tab from inputData is opened once and the
            // user's later tab choice is kept.
            sendEvent(SettingsFlowEvent.OpenTab(inputData.navigateTab))
        }
    }

    /**
     * Each value emitted by the user service's info stream starts a settings load and then becomes
     * an OnUserInfoChanged change.
     */
    override suspend fun provideChangesObservable(): Flow<SettingsFlowChange> {
        return userService.observeUserInfo()
            .transform { userInfo ->
                updateCommonSettings()
                emit(SettingsFlowChange.OnUserInfoChanged(userInfo))
            }
    }

    override fun processAction(action: SettingsFlowAction) {
        when (action) {
            SettingsFlowAction.OpenProfile -> {
                // Does nothing while no router is attached.
                router?.openProfile(state.userInfo.userShortData.userName)
            }

            SettingsFlowAction.BackClick -> {
                router?.close()
            }

            SettingsFlowAction.RefreshInfo -> {
                updateUserInfo()
            }
        }
    }

}

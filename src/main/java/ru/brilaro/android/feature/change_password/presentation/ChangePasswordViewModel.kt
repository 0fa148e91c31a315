/*
 * Turns screen actions into state changes through sendChange. The base class, together with the
 * reducer and mapper, turns those changes into models for the fragment. No outside change stream
 * exists, so every change starts from a user action. A change request validates both passwords,
 * marks loading, calls the settings service on the io dispatcher and closes the screen on success.
 */
package ru.brilaro.android.feature.change_password.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import navigation.ChangePasswordRouter
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.data.ServerException
import settings.SettingsService
import workers.Workers

class ChangePasswordViewModel(
    private val settingsService: SettingsService,
    reducer: ChangePasswordReducer,
    stateModelMapper: ChangePasswordStateMapper,
    workers: Workers,
    private val stateHandle: SavedStateHandle,
) : ReduxViewModel<
        ChangePasswordAction,
        ChangePasswordChange,
        ChangePasswordState,
        ChangePasswordModel,
        ChangePasswordRouter>
    (
    workers,
    reducer,
    stateModelMapper,
    stateHandle
) {

    override var state: ChangePasswordState = ChangePasswordState.EMPTY

    /**
     * An empty flow means the state changes only through the changes sent in processAction.
     */
    override suspend fun provideChangesObservable(): Flow<ChangePasswordChange> {
        return emptyFlow()
    }

    override fun processAction(action: ChangePasswordAction) {
        when (action) {
            ChangePasswordAction.BackClicked -> router?.close()
            ChangePasswordAction.ChangeClicked -> changePassword()
            is ChangePasswordAction.CurrentPasswordInput -> {
                // Clears the error before storing the text, so any edit to a field removes its
                // error message.
                sendChange(ChangePasswordChange.CurrentPasswordErrorChanged(false))
                sendChange(ChangePasswordChange.CurrentPasswordChanged(action.text))
            }
            is ChangePasswordAction.NewPasswordInput -> {
                sendChange(ChangePasswordChange.NewPasswordErrorChanged(false))
                sendChange(ChangePasswordChange.NewPasswordChanged(action.text))
            }
        }
    }

    private fun changePassword() {

        // Requires at least 6 characters, and six spaces fail because they are blank. The current
        // password is checked first, so the new-password error appears only once the current one
        // passes.
        if (state.currentPassword.isBlank() || state.currentPassword.length < 6) {
            sendChange(ChangePasswordChange.CurrentPasswordErrorChanged(true))
            return
        }

        if (state.newPassword.isBlank() || state.newPassword.length < 6) {
            sendChange(ChangePasswordChange.NewPasswordErrorChanged(true))
            return
        }

        // Ignores repeated taps while a request is in flight.
        if (state.isLoading) return

        sendChange(ChangePasswordChange.LoadingChanged(true))
        viewModelScope.launch(workers.io) {
            try {
                settingsService.changePassword(state.newPassword, state.currentPassword)
                // The close is launched on viewModelScope's own dispatcher rather than workers.io.
                viewModelScope.launch { router?.close() }
            } catch (e: CancellationException) {
                // A cancellation is only reported when it is a server error
                if (e is ServerException) onError(e)
            } catch (e: Exception) {
                // Any other failure goes to the base class's onError.
                onError(e)
            }
            // Runs after success and after any caught error, so loading is always switched off
            // once the call ends.
            sendChange(ChangePasswordChange.LoadingChanged(false))
        }
    }

    /**
     * Implemented by the injected factory and called by the fragment with the handle from the
     * saved-state factory.
     */
    interface Factory {
        fun create(stateHandle: SavedStateHandle): ChangePasswordViewModel
    }
}

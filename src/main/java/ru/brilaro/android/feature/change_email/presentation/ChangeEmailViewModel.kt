/*
 * Drives the change-email screen. processAction turns text edits into state changes and handles
 * the back and save clicks. Save checks the current state, sets the loading flag and calls the
 * settings service on the io worker. On success it closes the router, and on failure it reports
 * through onError. No outside change stream is supplied, so every change comes from the sendChange
 * calls made here.
 */
package ru.brilaro.android.feature.change_email.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import router.ChangeEmailRouter
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.data.ServerException
import settings.SettingsService
import workers.Workers

class ChangeEmailViewModel(
        private val settingsService: SettingsService,

        reducer: ChangeEmailReducer,
        stateModelMapper: ChangeEmailStateMapper,
        workers: Workers,


        private val stateHandle: SavedStateHandle
) : ReduxViewModel<ChangeEmailAction, ChangeEmailChange, ChangeEmailState, ChangeEmailUiModel, ChangeEmailRouter>(
        workers,
        reducer,
        stateModelMapper,
        stateHandle
) {
    /**
     * The save path reads password, email and isLoading from this field.
     */
    override var state: ChangeEmailState = ChangeEmailState.EMPTY

    /**
     * No outside source feeds this screen, so the change flow is empty.
     */
    override suspend fun provideChangesObservable(): Flow<ChangeEmailChange> = emptyFlow()

    override fun processAction(action: ChangeEmailAction) {
        when (action) {
            ChangeEmailAction.BackClicked -> {
                router?.close()
            }
            ChangeEmailAction.SaveClicked -> {
                changePassword()
            }
            is ChangeEmailAction.PasswordChanged -> {
                // Editing a field clears its error flag before the new text is stored, so the
                // error goes away as soon as the user types.
                sendChange(ChangeEmailChange.PasswordErrorChanged(false))
                sendChange(ChangeEmailChange.PasswordChanged(action.password))
            }
            is ChangeEmailAction.EmailChanged -> {
                sendChange(ChangeEmailChange.EmailErrorChanged(false))
                sendChange(ChangeEmailChange.EmailChanged(action.email))
            }
        }
    }

    private fun changePassword() {
        when {
            // Checks run in order and stop at the first failure. A password of "abc" (3 chars)
            // sets only the password error. A password of "secret1" with email "a@b" (3 chars)
            // sets only the email error. isBlank also rejects a password of six spaces.
            state.password.isBlank() || state.password.length < 6 -> {
                sendChange(ChangeEmailChange.PasswordErrorChanged(true))
            }
            state.email.isBlank() || state.email.length < 4 -> {
                sendChange(ChangeEmailChange.EmailErrorChanged(true))
            }
            else -> {
                // While a save is already running, further save clicks do nothing.
                if(state.isLoading) return

                sendChange(ChangeEmailChange.LoadingChanged(true))
                // The service call runs on the io worker. The password and email are read from
                // state when the call starts.
                viewModelScope.launch(workers.io) {
                    try {
                        settingsService.changeEmail(state.password, state.email)

                        // Closing is launched again on viewModelScope's default main dispatcher
                        // instead of the io worker.
                        viewModelScope.launch {
                            router?.close()
                        }
                    } catch (e: CancellationException) {
                        // a cancellation is only reported when it carries a server error
                        if (e is ServerException) {
                            onError(e)
                        } else {
                            throw e
                        }
                    } catch (e: Exception) {
                        onError(e)
                    }
                    // Reached after success and after every reported failure,
                    // so the loading flag is cleared.
                    sendChange(ChangeEmailChange.LoadingChanged(false))
                }
            }
        }
    }


    interface Factory {
        fun create(stateHandle: SavedStateHandle): ChangeEmailViewModel
    }
}

/*
 * Drives a two-step phone change screen. Field edits become reducer changes, while the two buttons
 * first send the phone and password to settingsService for a session id, then send the entered
 * code with that id and close the screen. Every state update goes through sendChange, and no
 * outside change stream is merged in. Each request sets a loading flag before running on the io
 * worker and clears it after the call returns or fails, so a second tap during a request is
 * ignored.
 */
package ru.brilaro.android.feature.change_phone.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import navigation.ChangePhoneRouter
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.data.ServerException
import workers.Workers
import settings.SettingsService

class ChangePhoneViewModel(
    private val settingsService: SettingsService,
    reducer: ChangePhoneReducer,
    stateModelMapper: ChangePhoneStateMapper,
    workers: Workers,
    private val stateHandle: SavedStateHandle
) : ReduxViewModel<ChangePhoneAction, ChangePhoneChange, ChangePhoneState, ChangePhoneEvent, ChangePhoneRouter>(
    workers,
    reducer,
    stateModelMapper,
    stateHandle
) {
    /**
     * Builds the view model for one SavedStateHandle, which is also handed to the base class.
     */
    interface ChangePhoneViewModelFactory {
        fun create(stateHandle: SavedStateHandle): ChangePhoneViewModel
    }

    /**
     * Starts from EMPTY and is read by the validation checks below.
     */
    override var state: ChangePhoneState = ChangePhoneState.EMPTY

    /**
     * With an empty flow, state changes only in response to actions.
     */
    override suspend fun provideChangesObservable(): Flow<ChangePhoneChange> {
        return emptyFlow()
    }

    override fun processAction(action: ChangePhoneAction) {
        when (action) {
            ChangePhoneAction.BackClicked -> router?.close()
            // GetCodeClicked runs the first step and ChangePhoneClicked runs the confirming second
            // step.
            ChangePhoneAction.ChangePhoneClicked -> confirmPhone()
            ChangePhoneAction.GetCodeClicked -> changePhone()

            is ChangePhoneAction.PhoneChanged -> {
                // The error flag is cleared before the new value is stored, so typing in a field
                // removes its error.
                sendChange(ChangePhoneChange.PhoneErrorChanged(false))
                sendChange(ChangePhoneChange.PhoneValueChanged(action.phone))
            }

            is ChangePhoneAction.PasswordChanged -> {
                sendChange(ChangePhoneChange.PasswordErrorChanged(false))
                sendChange(ChangePhoneChange.PasswordValueChanged(action.password))
            }

            is ChangePhoneAction.CodeChanged -> {
                sendChange(ChangePhoneChange.CodeErrorChanged(false))
                sendChange(ChangePhoneChange.CodeValueChanged(action.code))
            }
        }
    }

    private fun changePhone() {
        // The password is checked before the phone, so only one error is flagged per tap. Six
        // spaces pass the length check but fail isBlank.
        if (state.password.isBlank() || state.password.length < 6) {
            sendChange(ChangePhoneChange.PasswordErrorChanged(true))
            return
        }
        if (state.phone.isBlank() || state.phone.length < 5) {
            sendChange(ChangePhoneChange.PhoneErrorChanged(true))
            return
        }
        // Validation runs before this check, so an invalid tap still flags errors during loading.
        if (state.isLoading) {
            return
        }
        sendChange(ChangePhoneChange.Loading(true))
        viewModelScope.launch(workers.io) {
            try {
                val sessionId = settingsService.changePhone(state.phone, state.password)
                sendChange(ChangePhoneChange.SessionIdReceived(sessionId))
            } catch (e: CancellationException) {
                if (e is ServerException) onError(e)
            } catch (e: Exception) {
                onError(e)
            }
            sendChange(ChangePhoneChange.Loading(false))
        }
    }

    private fun confirmPhone() {
        // The code must have at least three characters and not be all whitespace.
        if (state.code.isBlank() || state.code.length < 3) {
            sendChange(ChangePhoneChange.CodeErrorChanged(true))
            return
        }
        if (state.isLoading) {
            return
        }
        sendChange(ChangePhoneChange.Loading(true))
        viewModelScope.launch(workers.io) {
            try {
                // sessionId is the value stored by the first step's SessionIdReceived change.
                val settings = settingsService.confirmPhone(state.code, state.sessionId)
                // Close the screen from the view model's default scope once the phone is confirmed
                viewModelScope.launch {
                    router?.close()
                }
            } catch (e: CancellationException) {
                if (e is ServerException) onError(e)
            } catch (e: Exception) {
                onError(e)
            }
            sendChange(ChangePhoneChange.Loading(false))
        }
    }
}

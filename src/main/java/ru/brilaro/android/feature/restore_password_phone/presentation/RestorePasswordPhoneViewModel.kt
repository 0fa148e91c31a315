/*
 * Drives a password-recovery screen as a Redux-style view model. UI events enter processAction,
 * which validates the code, password and confirmation fields and emits Change objects through
 * sendChange for the reducer to fold into state. The validation helpers report field statuses and
 * also return a pass flag, so submit reuses them as gates before calling confirmPasswordRecover on
 * the io worker. A retry event instead asks the auth service to send a code through Telegram and
 * routes to a code screen with the returned id. The isLoading flag, toggled by ProgressVisibility
 * changes, keeps a second request from starting while one is running.
 */
package ru.brilaro.android.feature.restore_password_phone.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.analytics.AuthFlow
import app.analytics.EventName
import app.analytics.ParamName
import app.analytics.ScreenName
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import restorepassword.router.RestorePasswordPhoneRouter
import ru.brilaro.android.common.arch.presentation.InputStatus
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.domain.auth.AuthInteractor
import ru.brilaro.android.feature.flow_auth.AuthCredentials
import ru.brilaro.android.feature.restore_password_phone.RestorePasswordChannel
import ru.brilaro.android.feature.restore_password_phone.RestorePasswordPhoneArgs
import workers.Workers

/**
 * The shared AuthCredentials holder supplies the restore channel, the first argument of the
 * recovery call and the value sent with the Telegram request; the SavedStateHandle is also handed
 * to the base class.
 */
class RestorePasswordPhoneViewModel(
    private val authService: AuthInteractor,
    private val registrationInfoHolder: AuthCredentials,
    private val analyticsTracker: AnalyticsTracker,
    private val inputData: RestorePasswordPhoneArgs,
    reducer: RestorePasswordPhoneReducer,
    stateModelMapper: RestorePasswordPhonePresentationMapper,
    workers: Workers,
    private val stateHandle: SavedStateHandle,
) : ReduxViewModel<RestorePasswordPhoneEvent, RestorePasswordPhoneChange,
        RestorePasswordPhoneState, RestorePasswordPhonePresentationModel,
        RestorePasswordPhoneRouter>(workers, reducer, stateModelMapper, stateHandle) {

    /**
     * Starts from the empty state but takes the restore channel from the credentials holder,
     * falling back to Email when it is null; checkCode later picks its error status from this
     * channel.
     */
    override var state: RestorePasswordPhoneState = RestorePasswordPhoneState.empty.copy(
        restoreType = registrationInfoHolder.state ?: RestorePasswordChannel.Email
    )

    /**
     * Creation contract that takes only the SavedStateHandle; every other constructor argument
     * must come from whoever implements it.
     */
    interface Factory {
        fun create(stateHandle: SavedStateHandle): RestorePasswordPhoneViewModel
    }

    /**
     * Validates code, password and confirmation in that order and stops at the first failure, so
     * fields after a failing one keep their previous error status. The isLoading check comes after
     * validation, so field statuses are refreshed even while a request is in flight.
     */
    private fun changePassword() {
        if (!checkCode(state.smsCode)) {
            return
        }
        if (!checkPassword(state.password)) {
            return
        }
        if (!checkConfirmPassword(
                password = state.password,
                confirmPassword = state.confirmPassword
            )
        ) {
            return
        }

        if (state.isLoading) return
        sendChange(RestorePasswordPhoneChange.ProgressVisibility(true))
        // The progress flag is cleared after the try block whether the call succeeds, fails or is
        // cancelled, because every caught exception falls through to that line.
        viewModelScope.launch(workers.io) {
            try {
                val result =
                    authService.confirmPasswordRecover(
                        registrationInfoHolder.password.orEmpty(),
                        state.smsCode,
                        state.confirmPassword
                    )
                if (result.success) {
                    // Navigation and router analytics run in a new coroutine on viewModelScope's
                    // default main dispatcher rather than on the io worker.
                    viewModelScope.launch {
                        sendEvent(RestorePasswordPhoneEffect.NavigateBack)
                        router?.sendAnalytics(inputData.analyticsInputData)
                    }
                }
            } catch (e: CancellationException) {
                // Only a cancellation that is also a ServerException is reported through onError;
                // other cancellations end without a message.
                if (e is ServerException) {
                    onError(e)
                }
            } catch (e: Exception) {
                onError(e)
            }
            sendChange(RestorePasswordPhoneChange.ProgressVisibility(false))
        }
    }

    /**
     * Accepts a non-blank code of at least 4 characters: "123" fails on length, while "1234"
     * passes and sets Success. On failure, the error status sent depends on the restore channel,
     * not on which rule failed.
     */
    private fun checkCode(code: String): Boolean {
        return if (code.isBlank() || code.length < 4) {
            when {
                state.restoreType == RestorePasswordChannel.Sms -> {
                    sendChange(
                        RestorePasswordPhoneChange.SmsCodeErrorChanged(
                            InputStatus.Error.noConnectionError
                        )
                    )
                }
                else -> {
                    sendChange(
                        RestorePasswordPhoneChange.SmsCodeErrorChanged(
                            InputStatus.Error.emptyError()
                        )
                    )
                }
            }
            false
        } else {
            sendChange(RestorePasswordPhoneChange.SmsCodeErrorChanged(InputStatus.Success))
            true
        }
    }

    /**
     * Requires at least 6 characters, one digit and one letter matched by the character class
     * below. For "abc12" the length rule fails while the digit and letter rules pass, so the three
     * requirement changes send false, true and true. A blank password gets a different error
     * status than a non-blank one that misses a rule.
     */
    private fun checkPassword(password: String): Boolean {
        val hasSymbolRequirement = password.length >= 6
        val hasNumberRequirement = password.contains("[0-9]".toRegex())
        val hasLetterRequirement = password.contains("[A-Za-z\u0410-\u042f\u0430-\u044f\u0401\u0451]".toRegex())
        val result = hasSymbolRequirement && hasNumberRequirement && hasLetterRequirement
        if (result) {
            sendChange(RestorePasswordPhoneChange.PasswordErrorChanged(InputStatus.Success))
        } else {
            if (password.isBlank()) {
                sendChange(
                    RestorePasswordPhoneChange.PasswordErrorChanged(
                        InputStatus.Error.authError
                    )
                )
            } else {
                sendChange(
                    RestorePasswordPhoneChange.PasswordErrorChanged(
                        InputStatus.Error.timeoutError
                    )
                )
            }
        }
        // The requirement flags are sent on every call, pass or fail, so the checklist reflects
        // the value just checked.
        sendChange(RestorePasswordPhoneChange.PasswordSymbolChanged(hasSymbolRequirement))
        sendChange(RestorePasswordPhoneChange.PasswordNumberChanged(hasNumberRequirement))
        sendChange(RestorePasswordPhoneChange.PasswordLetterChanged(hasLetterRequirement))
        return result
    }

    /**
     * An empty confirmation sets Empty and fails. A mismatch is reported only when the password is
     * non-empty: password "" with confirmation "x" passes and sets Success.
     */
    private fun checkConfirmPassword(password: String, confirmPassword: String): Boolean =
        when {
            confirmPassword.isEmpty() -> {
                sendChange(RestorePasswordPhoneChange.ConfirmPasswordErrorChanged(InputStatus.Empty))
                false
            }
            password.isNotEmpty() && password != confirmPassword -> {
                sendChange(
                    RestorePasswordPhoneChange.ConfirmPasswordErrorChanged(
                        InputStatus.Error.networkError
                    )
                )
                false
            }
            else -> {
                sendChange(
                    RestorePasswordPhoneChange.ConfirmPasswordErrorChanged(
                        InputStatus.Success
                    )
                )
                true
            }
        }

    /**
     * Builds a CLICK event from the flow type, the reason, the button name, the analytics info
     * params and the view-time params; each putAll overwrites any earlier entry with the same key.
     */
    private fun sendClickEvent(buttonName: ScreenName) {
        val params = mutableMapOf<ParamName, Any>()
        analyticsTracker.putString(params, ParamName.TYPE, AuthFlow.PASSWORD_RECOVERY.type)
        analyticsTracker.putString(params, ParamName.REASON, inputData.analyticsInputData.reasonType.type)
        analyticsTracker.putString(params, ParamName.BUTTON, buttonName.type)
        params.putAll(analyticsTracker.buildAnalyticsInfoParams(inputData.analyticsInputData.analyticsInfo))
        params.putAll(analyticsTracker.buildViewTimeParams())
        analyticsTracker.reportEvent(EventName.CLICK, params)
    }

    /**
     * Shares the isLoading guard and progress handling with changePassword. Only a non-blank
     * returned id opens the code screen; a blank id just clears progress and shows no message.
     */
    private fun sendCodeInTelegram() {
        if (state.isLoading) return
        sendChange(RestorePasswordPhoneChange.ProgressVisibility(true))
        viewModelScope.launch(workers.io) {
            try {
                val result =
                    authService.sendCodeInTelegram(registrationInfoHolder.smsCode.orEmpty())
                if (result.id.isNotBlank()) {
                    viewModelScope.launch {
                        router?.openCodeScreen(result.id)
                    }
                }
            } catch (e: CancellationException) {
                if (e is ServerException) {
                    onError(e)
                }
            } catch (e: Exception) {
                onError(e)
            }
            sendChange(RestorePasswordPhoneChange.ProgressVisibility(false))
        }
    }

    /**
     * There is no external change source; every state change comes from the events handled below.
     */
    override suspend fun provideChangesObservable(): Flow<RestorePasswordPhoneChange> {
        return emptyFlow()
    }

    /**
     * Input handlers validate the new value before the matching Changed change stores it, so any
     * check that needs the other field reads that field from state.
     */
    override fun processAction(action: RestorePasswordPhoneEvent) {
        when (action) {
            RestorePasswordPhoneEvent.BackClicked -> {
                router?.close()
            }
            RestorePasswordPhoneEvent.SubmitClicked -> {
                sendClickEvent(ScreenName.SUBMIT)
                // This pre-check gives an empty confirmation a different status than
                // checkConfirmPassword's Empty, and returns before any other field is validated.
                if (state.confirmPassword.isEmpty()) {
                    sendChange(
                        RestorePasswordPhoneChange.ConfirmPasswordErrorChanged(
                            InputStatus.Error.authError
                        )
                    )
                    return
                }
                changePassword()
            }
            is RestorePasswordPhoneEvent.CodeInput -> {
                // Repeated identical input is ignored, so validation and state changes are not
                // sent again.
                if (action.data == state.smsCode) return
                checkCode(action.data)
                sendChange(RestorePasswordPhoneChange.SmsCodeChanged(action.data))
            }
            is RestorePasswordPhoneEvent.PasswordInput -> {
                if (action.data == state.password) return
                checkPassword(action.data)
                // Rechecks the match using the new password, because state.password still holds
                // the old value at this point.
                checkConfirmPassword(action.data, state.confirmPassword)
                sendChange(RestorePasswordPhoneChange.PasswordChanged(action.data))
            }
            is RestorePasswordPhoneEvent.ConfirmPasswordInput -> {
                if (action.data == state.confirmPassword) return
                checkConfirmPassword(state.password, action.data)
                sendChange(RestorePasswordPhoneChange.ConfirmPasswordChanged(action.data))
            }
            RestorePasswordPhoneEvent.RetryClicked -> {
                // Reports a click on the TG button, then requests the code through Telegram.
                sendClickEvent(ScreenName.TG)
                sendCodeInTelegram()
            }
            is RestorePasswordPhoneEvent.CodeFocusChanged -> {
                // Focusing a field clears its error to Empty; leaving it re-runs validation on the
                // stored value.
                if (action.isFocused) {
                    sendChange(RestorePasswordPhoneChange.SmsCodeErrorChanged(InputStatus.Empty))
                } else {
                    checkCode(state.smsCode)
                }
            }
            is RestorePasswordPhoneEvent.PasswordFocusChanged -> {
                if (action.isFocused) {
                    sendChange(RestorePasswordPhoneChange.PasswordErrorChanged(InputStatus.Empty))
                } else {
                    // The confirmation is rechecked on blur because its match depends on the
                    // password just left.
                    checkPassword(state.password)
                    checkConfirmPassword(
                        state.password,
                        state.confirmPassword
                    )
                }
                // Shows the requirement checklist while the password field has focus and hides it
                // on blur.
                sendChange(
                    RestorePasswordPhoneChange.PasswordRequirementProcessChanged(
                        isInProcess = action.isFocused
                    )
                )
            }
            is RestorePasswordPhoneEvent.ConfirmPasswordFocusChanged -> {
                if (action.isFocused) {
                    sendChange(
                        RestorePasswordPhoneChange.ConfirmPasswordErrorChanged(InputStatus.Empty)
                    )
                } else {
                    checkConfirmPassword(
                        state.password,
                        state.confirmPassword
                    )
                }
            }
        }
    }
}

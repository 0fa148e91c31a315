/*
 * Runs the password-recovery screen: processAction takes user events, puts typed text into state
 * with sendChange, and pushes it into a debounced flow that validates it. The Dismiss event
 * validates again and then requests a recovery code by email or by phone. Validation writes an
 * input status into state through EmailPhoneErrorChanged. The request path shows progress, stores
 * the channel and the returned id on the shared AuthCredentials object, and asks the router to
 * send analytics. Click and first-input analytics events are built from inputData.
 */
package ru.brilaro.android.feature.restore_password.presentation

import app.analytics.AnalyticsTracker
import app.analytics.AuthFlow
import app.analytics.EventName
import app.analytics.ParamName
import app.analytics.ScreenName
import android.util.Patterns
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import workers.Workers
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import restorepasswordrouter.RestorePasswordRouter
import ru.brilaro.android.common.arch.presentation.InputStatus
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.common.utils.PhoneNumberFormatter
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.domain.auth.AuthInteractor
import ru.brilaro.android.feature.flow_auth.AuthCredentials
import ru.brilaro.android.feature.restore_password.RestorePasswordInputData
import ru.brilaro.android.feature.restore_password_phone.RestorePasswordChannel

/**
 * Dagger builds this through RestorePasswordViewModelFactory, which supplies the SavedStateHandle
 * at runtime. Every other dependency comes from the graph.
 */
class RestorePasswordViewModel @AssistedInject constructor(
    private val authService: AuthInteractor,
    private val registrationInfoHolder: AuthCredentials,
    private val analyticsTracker: AnalyticsTracker,
    internal val inputData: RestorePasswordInputData,
    reducer: RestorePasswordReducer,
    stateModelMapper: RestorePasswordMapper,
    workers: Workers,
    @Assisted stateHandle: SavedStateHandle
) : ReduxViewModel<RestorePasswordEvent, RestorePasswordChange, RestorePasswordState, RestorePasswordPresentationModel, RestorePasswordRouter>(
    workers,
    reducer,
    stateModelMapper,
    stateHandle
) {

    /**
     * Set to true after the first non-empty input, so CREATE_EMAIL is reported at most once per
     * ViewModel instance.
     */
    private var isStartEmailInput = false
    /**
     * Starts from RestorePasswordState.empty. Checks below read this value, which is the last
     * reduced state.
     */
    override var state: RestorePasswordState = RestorePasswordState.empty
    /**
     * Its initial empty string is dropped by drop(1) in init, so only real edits reach validation.
     */
    private val emailPhoneStateFlow = MutableStateFlow("")

    init {
        // The flow is collected on the io worker for as long as viewModelScope lives. With a 300
        // ms debounce, typing "ab" and then "abc" within 300 ms validates only "abc".
        viewModelScope.launch(workers.io) {

            // Validate the input once the user stops typing
            @OptIn(FlowPreview::class)
            emailPhoneStateFlow
                .distinctUntilChanged { old, new -> old == new }
                .drop(1)
                .debounce(300)
                .collect { checkEmailPhone(it) }
        }
    }

    /**
     * Returns true only if the input passes validation. Each path sends exactly one
     * EmailPhoneErrorChanged change.
     */
    fun checkEmailPhone(emailPhone: String): Boolean {
        // The length check uses the argument, so "ab" or "   " fails here whatever state holds.
        if (emailPhone.isBlank() || emailPhone.length < 3) {
            sendChange(RestorePasswordChange.EmailPhoneErrorChanged(InputStatus.Error.create()))
            return false
        }

        // The pattern checks use the trimmed emailPhone from state, not the argument. The input
        // passes if it matches either the email pattern or the phone pattern.
        return if (!Patterns.EMAIL_ADDRESS.matcher(state.emailPhone.trim()).matches() &&
            !Patterns.PHONE.matcher(state.emailPhone.trim()).matches()
        ) {
            sendChange(RestorePasswordChange.EmailPhoneErrorChanged(InputStatus.Error.create()))
            false
        } else {
            sendChange(RestorePasswordChange.EmailPhoneErrorChanged(InputStatus.Success))
            true
        }
    }

    /**
     * Reports a CLICK event that is not immediate, with the button name, the recovery flow type,
     * the reason, and the analytics-info and view-time parameters.
     */
    private fun sendClickEvent(screenName: ScreenName) {
        val attributes = mutableMapOf<ParamName, Any>()
        analyticsTracker.putString(attributes, ParamName.BUTTON, screenName.type)
        analyticsTracker.putString(attributes, ParamName.TYPE, AuthFlow.PASSWORD_RECOVERY.type)
        analyticsTracker.putString(attributes, ParamName.REASON, inputData.analyticsInputData.reasonType.type)
        attributes.putAll(analyticsTracker.buildAnalyticsInfoParams(inputData.analyticsInputData.analyticsInfo))
        attributes.putAll(analyticsTracker.buildViewTimeParams())
        analyticsTracker.reportEvent(
            EventName.CLICK,
            attributes,
            immediate = false
        )
    }

    /**
     * If validation fails, a request already running makes this a no-op. Validation still runs
     * first, so the error status is updated even while loading.
     */
    private fun sendConfirmationCode() {
        if (!checkEmailPhone(state.emailPhone)) {
            return
        }

        if (state.isLoading) return

        // Email is tested before phone, so a string that matches both patterns is sent as an
        // email.
        if (Patterns.EMAIL_ADDRESS.matcher(state.emailPhone.trim()).matches()) {
            registrationInfoHolder.state = RestorePasswordChannel.Email

            sendChange(RestorePasswordChange.ProgressVisibility(true))
            viewModelScope.launch(workers.io) {
                try {
                    val emailId = authService.recoverPasswordByEmail(state.emailPhone)
                    // The id returned by the server is stored in the credentials' password field
                    // for the next steps of the flow.
                    registrationInfoHolder.password = emailId.id
                    // Routed through a plain viewModelScope.launch, so the router call leaves the
                    // io worker.
                    viewModelScope.launch { router?.sendAnalytics(inputData.analyticsInputData) }
                } catch (error: CancellationException) {
                    // Only server errors delivered as cancellations are reported
                    if (error is ServerException) {
                        // Other cancellations are swallowed without a report. In both cases
                        // execution falls through to hide progress.
                        onError(error)
                    }
                } catch (error: Exception) {
                    onError(error)
                }

                // Runs after success or a handled failure, so the progress indicator is cleared
                // either way.
                sendChange(RestorePasswordChange.ProgressVisibility(false))
            }
        } else if (Patterns.PHONE.matcher(state.emailPhone.trim()).matches()) {
            registrationInfoHolder.state = RestorePasswordChannel.Sms
            sendChange(RestorePasswordChange.ProgressVisibility(true))
            // The phone is normalized before the coroutine starts. The same normalized value is
            // sent to the server and, trimmed, stored in smsCode.
            val phone = PhoneNumberFormatter.normalizePhone(state.emailPhone)

            viewModelScope.launch(workers.io) {
                try {
                    val phoneId = authService.recoverPasswordByPhone(phone)
                    registrationInfoHolder.password = phoneId.id
                    registrationInfoHolder.smsCode = phone.trim()

                    viewModelScope.launch { router?.sendAnalytics(inputData.analyticsInputData) }
                } catch (error: CancellationException) {
                    // Only server errors delivered as cancellations are reported
                    if (error is ServerException) {
                        onError(error)
                    }
                } catch (error: Exception) {
                    onError(error)
                }

                sendChange(RestorePasswordChange.ProgressVisibility(false))
            }
        } else {
            // Reached only if the state value fails both patterns after checkEmailPhone passed.
            sendChange(RestorePasswordChange.EmailPhoneErrorChanged(InputStatus.Error.create()))
        }
    }

    private fun sendStartInputEmail() {
        val attributes = mutableMapOf<ParamName, Any>()
        analyticsTracker.putString(attributes, ParamName.TYPE, AuthFlow.PASSWORD_RECOVERY.type)
        analyticsTracker.putString(attributes, ParamName.REASON, inputData.analyticsInputData.reasonType.type)
        attributes.putAll(analyticsTracker.buildAnalyticsInfoParams(inputData.analyticsInputData.analyticsInfo))
        attributes.putAll(analyticsTracker.buildViewTimeParams())
        analyticsTracker.reportEvent(
            EventName.CREATE_EMAIL,
            attributes,
            immediate = false
        )
    }

    /**
     * No external change source; every change comes from sendChange calls in this class.
     */
    override suspend fun provideChangesObservable(): Flow<RestorePasswordChange> = emptyFlow()

    override fun processAction(action: RestorePasswordEvent) {
        when (action) {
            // Submit only closes the router; it does not validate or send anything.
            RestorePasswordEvent.Submit -> {
                router?.close()
            }
            RestorePasswordEvent.Dismiss -> {
                sendClickEvent(ScreenName.PASSWORD_RECOVERY)
                sendConfirmationCode()
            }
            is RestorePasswordEvent.EmailPhoneInput -> {
                // Ignores echoes of the value already in state, so it does not send duplicate
                // changes or analytics.
                if (action.data == state.emailPhone) return
                if (action.data.isNotEmpty()) {
                    if (!isStartEmailInput) {
                        isStartEmailInput = true
                        sendStartInputEmail()
                    }
                }
                // Feeds the debounced validator. The state change is sent right after, so later
                // reads of state see the new text.
                emailPhoneStateFlow.value = action.data
                sendChange(RestorePasswordChange.EmailPhoneChanged(action.data))
            }
            is RestorePasswordEvent.EmailPhoneFocusChanged -> {
                if (action.isFocused) {
                    // Gaining focus clears any error. Losing focus validates at once, without the
                    // debounce.
                    sendChange(RestorePasswordChange.EmailPhoneErrorChanged(InputStatus.Empty))
                } else {
                    checkEmailPhone(state.emailPhone)
                }
            }
        }
    }

    /**
     * The assisted factory lets callers pass in the SavedStateHandle while Dagger provides the
     * other constructor arguments.
     */
    @AssistedFactory
    interface RestorePasswordViewModelFactory {

        fun create(stateHandle: SavedStateHandle): RestorePasswordViewModel
    }
}

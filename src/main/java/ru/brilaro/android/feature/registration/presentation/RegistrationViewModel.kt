/*
 * Runs the sign-up screen. User actions arrive in processAction, which checks the login, email and
 * password, reports analytics events and sends RegistrationChange values to the inherited reducer
 * through sendChange. One-off effects go out through sendEvent or event. Login and email text is
 * also written into two state flows that init debounces, so the login is checked and looked up for
 * nickname suggestions only after typing pauses. Account creation and VK and Yandex sign-in run on
 * workers.io coroutines that show progress, call AuthInteractor and, on success, move to the main
 * screen through the router.
 */
package ru.brilaro.android.feature.registration.presentation

import android.util.Patterns
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.analytics.AuthFlow
import app.analytics.AuthProvider
import app.analytics.EventName
import app.analytics.EventSource
import app.analytics.FeedType
import app.analytics.ParamName
import app.analytics.ScreenName
import app.analytics.ValidationError
import com.vk.api.sdk.VK
import com.vk.sdk.api.account.AccountService
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import flow.authrouter.AuthRouter as RegistrationRouter
import ru.brilaro.android.common.arch.presentation.InputStatus
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.common.utils.PhoneNumberFormatter
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.data.auth.model.AvailableUserName
import ru.brilaro.android.data.settings.model.SocialNetwork
import ru.brilaro.android.data.user.model.UserShortData
import ru.brilaro.android.domain.auth.AuthInteractor
import ru.brilaro.android.feature.flow_auth.AuthCredentials
import ru.brilaro.android.feature.registration.RegistrationAnalyticsInput as AnalyticsInput
import workers.Workers

/**
 * Only reducer, stateModelMapper, workers and stateHandle go to ReduxViewModel. The other
 * dependencies are kept here for validation, network calls and analytics.
 */
class RegistrationViewModel(
    private val authService: AuthInteractor,
    private val registrationInfoHolder: AuthCredentials,
    private val analyticsTracker: AnalyticsTracker,
    private val inputData: AnalyticsInput,
    reducer: RegistrationReducer,
    stateModelMapper: RegistrationStateMapper,
    workers: Workers,
    private val stateHandle: SavedStateHandle
) : ReduxViewModel<RegistrationAction, RegistrationChange, RegistrationState, RegistrationPresentationModel, RegistrationRouter>(
    workers,
    reducer,
    stateModelMapper,
    stateHandle
) {

    /**
     * These three flags make each start-of-input analytics event fire at most once per view model
     * instance. They are never reset, so clearing a field and typing again reports nothing new.
     */
    private var isStartEmailInput = false
    private var isStartLoginInput = false
    private var isStartPasswordInput = false

    /**
     * State starts from RegistrationState.empty. The validation and duplicate-input checks below
     * read it to compare new input with the stored login, email and password.
     */
    override var state: RegistrationState = RegistrationState.empty

    /**
     * These flows start at "" and are fed only by the LoginInput and EmailInput branches. The
     * pipelines in init drop that initial value, so an untouched field triggers no check.
     */
    private val loginStateFlow = MutableStateFlow("")
    private val emailStateFlow = MutableStateFlow("")
    /**
     * This holds the latest nickname-suggestion request so a newer login value can cancel it
     * before its result arrives.
     */
    private var availableLoginsJob: Job? = null

    init {
        // Login pipeline. If the user types "ab", "abc" and then "abcd" with less than 500 ms
        // between keys, debounce lets only "abcd" through, 500 ms after the last key.
        // collectLatest also drops a block that is still running when a newer value comes.
        viewModelScope.launch(workers.io) {
            loginStateFlow
                .drop(1)
                .distinctUntilChanged { old, new -> old == new }
                .debounce(500)
                .collectLatest {
                    // Cancelling the earlier lookup stops a slow reply for an old login from
                    // overwriting the suggestions for the current one.
                    availableLoginsJob?.cancel()
                    // The check runs silently, so typing never reports validation analytics, but
                    // the login error status is still updated.
                    if (checkLogin(it, true)) {
                        loadAvailableLogins(it)
                    } else {
                        // An invalid login clears any earlier suggestions, so the list never shows
                        // names for text that fails the local rules.
                        sendChange(RegistrationChange.AvailableLoginsReady(AvailableUserName.Empty))
                    }
                }
        }

        // The email pipeline works like the login one with a 300 ms pause. It only refreshes the
        // email error status and sends no network request.
        viewModelScope.launch(workers.io) {
            emailStateFlow
                .distinctUntilChanged { old, new -> old == new }
                .drop(1)
                .debounce(300)
                .collectLatest {
                    checkEmail(it)
                }
        }
    }

    /**
     * No outside source feeds changes into the reducer. Every change here comes from sendChange
     * calls in this class.
     */
    override suspend fun provideChangesObservable(): Flow<RegistrationChange> = emptyFlow()

    override fun onObserverActive(active: Boolean) {
        super.onObserverActive(active)
        if (active) {
            // This runs on every switch to active, not only the first, so the view timer restarts
            // and the screen is tracked again each time the observer comes back.
            analyticsTracker.startViewTimer()
            analyticsTracker.trackScreen(FeedType.CREATE_ACCOUNT)
        }
    }

    override fun processAction(action: RegistrationAction) {
        when (action) {
            // Close and Back share exit, which first hides an open web view and only leaves the
            // screen when none is shown.
            RegistrationAction.CloseClick -> exit()
            RegistrationAction.BackClick -> exit()
            RegistrationAction.CreateAccountClick -> {
                sendClickEvent(ScreenName.SIGNUP)
                // The click is reported before validation, so a press counts even when
                // createAccount stops on a bad field.
                createAccount()
            }
            RegistrationAction.LoginClick -> router?.openEmailConfirm(inputData.analyticsInputData)
            RegistrationAction.RulesClick -> {
                sendClickEvent(ScreenName.RULES)
                analyticsTracker.trackScreen(FeedType.BRILARO_RULES)
                router?.openRules()
            }
            RegistrationAction.TermsClick -> {
                sendClickEvent(ScreenName.AGREEMENT)
                analyticsTracker.trackScreen(FeedType.BRILARO_TERMS)
                router?.openConsent()
            }
            RegistrationAction.VkClick -> {
                sendClickEvent(ScreenName.VK)
                registrationInfoHolder.socialNetwork = SocialNetwork.VK
                // The social network is stored before the effect is sent, so whatever handles
                // VkEvent can read which provider started the flow.
                sendEvent(RegistrationEffect.VkEvent)
            }
            RegistrationAction.GoogleClick -> {
                sendClickEvent(ScreenName.GOOGLE)
                // Google sign-in starts no login. It only reports the click and shows a dialog.
                sendEvent(RegistrationEffect.ShowStopSupportGoogleDialog)
            }
            RegistrationAction.YandexClick -> {
                sendClickEvent(ScreenName.YANDEX)
                registrationInfoHolder.socialNetwork = SocialNetwork.YANDEX
                sendEvent(RegistrationEffect.YandexEvent)
            }
            is RegistrationAction.YandexAccountReady -> loginWithYandex(action.token)
            is RegistrationAction.PasswordInput -> {
                // Unchanged text is ignored, which stops repeated callbacks from re-running the
                // checks or resending the same change.
                if (action.data == state.password) return
                if (action.data.isNotEmpty() && !isStartPasswordInput) {
                    isStartPasswordInput = true
                    sendStartInputPassword()
                }
                // The check is silent while typing. It still updates the error status and the
                // three requirement flags (length, digit, letter) on every keystroke.
                checkPassword(action.data, true)

                sendChange(RegistrationChange.PasswordChanged(action.data))
            }
            is RegistrationAction.EmailInput -> {
                if (action.data == state.email) return
                if (action.data.isNotEmpty() && !isStartEmailInput) {
                    isStartEmailInput = true
                    sendStartInputEmail()
                }

                // Writing the flow only schedules a debounced check. The EmailChanged change below
                // updates the stored email at once.
                emailStateFlow.value = action.data
                sendChange(RegistrationChange.EmailChanged(action.data))
            }
            is RegistrationAction.LoginInput -> {
                if (action.data == state.login) return
                if (action.data.isNotEmpty() && !isStartLoginInput) {
                    isStartLoginInput = true
                    sendStartInputLogin()
                }

                // The debounced pipeline in init picks up this value for validation and the
                // nickname lookup.
                loginStateFlow.value = action.data
                sendChange(RegistrationChange.LoginChanged(action.data))
            }
            is RegistrationAction.WebViewReady -> {
                // A URL that contains "access_token" hides the web view. Any other URL shows it
                // and hides the progress indicator, since the page has loaded and the user has to
                // act.
                if (action.url.contains("access_token")) {
                    sendChange(RegistrationChange.WebViewVisibility(false))
                } else {
                    sendChange(RegistrationChange.WebViewVisibility(true))
                    sendChange(RegistrationChange.ProgressVisibility(false))
                }
            }
            is RegistrationAction.VkAccountReady -> loginWithVk(action.token)
            is RegistrationAction.NicknameClick -> {
                // The nickname is sent straight through event, which skips sendEvent, as a
                // PasteNickname effect that carries the chosen name.
                event.value = RegistrationEffect.PasteNickname(action.nickname)
            }
            is RegistrationAction.EmailFocusChanged -> {
                if (action.isFocused) {
                    // Focusing a field clears its error, so a message appears only after the user
                    // leaves the field.
                    sendChange(RegistrationChange.EmailErrorChanged(InputStatus.Empty))
                } else {
                    checkEmail(state.email)
                }
            }
            is RegistrationAction.LoginFocusChanged -> {
                if (action.isFocused) {
                    sendChange(RegistrationChange.LoginErrorChanged(InputStatus.Empty))
                } else if (state.availableNicknames.isNotEmpty()) {
                    sendChange(RegistrationChange.LoginErrorChanged(InputStatus.Error.loginTaken()))
                } else {
                    // This check is silent too, so blur events report no validation analytics.
                    // Only createAccount runs the login check with silent set to false.
                    checkLogin(state.login, true)
                }
            }
            is RegistrationAction.PasswordFocusChanged -> {
                if (action.isFocused) {
                    sendChange(RegistrationChange.PasswordErrorChanged(InputStatus.Empty))
                } else {
                    checkPassword(state.password, true)
                }
                // The requirement list follows focus, shown while the password field is focused
                // and hidden otherwise.
                sendChange(RegistrationChange.PasswordRequirementProcessChanged(action.isFocused))
            }
        }
    }

    /**
     * Returns true only when the password has at least 6 characters, at least one digit, and at
     * least one Latin or Cyrillic letter (Ё and ё included). The three flags are sent as changes
     * whatever the result. With silent set to false, an invalid password also reports a client
     * validation event.
     */
    private fun checkPassword(password: String, silent: Boolean): Boolean {
        val isSymbolValid = password.length >= 6
        val isNumberValid = Regex("[0-9]").containsMatchIn(password)
        val isLetterValid = Regex("[A-Za-zА-Яа-яЁё]").containsMatchIn(password)

        val isPasswordValid = isSymbolValid && isNumberValid && isLetterValid
        if (isPasswordValid) {
            sendChange(RegistrationChange.PasswordErrorChanged(InputStatus.Success))
        } else if (password.isBlank()) {
            if (!silent) sendRegistrationErrorEvent(ValidationError.EMPTY_PASSWORD.type, true)
            sendChange(RegistrationChange.PasswordErrorChanged(InputStatus.Error.emptyError()))
        } else {
            if (!silent) {
                // Short passwords take priority in analytics. "ab1" reports SHORT_PASSWORD even
                // though it has a digit and a letter, while "abcdef" reports INVALID_PASSWORD
                // because it has no digit.
                if (!isSymbolValid) {
                    sendRegistrationErrorEvent(ValidationError.SHORT_PASSWORD.type, true)
                } else {
                    sendRegistrationErrorEvent(ValidationError.INVALID_PASSWORD.type, true)
                }
            }
            sendChange(RegistrationChange.PasswordErrorChanged(InputStatus.Error.invalidPassword()))
        }
        sendChange(RegistrationChange.PasswordSymbolChanged(isSymbolValid))
        sendChange(RegistrationChange.PasswordNumberChanged(isNumberValid))
        sendChange(RegistrationChange.PasswordLetterChanged(isLetterValid))
        return isPasswordValid
    }

    /**
     * The checks run in order (login, then email, then password) and stop at the first failure.
     * After a bad login, the email and password statuses and their analytics are not refreshed.
     */
    private fun createAccount() {
        if (!checkLogin(state.login, false)) return
        if (!checkEmail(state.email)) return
        if (!checkPassword(state.password, false)) {
            return
        }

        // The loading guard comes after validation. A tap while a request is running still
        // refreshes the error statuses, but it never starts a second registration.
        if (state.isLoading) return
        registerAccount()
    }

    private fun exit() {
        // A visible web view counts as an inner layer. Back or close hides it first, and a second
        // press reports the CLOSE click and leaves.
        if (state.isWebViewVisible) {
            sendChange(RegistrationChange.WebViewVisibility(false))
        } else {
            sendClickEvent(ScreenName.CLOSE)
            router?.goBack()
        }
    }

    /**
     * The result is pushed as AvailableLoginsReady. The job is stored so the next login value can
     * cancel it.
     */
    private fun loadAvailableLogins(userName: String) {
        availableLoginsJob = viewModelScope.launch(workers.io) {
            try {
                val availableNicknames = authService.checkUsername(userName)
                sendChange(RegistrationChange.AvailableLoginsReady(availableNicknames))
            } catch (e: CancellationException) {
                // Cancellation is ignored unless it is a server error
                val error: Throwable = e
                // The existing comment's condition on ServerException is kept as is. Any other
                // exception goes to onError below.
                if (error is ServerException) onError(error)
            } catch (e: Exception) {
                onError(e)
            }
        }
    }

    private fun loginWithVk(token: String) {
        // The web view is hidden before the profile request starts, so it is gone even if the
        // request fails.
        sendChange(RegistrationChange.WebViewVisibility(false))
        viewModelScope.launch(workers.io) {
            try {
                val getProfile = VK.executeSync(AccountService().accountGetProfileInfo())
                registrationInfoHolder.email = getProfile.firstName
                registrationInfoHolder.phone = getProfile.lastName
                registrationInfoHolder.login = token

                sendChange(RegistrationChange.ProgressVisibility(false))
                // proceedLogin turns progress on again itself and runs the VK login in its own
                // coroutine.
                proceedLogin(AuthProvider.VK) { authService.loginWithVk(token) }
            } catch (e: Exception) {
                sendChange(RegistrationChange.ProgressVisibility(false))
                onError(e)
            }

        }
    }

    private fun loginWithYandex(token: String) {
        // Progress is shown at once, before the Yandex user info request. Both the success and
        // failure paths hide it again.
        sendChange(RegistrationChange.ProgressVisibility(true))
        viewModelScope.launch(workers.io) {
            try {
                val yandexUserInfo = authService.getYandexUserInfo(token)
                registrationInfoHolder.email = yandexUserInfo.firstName
                registrationInfoHolder.phone = yandexUserInfo.lastName
                registrationInfoHolder.login = token
                sendChange(RegistrationChange.ProgressVisibility(false))
                proceedLogin(AuthProvider.YANDEX) { authService.loginWithYandex(token) }
            } catch (e: Exception) {
                sendChange(RegistrationChange.ProgressVisibility(false))
            }
        }

    }

    /**
     * Shared by VK and Yandex sign-in. The request lambda does the provider-specific call, and
     * authType only labels the success analytics event. Progress is hidden after the try block
     * whether the request succeeded or failed.
     */
    private fun proceedLogin(authType: AuthProvider, request: suspend () -> UserShortData) {
        sendChange(RegistrationChange.ProgressVisibility(true))
        viewModelScope.launch(workers.io) {
            // Every server error is reported to analytics with its messageText as the type and
            // source BACKEND. Message code 11 opens recovery instead of onError, and every other
            // error goes to onError.
            val onLoginError: (Throwable) -> Unit = { error ->
                if (error is ServerException) {
                    sendRegistrationErrorEvent(error.messageText, false)
                    when (error.messageCode) {
                        11 -> {
                            // Navigation is launched on viewModelScope without workers.io, so the
                            // router is called on that scope's default dispatcher rather than the
                            // IO worker.
                            viewModelScope.launch {
                                router?.openRecovery(inputData.analyticsInputData)
                            }
                        }
                        else -> onError(error)
                    }
                } else {
                    onError(error)
                }
            }
            try {
                request.invoke()
                // Success is reported only after request returns without throwing, and it happens
                // before navigation to the main screen is scheduled.
                sendSuccessLogin(authType)
                viewModelScope.launch {
                    router?.showMain()
                }
            } catch (e: CancellationException) {
                // Cancellation is ignored unless it is a server error
                val error: Throwable = e
                if (error is ServerException) onLoginError(error)
            } catch (e: Exception) {
                onLoginError(e)
            }
            sendChange(RegistrationChange.ProgressVisibility(false))
        }
    }

    private fun registerAccount() {
        sendChange(RegistrationChange.ProgressVisibility(true))
        viewModelScope.launch(workers.io) {
            // Server errors are reported to analytics first, and every error, server or not, then
            // goes to onError.
            val onRegisterError: (Throwable) -> Unit = { error ->
                if (error is ServerException) {
                    sendRegistrationErrorEvent(error.messageText, false)
                }
                onError(error)
            }
            try {
                // The call sends state.login through PhoneNumberFormatter.normalizePhone, along
                // with the raw email and password from state.
                authService.register(PhoneNumberFormatter.normalizePhone(state.login), state.email, state.password)
                sendSuccessRegister(AuthProvider.PASSWORD)
                viewModelScope.launch {
                    router?.showMain()
                }
            } catch (e: CancellationException) {
                // Cancellation is ignored unless it is a server error
                val error: Throwable = e
                if (error is ServerException) onRegisterError(error)
            } catch (e: Exception) {
                onRegisterError(e)
            }
            // This runs after either branch, so progress is hidden once the request has finished
            // or failed.
            sendChange(RegistrationChange.ProgressVisibility(false))
        }
    }

    /**
     * The click event carries the registration flow type, the button name, the reason from the
     * analytics input, and the shared analytics info and view-time parameters.
     */
    private fun sendClickEvent(screen: ScreenName) {
        val params = mutableMapOf<ParamName, Any>()
        analyticsTracker.putString(params, ParamName.TYPE, AuthFlow.REGISTRATION.type)
        analyticsTracker.putString(params, ParamName.BUTTON, screen.type)
        analyticsTracker.putString(params, ParamName.REASON, inputData.analyticsInputData.reasonType.type)
        params.putAll(analyticsTracker.buildAnalyticsInfoParams(inputData.analyticsInputData.analyticsInfo))
        params.putAll(analyticsTracker.buildViewTimeParams())
        analyticsTracker.reportEvent(EventName.CLICK, params)
    }

    private fun sendRegistrationErrorEvent(type: String, isClient: Boolean) {
        val params = mutableMapOf<ParamName, Any>()
        // Local validation failures pass isClient as true and are tagged CLIENT. Server failures
        // from login and registration pass false and are tagged BACKEND.
        val contentType = if (isClient) EventSource.CLIENT.type else EventSource.BACKEND.type

        analyticsTracker.putString(params, ParamName.TYPE, type)
        analyticsTracker.putString(params, ParamName.REASON, inputData.analyticsInputData.reasonType.type)
        analyticsTracker.putString(params, ParamName.CONTENT_TYPE, contentType)
        params[ParamName.TYPE_I8] = 3
        params.putAll(analyticsTracker.buildAnalyticsInfoParams(inputData.analyticsInputData.analyticsInfo))
        params.putAll(analyticsTracker.buildViewTimeParams())
        analyticsTracker.reportEvent(EventName.ERROR_OCCURRED, params)
    }

    /**
     * This and the two helpers after it build the same parameters and differ only in the event
     * name. They are called once per field, guarded by the isStart flags.
     */
    private fun sendStartInputEmail() {
        val params = mutableMapOf<ParamName, Any>()
        analyticsTracker.putString(params, ParamName.TYPE, AuthFlow.REGISTRATION.type)
        analyticsTracker.putString(params, ParamName.REASON, inputData.analyticsInputData.reasonType.type)
        params.putAll(analyticsTracker.buildAnalyticsInfoParams(inputData.analyticsInputData.analyticsInfo))
        params.putAll(analyticsTracker.buildViewTimeParams())
        analyticsTracker.reportEvent(EventName.CREATE_EMAIL, params)
    }

    private fun sendStartInputLogin() {
        val params = mutableMapOf<ParamName, Any>()
        analyticsTracker.putString(params, ParamName.TYPE, AuthFlow.REGISTRATION.type)
        analyticsTracker.putString(params, ParamName.REASON, inputData.analyticsInputData.reasonType.type)
        params.putAll(analyticsTracker.buildAnalyticsInfoParams(inputData.analyticsInputData.analyticsInfo))
        params.putAll(analyticsTracker.buildViewTimeParams())
        analyticsTracker.reportEvent(EventName.CREATE_LOGIN, params)
    }

    private fun sendStartInputPassword() {
        val params = mutableMapOf<ParamName, Any>()
        analyticsTracker.putString(params, ParamName.TYPE, AuthFlow.REGISTRATION.type)
        analyticsTracker.putString(params, ParamName.REASON, inputData.analyticsInputData.reasonType.type)
        params.putAll(analyticsTracker.buildAnalyticsInfoParams(inputData.analyticsInputData.analyticsInfo))
        params.putAll(analyticsTracker.buildViewTimeParams())
        analyticsTracker.reportEvent(EventName.CREATE_PASSWORD, params)
    }

    /**
     * Here and in sendSuccessRegister, TYPE holds the provider (VK, YANDEX or PASSWORD) instead of
     * the flow type used by the click and start-input events.
     */
    private fun sendSuccessLogin(authType: AuthProvider) {
        val params = mutableMapOf<ParamName, Any>()
        analyticsTracker.putString(params, ParamName.TYPE, authType.type)
        analyticsTracker.putString(params, ParamName.REASON, inputData.analyticsInputData.reasonType.type)
        params.putAll(analyticsTracker.buildAnalyticsInfoParams(inputData.analyticsInputData.analyticsInfo))
        params.putAll(analyticsTracker.buildViewTimeParams())
        analyticsTracker.reportEvent(EventName.AUTHORIZATION, params)
    }

    private fun sendSuccessRegister(authType: AuthProvider) {
        val params = mutableMapOf<ParamName, Any>()
        analyticsTracker.putString(params, ParamName.TYPE, authType.type)
        analyticsTracker.putString(params, ParamName.REASON, inputData.analyticsInputData.reasonType.type)
        params.putAll(analyticsTracker.buildAnalyticsInfoParams(inputData.analyticsInputData.analyticsInfo))
        params.putAll(analyticsTracker.buildViewTimeParams())
        analyticsTracker.reportEvent(EventName.ACCOUNT_CREATED, params)
    }

    /**
     * An empty email counts as valid and gets Success. Only non-empty text that fails
     * Patterns.EMAIL_ADDRESS is rejected, so registration can go ahead with no email. This check
     * never reports analytics.
     */
    private fun checkEmail(email: String): Boolean {
        if (email.isNotEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            sendChange(RegistrationChange.EmailErrorChanged(InputStatus.Error.invalidEmail()))
            return false
        }
        sendChange(RegistrationChange.EmailErrorChanged(InputStatus.Success))
        return true
    }

    /**
     * The rules are checked in order and the first failure wins. "   " is blank (emptyError), "
     * ab" is short because its length is 3, ".abcd" starts with a dot, and "abcd." ends with a
     * dot. With silent set to false, each failure also reports its own client validation event.
     */
    private fun checkLogin(login: String, silent: Boolean): Boolean {
        if (login.isBlank()) {
            if (!silent) sendRegistrationErrorEvent(ValidationError.EMPTY_LOGIN.type, true)
            sendChange(RegistrationChange.LoginErrorChanged(InputStatus.Error.emptyError()))
            return false
        }

        if (!login.isBlank() && login.length < 4) {
            if (!silent) sendRegistrationErrorEvent(ValidationError.SHORT_LOGIN.type, true)
            sendChange(RegistrationChange.LoginErrorChanged(InputStatus.Error.shortLogin()))
            return false
        }

        if (login.startsWith(".")) {
            if (!silent) sendRegistrationErrorEvent(ValidationError.LOGIN_STARTS_WITH_A_DOT.type, true)
            sendChange(RegistrationChange.LoginErrorChanged(InputStatus.Error.loginStartsWithDot()))
            return false
        }

        if (login.endsWith(".")) {
            if (!silent) sendRegistrationErrorEvent(ValidationError.LOGIN_ENDS_WITH_A_DOT.type, true)
            sendChange(RegistrationChange.LoginErrorChanged(InputStatus.Error.loginEndsWithDot()))
            return false
        }

        sendChange(RegistrationChange.LoginErrorChanged(InputStatus.Success))
        return true
    }

    interface RegistrationViewModelFactory {

        /**
         * Only the SavedStateHandle is a parameter. Every other constructor dependency must come
         * from whatever implements this interface.
         */
        fun create(stateHandle: SavedStateHandle): RegistrationViewModel
    }
}

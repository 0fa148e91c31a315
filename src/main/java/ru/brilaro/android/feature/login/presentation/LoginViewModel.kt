/*
 * Drives the login screen by turning user actions from processAction into reducer changes sent
 * with sendChange, one-off LoginEffect events and router navigation. Password login and the
 * Google, VK and Yandex token flows all end in proceedLogin, which shows progress, runs the
 * suspend auth request on workers.io, then either reports success and finishes auth or turns the
 * failure into a dialog, the auth-error screen or onError. Validation helpers both publish an
 * input status and return a pass flag, so callers can stop early. Every analytics event shares the
 * reason type and analytics info from inputData.
 */
package ru.brilaro.android.feature.login.presentation

import app.analytics.AnalyticsTracker
import app.analytics.AuthFlow
import app.analytics.AuthProvider
import app.analytics.EventName
import app.analytics.EventSource
import app.analytics.FeedType
import app.analytics.ParamName
import app.analytics.ScreenName
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.vk.api.sdk.VK
import com.vk.sdk.api.account.AccountService
import workers.Workers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import loginrouter.LoginRouterContract
import ru.brilaro.android.common.arch.presentation.InputStatus
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.common.utils.PhoneNumberFormatter
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.data.settings.model.SocialNetwork
import ru.brilaro.android.data.user.model.UserShortData
import ru.brilaro.android.domain.auth.AuthInteractor
import ru.brilaro.android.feature.flow_auth.AuthCredentials
import ru.brilaro.android.feature.login.AnalyticsInput
import java.util.concurrent.CancellationException

/**
 * Redux-style view model: the reducer and presentation mapper turn LoginEvent changes into state
 * and UI model, and the router is used only through null-safe calls.
 */
class LoginViewModel(
        private val authService: AuthInteractor,
        private val registrationInfoHolder: AuthCredentials,
        private val analyticsTracker: AnalyticsTracker,
        private val inputData: AnalyticsInput,
        reducer: LoginReducer,
        stateModelMapper: LoginPresentationMapper,
        workers: Workers,
        private val stateHandle: SavedStateHandle
) : ReduxViewModel<LoginAction, LoginEvent, LoginState, LoginPresentationModel, LoginRouterContract>(
        workers, reducer, stateModelMapper, stateHandle) {

    /**
     * Current screen state, starting as LoginState.empty; login, password, isLoading and
     * isWebViewVisible are read from it for validation and exit.
     */
    override var state =
            LoginState.empty

    /**
     * One-shot flags, so CREATE_LOGIN and CREATE_PASSWORD fire at most once per view model
     * instance, on the first non-empty input.
     */
    private var isStartLoginInput = false
    private var isStartPasswordInput = false

    /**
     * Publishes the login error status as a side effect and returns true only for non-blank text
     * of at least 4 characters. For example "   " gives authError and "abc" (length 3) gives
     * serverError; both return false.
     */
    private fun checkLogin(login: String): Boolean {

        return if (login.isBlank()) {
            sendChange(LoginEvent.LoginErrorChanged(InputStatus.Error.authError))
            false
        } else if (login.length < 4) {
            sendChange(LoginEvent.LoginErrorChanged(InputStatus.Error.serverError))
            false
        } else {
            sendChange(LoginEvent.LoginErrorChanged(InputStatus.Success))
            true
        }
    }


    /**
     * Password has no length rule: any non-blank text passes and sets Success.
     */
    private fun checkPassword(password: String): Boolean {

        return if (password.isBlank()) {
            sendChange(LoginEvent.PasswordErrorChanged(InputStatus.Error.authError))
            false
        } else {
            sendChange(LoginEvent.PasswordErrorChanged(InputStatus.Success))
            true
        }
    }

    /**
     * Back and close share this path: a visible web view is hidden first, and only when none is
     * shown is the CLOSE click reported and the router closed.
     */
    private fun exit() {

        if (state.isWebViewVisible) {
            sendChange(LoginEvent.WebViewVisibility(false))
        } else {
            sendClickEvent(ScreenName.CLOSE)
            router?.close()
        }
    }

    /**
     * Login is checked before password and returns early, so with both fields empty only the login
     * error is updated. The isLoading check comes after validation, so error statuses still
     * refresh while a request is running.
     */
    private fun login() {

        if (!checkLogin(state.login)) return
        if (!checkPassword(state.password)) return
        if (state.isLoading) return

        proceedLogin(AuthProvider.PASSWORD) {
            // The login is normalized as a phone number before sending; the password is sent as
            // typed.
            authService.loginWithCredentials(PhoneNumberFormatter.normalizePhone(state.login), state.password)
        }
    }

    /**
     * Fetches the Google token on workers.io, stores it as the registration login, then hands the
     * server login to proceedLogin.
     */
    private fun loginWithGoogle(account: GoogleSignInAccount) {

        sendChange(LoginEvent.ProgressVisibility(true))
        viewModelScope.launch(workers.io) {
            try {
                val token = authService.fetchGoogleToken(account)
                registrationInfoHolder.login = token
                proceedLogin(AuthProvider.GOOGLE) {
                    authService.loginWithGoogle(token)
                }
            } catch (e: CancellationException) {
                // A cancellation is swallowed unless it is also a ServerException, which is then
                // reported through onError.
                if (e is ServerException) {
                    onError(e)
                }
            } catch (e: Exception) {
                onError(e)
            }
            sendChange(LoginEvent.ProgressVisibility(false))
        }
    }

    /**
     * Hides the web view, reads the VK profile synchronously on workers.io, copies profile fields
     * and the token into registrationInfoHolder, then logs in with the token.
     */
    private fun loginWithVk(token: String) {

        sendChange(LoginEvent.WebViewVisibility(false))
        viewModelScope.launch(workers.io) {
            sendChange(LoginEvent.ProgressVisibility(false))
            try {
                val userProfileInfo = VK.executeSync(AccountService().accountGetProfileInfo())
                registrationInfoHolder.email = userProfileInfo.firstName
                registrationInfoHolder.phone = userProfileInfo.lastName
                registrationInfoHolder.login = token
                proceedLogin(AuthProvider.VK) {
                    authService.loginWithVk(token)
                }
            } catch (e: Exception) {
                // profile lookup failures are reported to the user
                onError(e)
            }
        }
    }

    /**
     * Unlike VK, a failed Yandex user-info lookup ends the coroutine through return@launch with no
     * error shown.
     */
    private fun loginWithYandex(token: String) {

        sendChange(LoginEvent.ProgressVisibility(true))
        viewModelScope.launch(workers.io) {
            sendChange(LoginEvent.ProgressVisibility(false))
            val userShortData = try {
                authService.getYandexUserInfo(token)
            } catch (e: Exception) {
                return@launch
            }
            try {
                registrationInfoHolder.email = userShortData.firstName
                registrationInfoHolder.phone = userShortData.lastName
                registrationInfoHolder.login = token
                proceedLogin(AuthProvider.YANDEX) {
                    authService.loginWithYandex(token)
                }
            } catch (e: Exception) {
            }
        }
    }


    /**
     * Shared tail of every login path: request is the provider-specific suspend call; its returned
     * UserShortData is not used.
     */
    private fun proceedLogin(authType: AuthProvider, request: suspend () -> UserShortData) {

        // Maps failures: every ServerException logs ERROR_OCCURRED with its message; Google then
        // shows the stop-registration dialog; other providers open the auth-error screen for
        // messageCode 11 and fall back to onError otherwise. Example: VK with code 11 opens the
        // auth-error screen, PASSWORD with code 5 goes to onError. Non-server exceptions go
        // straight to onError with no analytics event.
        fun onLoginError(e: Exception) {
            if (e is ServerException) {
                sendLoginErrorEvent(e.messageText)
                when (authType) {
                    AuthProvider.GOOGLE -> {
                        sendEvent(LoginEffect.ShowStopRegistrationGoogleDialog)
                    }
                    else -> {
                        if (e.messageCode == 11) {
                            // Launched on viewModelScope's default Main dispatcher instead of the
                            // io worker, so navigation runs on the main thread.
                            viewModelScope.launch {
                                router?.openAuthErrorScreen(inputData.analyticsInputData)
                            }
                        } else {
                            onError(e)

                        }
                    }
                }
            } else {
                onError(e)
            }
        }

        // Progress is shown synchronously, before the coroutine starts.
        sendChange(LoginEvent.ProgressVisibility(true))
        viewModelScope.launch(workers.io) {
            try {
                request()
                // The success event is sent only after request returns without throwing.
                sendSuccessLogin(authType)
                viewModelScope.launch {
                    router?.finishAuth()
                }
            } catch (e: CancellationException) {
                if (e is ServerException) {
                    onLoginError(e)
                }
            } catch (e: Exception) {
                onLoginError(e)
            }
            // Runs after success or a handled failure, hiding the progress shown above.
            sendChange(LoginEvent.ProgressVisibility(false))
        }
    }

    /**
     * Single entry point for UI actions; each branch either navigates, emits an effect, or updates
     * state through sendChange.
     */
    override fun processAction(action: LoginAction) {
        when (action) {
            LoginAction.CloseClick -> {
                exit()
            }
            LoginAction.BackClick -> {
                exit()
            }

            LoginAction.RegistrationClick -> {
                router?.openRegistration(inputData.analyticsInputData)
            }

            LoginAction.LoginClick -> {
                sendClickEvent(ScreenName.AUTHORIZATION)
                login()
            }

            // Marks VK as the social network and shows progress before the UI starts VK login;
            // WebViewReady or loginWithVk later hides it.
            LoginAction.VkClick -> {
                sendClickEvent(ScreenName.VK)
                registrationInfoHolder.socialNetwork = SocialNetwork.VK
                sendChange(LoginEvent.ProgressVisibility(true))
                sendEvent(LoginEffect.VkEvent)
            }

            // This click only shows the stop-support dialog; Google sign-in itself starts from
            // LoginWithGoogleClick, which emits GoogleEvent.
            LoginAction.GoogleClick -> {
                sendClickEvent(ScreenName.GOOGLE)
                registrationInfoHolder.socialNetwork = SocialNetwork.GOOGLE
                sendEvent(LoginEffect.ShowStopSupportGoogleDialog)
            }

            LoginAction.YandexClick -> {
                sendClickEvent(ScreenName.YANDEX)
                registrationInfoHolder.socialNetwork = SocialNetwork.YANDEX
                sendEvent(LoginEffect.YandexEvent)
            }

            LoginAction.LoginWithGoogleClick -> {
                sendEvent(LoginEffect.GoogleEvent)
            }

            LoginAction.ForgotPasswordClick -> {
                sendClickEvent(ScreenName.FORGOT_PASSWORD)
                router?.openPasswordRecovery(inputData.analyticsInputData)
            }

            is LoginAction.PasswordInput -> {
                // Repeated identical text is ignored, so no revalidation or state change happens.
                if (action.data == state.password) return

                // Empty text does not set the flag, so clearing the field is not counted as
                // starting input.
                if (action.data.isNotEmpty() && !isStartPasswordInput) {
                    isStartPasswordInput = true
                    sendStartInputPassword()
                }
                // Validates the new text before storing it, because state.password still holds the
                // previous value at this point.
                checkPassword(action.data)
                sendChange(LoginEvent.PasswordChanged(action.data))
            }

            is LoginAction.LoginInput -> {
                if (action.data == state.login) return

                if (action.data.isNotEmpty() && !isStartLoginInput) {
                    isStartLoginInput = true
                    sendStartInputLogin()
                }
                checkLogin(action.data)
                sendChange(LoginEvent.LoginChanged(action.data))
            }

            is LoginAction.WebViewReady -> {

                // A URL containing access_token means the token redirect has arrived, so the web
                // view is hidden; any other URL shows it and hides the spinner turned on by
                // VkClick.
                if (action.url.contains("access_token")) {
                    sendChange(LoginEvent.WebViewVisibility(false))
                } else {
                    sendChange(LoginEvent.WebViewVisibility(true))
                    sendChange(LoginEvent.ProgressVisibility(false))
                }
            }

            is LoginAction.GoogleAccountReady -> {
                loginWithGoogle(action.account)
            }

            is LoginAction.VkAccountReady -> {
                loginWithVk(action.token)
            }
            is LoginAction.YandexAccountReady -> {
                loginWithYandex(action.token)
            }


            is LoginAction.LoginFocusChanged -> {
                // Gaining focus clears the error; losing focus revalidates the stored value, not
                // pending input.
                if (action.isFocused) {
                    sendChange(LoginEvent.LoginErrorChanged(InputStatus.Empty))
                } else {
                    checkLogin(state.login)
                }
            }

            is LoginAction.PasswordFocusChanged -> {
                if (action.isFocused) {
                    sendChange(LoginEvent.PasswordErrorChanged(InputStatus.Empty))
                } else {
                    checkPassword(state.password)
                }
            }
        }
    }

    /**
     * No external change stream: all state changes come from sendChange calls in this class.
     */
    override suspend fun provideChangesObservable(): Flow<LoginEvent> {
        return emptyFlow()
    }

    /**
     * Click event parameters: button, the AUTHORIZATION flow type, the reason, plus analytics info
     * and view-time parameters.
     */
    private fun sendClickEvent(button: ScreenName) {
        analyticsTracker.reportEvent(
                EventName.CLICK,
                mutableMapOf<ParamName, Any>().apply {
                    analyticsTracker.putString(this, ParamName.BUTTON, button.type)
                    analyticsTracker.putString(this, ParamName.TYPE, AuthFlow.AUTHORIZATION.type)
                    analyticsTracker.putString(this, ParamName.REASON, inputData.analyticsInputData.reasonType.type)
                    putAll(analyticsTracker.buildAnalyticsInfoParams(inputData.analyticsInputData.analyticsInfo))
                    putAll(analyticsTracker.buildViewTimeParams())
                })
    }

    /**
     * Here TYPE carries the server message text, not the flow type, and CONTENT_TYPE marks the
     * backend as the source.
     */
    private fun sendLoginErrorEvent(errorMessage: String) {
        analyticsTracker.reportEvent(
                EventName.ERROR_OCCURRED,
                mutableMapOf<ParamName, Any>().apply {
                    analyticsTracker.putString(this, ParamName.TYPE, errorMessage)
                    analyticsTracker.putString(this, ParamName.REASON, inputData.analyticsInputData.reasonType.type)
                    analyticsTracker.putString(this, ParamName.CONTENT_TYPE, EventSource.BACKEND.type)
                    put(ParamName.TYPE_I8, 3)
                    putAll(analyticsTracker.buildAnalyticsInfoParams(inputData.analyticsInputData.analyticsInfo))
                    putAll(analyticsTracker.buildViewTimeParams())
                })
    }

    /**
     * Sent once, guarded by isStartLoginInput.
     */
    private fun sendStartInputLogin() {
        analyticsTracker.reportEvent(
                EventName.CREATE_LOGIN,
                mutableMapOf<ParamName, Any>().apply {
                    analyticsTracker.putString(this, ParamName.TYPE, AuthFlow.AUTHORIZATION.type)
                    analyticsTracker.putString(this, ParamName.REASON, inputData.analyticsInputData.reasonType.type)
                    putAll(analyticsTracker.buildAnalyticsInfoParams(inputData.analyticsInputData.analyticsInfo))
                    putAll(analyticsTracker.buildViewTimeParams())
                })
    }

    /**
     * Sent once, guarded by isStartPasswordInput.
     */
    private fun sendStartInputPassword() {
        analyticsTracker.reportEvent(
                EventName.CREATE_PASSWORD,
                mutableMapOf<ParamName, Any>().apply {
                    analyticsTracker.putString(this, ParamName.TYPE, AuthFlow.AUTHORIZATION.type)
                    analyticsTracker.putString(this, ParamName.REASON, inputData.analyticsInputData.reasonType.type)
                    putAll(analyticsTracker.buildAnalyticsInfoParams(inputData.analyticsInputData.analyticsInfo))
                    putAll(analyticsTracker.buildViewTimeParams())
                })
    }

    /**
     * Reports a completed login with the provider type as TYPE.
     */
    private fun sendSuccessLogin(authProvider: AuthProvider) {
        analyticsTracker.reportEvent(
                EventName.AUTHORIZATION,
                mutableMapOf<ParamName, Any>().apply {
                    analyticsTracker.putString(this, ParamName.TYPE, authProvider.type)
                    analyticsTracker.putString(this, ParamName.REASON, inputData.analyticsInputData.reasonType.type)
                    putAll(analyticsTracker.buildAnalyticsInfoParams(inputData.analyticsInputData.analyticsInfo))
                    putAll(analyticsTracker.buildViewTimeParams())
                })
    }

    /**
     * Each time the observer becomes active the view timer starts and the screen is tracked;
     * deactivation only reaches the base class.
     */
    override fun onObserverActive(active: Boolean) {
        super.onObserverActive(active)

        if (active) {
            analyticsTracker.startViewTimer()
            analyticsTracker.trackScreen(FeedType.AUTHORIZATION)
        }
    }

    /**
     * Creates the view model for a given SavedStateHandle, the only argument passed at creation
     * time.
     */
    interface LoginViewModelFactory {
        fun create(stateHandle: SavedStateHandle): LoginViewModel
    }
}

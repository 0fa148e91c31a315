/*
 * Drives the screen that binds a social-network account to a new username. User intents arrive in
 * processAction, which either sends state changes through sendChange, calls the router, or starts
 * registration. Typed logins are written to a state flow that the init coroutine debounces and
 * validates with checkLogin, and valid ones are used to query available usernames. Submitting
 * checks the login again, shows progress and registers through the auth interactor on the io
 * worker. On success it reports an account-created analytics event and navigates to main; caught
 * errors go to onError.
 */
package ru.brilaro.android.feature.bind_account.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.analytics.AuthProvider
import app.analytics.EventName
import app.analytics.ParamName
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import ru.brilaro.android.common.arch.presentation.InputStatus
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.data.auth.model.AvailableUserName
import ru.brilaro.android.data.auth.model.SocialRegister
import ru.brilaro.android.data.settings.model.SocialNetwork
import ru.brilaro.android.data.settings.model.toAuthType
import ru.brilaro.android.domain.auth.AuthInteractor
import ru.brilaro.android.feature.bind_account.BindAccountInputData
import ru.brilaro.android.feature.flow_auth.AuthCredentials
import workers.Workers
import flow.authrouter.AuthRouter as BindAccountRouter

class BindAccountViewModel(
    private val authService: AuthInteractor,
    private val registrationInfoHolder: AuthCredentials,
    private val analyticsTracker: AnalyticsTracker,
    private val inputData: BindAccountInputData,
    reducer: BindAccountReducer,
    stateModelMapper: BindAccountStateMapper,
    workers: Workers,
    private val stateHandle: SavedStateHandle,
) : ReduxViewModel<LoginIntent, BindAccountChange, BindAccountState, BindAccountPresentationModel, BindAccountRouter>(
    workers = workers,
    reducer = reducer,
    mapper = stateModelMapper,
    stateHandle = stateHandle
) {
    /**
     * A missing social network falls back to VK; the name the social account gave (first and last
     * name, kept in the credentials as email and phone) is shown, "" when missing.
     */
    override var state: BindAccountState =
        BindAccountState.EMPTY.copy(
            socialNetwork = registrationInfoHolder.socialNetwork ?: SocialNetwork.VK,
            firstName = registrationInfoHolder.email ?: "",
            lastName = registrationInfoHolder.phone ?: "",
        )
    /**
     * Only LoginInput writes this flow. Its initial "" is removed by drop(1), so opening the
     * screen does not validate an empty login.
     */
    private val loginStateFlow = MutableStateFlow("")

    init {
        // Validate the typed login and look up available names once typing pauses
        viewModelScope.launch(workers.io) {
            // Once debounced, only the last value typed within 500 ms is checked. For example,
            // typing "a", "ab", "abc" in quick succession checks only "abc".
            loginStateFlow
                .drop(1)
                .distinctUntilChanged { old, new -> old == new }
                .debounce(500)
                .collect {
                    if (checkLogin(it)) {
                        loadAvailableLogins(it)
                    } else {
                        // An invalid login clears the suggestions, so names offered for an earlier
                        // valid login are not left on screen.
                        sendChange(BindAccountChange.AvailableLoginsReady(AvailableUserName.Empty))
                    }
                }

        }
    }

    private fun bindAccount() {
        // The login is validated before the loading check, so a bad login still shows its error
        // status during an ongoing request.
        if (!checkLogin(state.login)) {
            return
        }
        // Blocks a second submit while a registration is already in progress.
        if (state.isLoading) {
            return
        }
        sendChange(BindAccountChange.ProgressVisibility(true))
        viewModelScope.launch(workers.io) {
            try {
                val result: SocialRegister =
                    authService.registerWithSocialNetwork(
                        state.socialNetwork,
                        state.login,
                        registrationInfoHolder.login ?: ""
                    )
                // Only a non-negative user id counts as success. Otherwise there is no analytics
                // event and no navigation, and only the progress is hidden.
                if (result.userId >= 0) {
                    sendSuccessRegister(state.socialNetwork.toAuthType())
                    // A launch with no dispatcher runs on viewModelScope's main dispatcher, so the
                    // router is called from the main thread.
                    viewModelScope.launch {
                        router?.showMain()
                    }
                }
            } catch (e: CancellationException) {
                if (e is ServerException) {
                    onError(e)
                }
            } catch (
                e: Exception
            ) {
                onError(e)
            }

            // Runs after success, after a negative id and after any caught error, so the progress
            // indicator is always cleared.
            sendChange(BindAccountChange.ProgressVisibility(false))
        }
    }

    /**
     * Every branch sends an error-status change, so calling this also updates the UI. The order
     * matters: "" hits the first branch, "ab" or "   " the second, ".abcd" the third, "abcd." the
     * fourth, and "abcd" passes.
     */
    private fun checkLogin(login: String): Boolean {
        return if (login.isEmpty()) {
            sendChange(BindAccountChange.LoginErrorChanged(InputStatus.Error.authError))
            false
        } else if (login.isBlank() || login.length < 4) {
            sendChange(BindAccountChange.LoginErrorChanged(InputStatus.Error.serverError))
            return false
        } else if (login.startsWith(".")) {
            sendChange(BindAccountChange.LoginErrorChanged(InputStatus.Error.notFoundError))
            false
        } else if (login.endsWith(".")) {
            sendChange(BindAccountChange.LoginErrorChanged(InputStatus.Error.saveError))
            false
        } else {
            sendChange(BindAccountChange.LoginErrorChanged(InputStatus.Success))
            true
        }
    }

    /**
     * Each call starts its own coroutine and does not cancel earlier lookups.
     */
    private fun loadAvailableLogins(userName: String) {
        viewModelScope.launch(workers.io) {
            try {
                val info = authService.checkUsername(userName)
                sendChange(BindAccountChange.AvailableLoginsReady(info))

            } catch (e: CancellationException) {
                if (e is ServerException) {
                    onError(e)
                }
            } catch (
                e: Exception
            ) {
                onError(e)
            }
        }
    }

    /**
     * Builds the event parameters from the provider type and the reason type, then merges the
     * analytics-info and view-time parameters. Later putAll calls overwrite any keys that are
     * already set.
     */
    private fun sendSuccessRegister(authProvider: AuthProvider) {
        val params = mutableMapOf<ParamName, Any>()
        analyticsTracker.putString(params, ParamName.TYPE, authProvider.type)
        analyticsTracker.putString(
            params,
            ParamName.REASON,
            inputData.analyticsInputData.reasonType.type
        )
        params.putAll(analyticsTracker.buildAnalyticsInfoParams(inputData.analyticsInputData.analyticsInfo))
        params.putAll(analyticsTracker.buildViewTimeParams())
        analyticsTracker.reportEvent(
            EventName.ACCOUNT_CREATED,
            params
        )
    }

    /**
     * There is no outside stream of changes, so state changes come only from sendChange.
     */
    override suspend fun provideChangesObservable(): Flow<BindAccountChange> {
        return emptyFlow()
    }

    override fun processAction(action: LoginIntent) {
        when (action) {
            LoginIntent.LoginCancel -> {
                router?.goBack()
            }
            LoginIntent.LoginSubmit -> bindAccount()

            LoginIntent.LoginForgotPassword -> router?.openEmailConfirm(inputData.analyticsInputData)

            is LoginIntent.LoginInput -> {
                // Ignoring an unchanged login avoids sending a duplicate change and feeding the
                // flow again.
                if (action.data == state.login) return

                loginStateFlow.value = action.data
                sendChange(BindAccountChange.LoginChanged(action.data))
            }

            is LoginIntent.LoginFocusChanged -> {
                // Focusing the field clears its status, and losing focus validates the current
                // login.
                if (action.isFocused) {
                    sendChange(BindAccountChange.LoginErrorChanged(InputStatus.Empty))
                } else {
                    checkLogin(state.login)
                }
            }

            is LoginIntent.LoginClick -> {
                // Sets a one-off paste event carrying the clicked nickname.
                event.value = PasteNicknameEvent.PasteNickname(action.nickname)

            }
            else -> {}
        }

    }

    /**
     * Only the SavedStateHandle is supplied at creation time.
     */
    interface Factory {
        fun create(stateHandle: SavedStateHandle): BindAccountViewModel
    }
}

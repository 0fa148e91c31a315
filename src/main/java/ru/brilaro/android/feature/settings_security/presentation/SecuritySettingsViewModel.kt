/*
 * Runs the account security settings screen. It turns SecuritySettingsAction inputs from the view
 * into SecurityEvent state changes sent through sendChange, one-off SecuritySettingsEvent UI
 * events sent through sendEvent, interactor calls and analytics reports. processAction is the only
 * entry point. Field edits just clear the matching error flag and store the text. Submit clicks
 * first check the current state, then launch a coroutine on workers.io that wraps one interactor
 * call between ProgressVisibility(true) and ProgressVisibility(false). Successful writes reload
 * data through getSettings, getUserInfo or getCommonSettings; these launch coroutines of their own
 * and are not awaited. Account deletion and restoration also rewrite the shared Settings
 * singleton, and getCommonSettings and restoreLocalUserSettings undo each other over its user,
 * backupUser and removedUser fields.
 */
package ru.brilaro.android.feature.settings_security.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.analytics.AuthProvider
import app.analytics.EventName
import app.analytics.ParamName
import app.analytics.ScreenName
import app.settings.SettingsInteractor
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.data.settings.model.EmptyPasswordType
import ru.brilaro.android.data.settings.model.SocialNetwork
import ru.brilaro.android.data.settings.model.toAuthType
import ru.brilaro.android.domain.auth.AuthInteractor
import ru.brilaro.android.model.managers.Settings
import ru.brilaro.android.model.user.User
import workers.Workers
import app.presentation.contracts.FlowRouter
import user.UserInteractor
import java.util.concurrent.CancellationException

/**
 * authService covers the current user, social linking, Google tokens and logout. settingsService
 * covers the password, phone, email, name, account removal and restoration. userService loads the
 * common settings. reducer, stateModelMapper, workers and stateHandle go to the ReduxViewModel
 * base, and every coroutine here is launched on workers.io.
 */
class SecuritySettingsViewModel(
    private val authService: AuthInteractor,
    private val settingsService: SettingsInteractor,
    private val userService: UserInteractor,
    private val analyticsTracker: AnalyticsTracker,
    reducer: SecuritySettingsReducer,
    stateModelMapper: SecuritySettingsStateMapper,
    workers: Workers,
    private val stateHandle: SavedStateHandle
) : ReduxViewModel<SecuritySettingsAction, SecurityEvent, SecuritySettingsState, SecuritySettingsModel, FlowRouter>(
    workers,
    reducer,
    stateModelMapper,
    stateHandle) {

    /**
     * Each new instance starts from SecuritySettingsState.initial(). All checks and branches below
     * read this field at the moment they run, including the reads made inside coroutines after a
     * network call returns.
     */
    override var state: SecuritySettingsState = SecuritySettingsState.initial()

    /**
     * A full reload with the initial-load indicator runs each time an observer becomes active, not
     * only the first time. It is started before the base class is told about the change.
     */
    override fun onObserverActive(isActive: Boolean) {
        if (isActive) {
            refresh(true)
        }

        super.onObserverActive(isActive)
    }

    /**
     * No outside stream feeds changes, so every SecurityEvent comes from the sendChange calls in
     * this class.
     */
    override suspend fun provideChangesObservable(): Flow<SecurityEvent> = emptyFlow()

    override fun processAction(action: SecuritySettingsAction) {
        when (action) {
            is SecuritySettingsAction.GoogleAccountReady -> bindGoogle(action.account)
            is SecuritySettingsAction.VkAccountReady -> {
                // The web view is hidden before the branch, so it closes whether the token then
                // removes the account or links VK.
                sendChange(SecurityEvent.WebViewVisibility(false))
                // Removal is chosen only when state.socialForRemove names this network.
                // RemoveAccountBySocialClick sends RemoveAccountBySocialChange with a network, and
                // the link clicks send ClearSocialForRemove, so the later of those two decides
                // what a returned token does.
                if (state.socialForRemove == SocialNetwork.VK) {
                    removeAccountBySocial(SocialNetwork.VK, action.token)
                } else {
                    proceedBind(SocialNetwork.VK, action.token)
                }
            }
            is SecuritySettingsAction.YandexAccountReady -> {
                sendChange(SecurityEvent.WebViewVisibility(false))
                // Same rule as for VK: the token deletes the account only if YANDEX was the
                // network stored for removal, and otherwise it is linked.
                if (state.socialForRemove == SocialNetwork.YANDEX) {
                    removeAccountBySocial(SocialNetwork.YANDEX, action.token)
                } else {
                    proceedBind(SocialNetwork.YANDEX, action.token)
                }
            }
            is SecuritySettingsAction.WebViewReady -> {
                // A URL containing "access_token" only hides the web view and leaves the progress
                // indicator as it is. Any other URL shows the web view and hides progress. For
                // example, a URL ending in "#access_token=x" takes the first branch, while a plain
                // page URL takes the second.
                if (action.url.contains("access_token")) {
                    sendChange(SecurityEvent.WebViewVisibility(false))
                } else {
                    sendChange(SecurityEvent.WebViewVisibility(true))
                    sendChange(SecurityEvent.ProgressVisibility(false))
                }
            }

            is SecuritySettingsAction.WebViewVisibility -> {
                sendChange(SecurityEvent.WebViewVisibility(false))
            }

            SecuritySettingsAction.VkontakteClick -> {
                // The removal target is cleared first, so a token that comes back after this click
                // is linked instead of being used to delete the account.
                sendChange(SecurityEvent.ClearSocialForRemove)
                // The network counts as linked when any oauthData entry has its type. A linked
                // network is unlinked at once. Otherwise VkEvent goes to the view, and the token
                // returns later as VkAccountReady.
                val socialExist = state.userSettings.oauthData.find { it.type == SocialNetwork.VK }
                if (socialExist != null) {
                    removeSocialAccount(SocialNetwork.VK)
                } else {
                    sendEvent(SecuritySettingsEvent.VkEvent)
                }
            }
            SecuritySettingsAction.YandexClick -> {
                sendChange(SecurityEvent.ClearSocialForRemove)
                val socialExist = state.userSettings.oauthData.find { it.type == SocialNetwork.YANDEX }
                if (socialExist != null) {
                    removeSocialAccount(SocialNetwork.YANDEX)
                } else {
                    sendEvent(SecuritySettingsEvent.YandexEvent)
                }
            }
            SecuritySettingsAction.GoogleClick -> {
                sendChange(SecurityEvent.ClearSocialForRemove)
                // An unlinked Google account is not bound from this click; ShowStopSupportDialog
                // is sent instead. In this class GoogleEvent is sent only from
                // RemoveAccountBySocialClick.
                val socialExist = state.userSettings.oauthData.find { it.type == SocialNetwork.GOOGLE }
                if (socialExist != null) {
                    removeSocialAccount(SocialNetwork.GOOGLE)
                } else {
                    sendEvent(SecuritySettingsEvent.ShowStopSupportDialog)
                }
            }
            SecuritySettingsAction.ChangePasswordClick -> {
                // isPasswordExist picks the flow. With a password, the current password is also
                // required and checked. Without one, only the new and repeat fields are checked
                // before setPassword runs.
                if (state.userSettings.isPasswordExist) {
                    changePassword()
                } else {
                    createPassword()
                }
            }
            is SecuritySettingsAction.PasswordInput -> {
                // Each input handler clears its error flag before it stores the text, so an error
                // raised by a failed submit goes away on the next edit of that field.
                sendChange(SecurityEvent.CurrentPasswordErrorChanged(false))
                sendChange(SecurityEvent.CurrentPasswordChanged(action.data))
            }
            is SecuritySettingsAction.NewPasswordInput -> {
                sendChange(SecurityEvent.NewPasswordErrorChanged(false))
                sendChange(SecurityEvent.NewPasswordChanged(action.data))
            }
            is SecuritySettingsAction.RepeatPasswordInput -> {
                sendChange(SecurityEvent.RepeatPasswordErrorChanged(false))
                sendChange(SecurityEvent.RepeatPasswordChanged(action.repeatPassword))
            }
            SecuritySettingsAction.ChangePhoneClick -> {
                changePhone()
            }
            SecuritySettingsAction.PhoneCodeConfirm -> {
                confirmPhone()
            }
            is SecuritySettingsAction.PhoneInput -> {
                sendChange(SecurityEvent.PhoneErrorChanged(false))
                sendChange(SecurityEvent.PhoneChanged(action.data))
            }
            is SecuritySettingsAction.ChangePhonePasswordInput -> {
                sendChange(SecurityEvent.PhonePasswordErrorChanged(false))
                sendChange(SecurityEvent.PhonePasswordChanged(action.data))
            }
            is SecuritySettingsAction.PhoneCodeInput -> {
                sendChange(SecurityEvent.PhoneCodeErrorChanged(false))
                sendChange(SecurityEvent.PhoneCodeChanged(action.data))
            }
            SecuritySettingsAction.ChangeEmailClick -> {
                checkEmail()
            }
            is SecuritySettingsAction.EmailPasswordInput -> {
                sendChange(SecurityEvent.EmailPasswordErrorChanged(false))
                sendChange(SecurityEvent.EmailPasswordChanged(action.data))
            }
            is SecuritySettingsAction.EmailInput -> {
                sendChange(SecurityEvent.EmailErrorChanged(false))
                sendChange(SecurityEvent.EmailChanged(action.data))
            }
            SecuritySettingsAction.ChangeNameClick -> {
                changeName()
            }
            is SecuritySettingsAction.NamePasswordInput -> {
                sendChange(SecurityEvent.NamePasswordErrorChanged(false))
                sendChange(SecurityEvent.NamePasswordChanged(action.data))
            }
            is SecuritySettingsAction.NameInput -> {
                sendChange(SecurityEvent.NameErrorChanged(false))
                sendChange(SecurityEvent.NameChanged(action.data))
            }
            is SecuritySettingsAction.DeleteAccountByCode -> {
                removeAccountByCode(action.code)
            }
            is SecuritySettingsAction.DeleteAccountByPassword -> {
                removeAccountByPassword(action.password)
            }
            SecuritySettingsAction.SignOutConfirm -> {
                signOut()
            }
            SecuritySettingsAction.ResendCode -> {
                resendSmsCode()
            }
            SecuritySettingsAction.ExpandPasswordContainerClick -> {
                sendChange(SecurityEvent.PasswordContainerModeChanged(true))
            }
            SecuritySettingsAction.CollapsePasswordContainerClick -> {
                sendChange(SecurityEvent.PasswordContainerModeChanged(false))
            }
            SecuritySettingsAction.CollapsePhoneContainerClick -> {
                sendChange(SecurityEvent.PhoneContainerModeChanged(false))
            }
            SecuritySettingsAction.ExpandPhoneContainerClick -> {
                sendChange(SecurityEvent.PhoneContainerModeChanged(true))
            }
            SecuritySettingsAction.CollapseNameContainerClick -> {
                sendChange(SecurityEvent.NameContainerModeChanged(false))
            }
            SecuritySettingsAction.ExpandNameContainerClick -> {
                // Name and email changes both ask for the password on submit. Without a password,
                // the container stays closed and a snackbar with the matching EmptyPasswordType is
                // shown instead. The password and phone containers open with no such check.
                if (!state.userSettings.isPasswordExist) {
                    sendEvent(SecuritySettingsEvent.ShowEmptyPasswordSnackBar(EmptyPasswordType.NAME))
                } else {
                    sendChange(SecurityEvent.NameContainerModeChanged(true))
                }
            }
            SecuritySettingsAction.CollapseEmailContainerClick -> {
                sendChange(SecurityEvent.EmailContainerModeChanged(false))
            }
            SecuritySettingsAction.ExpandEmailContainerClick -> {
                if (!state.userSettings.isPasswordExist) {
                    sendEvent(SecuritySettingsEvent.ShowEmptyPasswordSnackBar(EmptyPasswordType.EMAIL))
                } else {
                    sendChange(SecurityEvent.EmailContainerModeChanged(true))
                }
            }
            SecuritySettingsAction.SignOutClick -> {
                // The click is reported to analytics as soon as the dialog is requested. The
                // logout itself only runs on SignOutConfirm.
                sendSignoutAllDevicesEvent()

                sendEvent(SecuritySettingsEvent.ShowSignOutDialog)
            }
            SecuritySettingsAction.DeleteAccountRequest -> {
                // This asks the server how the deletion must be confirmed. DeleteAccountClick
                // below does nothing but report analytics.
                requestRemoveAccountType()
            }
            SecuritySettingsAction.DeleteAccountClick -> {
                sendRemoveAccountClickEvent()
            }
            is SecuritySettingsAction.RemoveAccountBySocialClick -> {
                // The network is stored for removal before the view is prompted. The token that
                // comes back through VkAccountReady, YandexAccountReady or GoogleAccountReady then
                // goes to removeAccountBySocial rather than proceedBind.
                sendChange(SecurityEvent.RemoveAccountBySocialChange(action.social))
                when (action.social) {
                    // These lines assign event.value directly instead of calling sendEvent. A
                    // network other than the three listed changes nothing apart from the stored
                    // removal target.
                    SocialNetwork.VK -> event.value = SecuritySettingsEvent.VkEvent
                    SocialNetwork.GOOGLE -> event.value = SecuritySettingsEvent.GoogleEvent
                    SocialNetwork.YANDEX -> event.value = SecuritySettingsEvent.YandexEvent
                    else -> {}
                }
            }
            SecuritySettingsAction.RestoreAccount -> {
                restoreAccount()
            }
            SecuritySettingsAction.Refresh -> {
                // A manual refresh toggles the regular progress indicator instead of the
                // initial-load one.
                refresh(false)
            }
        }
    }

    private fun getSettings() {
        // Reloads only the security settings into DataLoaded. Password, phone, email and social
        // changes call it after they succeed. The caller's coroutine does not wait for it, so the
        // caller's own progress-hide can run before this load ends.
        viewModelScope.launch(workers.io) {
            sendChange(SecurityEvent.ProgressVisibility(true))

            try {
                val settings = settingsService.getSettings()
                sendChange(SecurityEvent.DataLoaded(settings))

            } catch (error: CancellationException) {
                // A cancellation is swallowed unless it is a server error
                if ((error as Throwable) is ServerException) {
                    onError(error)
                }
            } catch (error: Exception) {
                onError(error)
            }

            // The hide runs after both catch branches, so progress also ends after an error or a
            // swallowed cancellation.
            sendChange(SecurityEvent.ProgressVisibility(false))
        }
    }

    /**
     * Runs after a successful account removal. It loads the common settings, then rewrites the
     * Settings singleton so that no user is cached, and only then reports AccountDeleted.
     */
    private fun getCommonSettings() {
        viewModelScope.launch(workers.io) {
            sendChange(SecurityEvent.ProgressVisibility(true))

            try {
                val settings = userService.loadSettings()
                // When a user is cached, it is kept in backupUser and replaced in removedUser by a
                // placeholder with name "DELETED", an empty avatar and the same id. With no cached
                // user, both fields keep their old values.
                Settings.getInstance().user?.let {
                    Settings.getInstance().backupUser = it

                    val user = User().apply {
                        name = "DELETED"
                        avatar = ""
                        id = it.id
                    }
                    Settings.getInstance().removedUser = user
                }
                // The cached user is cleared and commonSettings replaced in either case. saveSync
                // runs before the profile flags are set and before AccountDeleted is sent.
                Settings.getInstance().user = null
                Settings.getInstance().commonSettings = settings.convertToSettingsOldModel()
                Settings.getInstance().saveSync()

                settingsService.setNeedUpdateProfile(true)
                settingsService.setProfileDeletedInfo()

                sendEvent(SecuritySettingsEvent.AccountDeleted)
            } catch (error: CancellationException) {
                // A cancellation is swallowed unless it is a server error
                if ((error as Throwable) is ServerException) {
                    onError(error)
                }
            } catch (error: Exception) {
                onError(error)
            }

            sendChange(SecurityEvent.ProgressVisibility(false))
        }
    }

    /**
     * Loads the current user for UserInfoLoaded and copies its userName into the cached Settings
     * user, if there is one. Unlike getCommonSettings, it does not call saveSync after that write.
     */
    private fun getUserInfo() {
        viewModelScope.launch(workers.io) {
            sendChange(SecurityEvent.ProgressVisibility(true))

            try {
                val userInfo = authService.getCurrentUser()
                sendChange(SecurityEvent.UserInfoLoaded(userInfo))

                val user = Settings.getInstance().user
                if (user != null) {
                    user.name = userInfo.userName
                    Settings.getInstance().user = user
                }

            } catch (error: CancellationException) {
                // A cancellation is swallowed unless it is a server error
                if ((error as Throwable) is ServerException) {
                    onError(error)
                }
            } catch (error: Exception) {
                onError(error)
            }

            sendChange(SecurityEvent.ProgressVisibility(false))
        }
    }

    private fun refresh(firstTime: Boolean) {
        viewModelScope.launch(workers.io) {
            // The web view is hidden first, so a reload never leaves it open over the loaded data.
            sendChange(SecurityEvent.WebViewVisibility(false))
            // firstTime picks which indicator is shown. The hide at the end checks the same flag,
            // so the indicator that was shown is the one hidden.
            if (firstTime) {
                sendChange(SecurityEvent.InitialLoadVisibility(true))
            } else {
                sendChange(SecurityEvent.ProgressVisibility(true))
            }

            try {
                // Both requests run one after the other. If the settings request fails, the common
                // settings are never requested and neither DataLoaded nor CommonSettingsLoaded is
                // sent.
                val settings = settingsService.getSettings()
                val commonSettings = userService.loadSettings()
                sendChange(SecurityEvent.DataLoaded(settings))
                sendChange(SecurityEvent.CommonSettingsLoaded(commonSettings))

                // Runs only after both loads succeed. It is launched rather than awaited, so its
                // own progress indicator can still be shown after the hide below.
                getUserInfo()
            } catch (error: CancellationException) {
                // A cancellation is swallowed unless it is a server error
                if ((error as Throwable) is ServerException) {
                    onError(error)
                }
            } catch (error: Exception) {
                onError(error)
            }

            if (firstTime) {
                sendChange(SecurityEvent.InitialLoadVisibility(false))
            } else {
                sendChange(SecurityEvent.ProgressVisibility(false))
            }
        }
    }

    private fun changePassword() {
        // The current password must be at least 6 characters and not all whitespace. "abc12" fails
        // on length and six spaces fail isBlank. The checks stop at the first failure, so each
        // click raises at most one error flag.
        if (state.currentPassword.isBlank() || state.currentPassword.length < 6) {
            sendChange(SecurityEvent.CurrentPasswordErrorChanged(true))
            return
        }

        if (state.newPassword.isBlank() || state.newPassword.length < 6) {
            sendChange(SecurityEvent.NewPasswordErrorChanged(true))
            return
        }

        // This is an exact string match: "secret1" and "secret1 " count as different and raise the
        // repeat error.
        if (state.repeatPassword != state.newPassword) {
            sendChange(SecurityEvent.RepeatPasswordErrorChanged(true))
            return
        }

        // The loading check comes after the field checks, so error flags still show while a
        // request runs, but no second setPassword starts while state.isLoading is true.
        if (state.isLoading) {
            return
        }

        // The current password goes as the second argument. createPassword leaves it out, so
        // setPassword passes null.
        setPassword(state.newPassword, state.currentPassword)
    }

    private fun createPassword() {
        // Same rule as in changePassword: at least 6 characters and not blank. Here there is no
        // current password to check.
        if (state.newPassword.isBlank() || state.newPassword.length < 6) {
            sendChange(SecurityEvent.NewPasswordErrorChanged(true))
            return
        }

        if (state.repeatPassword != state.newPassword) {
            sendChange(SecurityEvent.RepeatPasswordErrorChanged(true))
            return
        }

        if (state.isLoading) {
            return
        }

        setPassword(state.newPassword)
    }

    private fun changePhone() {
        if (state.phonePassword.isBlank() || state.phonePassword.length < 6) {
            sendChange(SecurityEvent.PhonePasswordErrorChanged(true))
            return
        }

        // A phone under 5 characters, such as "1234", is rejected. Length is the only format check
        // made here.
        if (state.phone.isBlank() || state.phone.length < 5) {
            sendChange(SecurityEvent.PhoneErrorChanged(true))
            return
        }

        if (state.isLoading) {
            return
        }

        viewModelScope.launch(workers.io) {
            // The old register id and server error are cleared before the request. A failed
            // request therefore leaves no earlier id for confirmPhone to send.
            sendChange(SecurityEvent.PhoneCleanRegisterId)
            sendChange(SecurityEvent.CleanPhoneServerError)

            sendChange(SecurityEvent.ProgressVisibility(true))
            try {
                // The phone and password are read from state when the request starts. The returned
                // register id is stored through PhoneRegisterIdChanged, and confirmPhone later
                // sends it with the code.
                val registerId = settingsService.changePhone(state.phonePassword, state.phone)
                sendCreatePhoneEvent(state.phone)
                sendChange(SecurityEvent.PhoneRegisterIdChanged(registerId))
            } catch (error: CancellationException) {
                // A cancellation is swallowed unless it is a server error
                if ((error as Throwable) is ServerException) {
                    onError(error)
                }
            } catch (error: Exception) {
                onError(error)
            }

            sendChange(SecurityEvent.ProgressVisibility(false))
        }
    }

    private fun confirmPhone() {
        // A code shorter than 3 characters, such as "12", is rejected before any request.
        if (state.phoneCode.isBlank() || state.phoneCode.length < 3) {
            sendChange(SecurityEvent.PhoneCodeErrorChanged(true))
            return
        }

        if (state.isLoading) {
            return
        }

        viewModelScope.launch(workers.io) {
            sendChange(SecurityEvent.CleanPhoneServerError)

            sendChange(SecurityEvent.ProgressVisibility(true))
            try {
                // On success the register id is cleared, so confirming again requires a new
                // changePhone.
                settingsService.confirmPhone(state.phoneCode, state.phoneRegisterId)
                sendApprovePhoneEvent(state.phone)
                sendChange(SecurityEvent.PhoneCleanRegisterId)
                sendEvent(SecuritySettingsEvent.PhoneChanged)
                getSettings()
            } catch (error: CancellationException) {
                // A cancellation is swallowed unless it is a server error
                if ((error as Throwable) is ServerException) {
                    onError(error)
                }
            } catch (error: Exception) {
                onError(error)
            }

            sendChange(SecurityEvent.ProgressVisibility(false))
        }
    }

    private fun checkEmail() {
        // Only the password is checked here, and there is no isLoading check. The email itself is
        // checked in changeEmail, after the server has answered.
        if (state.emailPassword.isBlank() || state.emailPassword.length < 6) {
            sendChange(SecurityEvent.EmailPasswordErrorChanged(true))
            return
        }
        viewModelScope.launch(workers.io) {
            sendChange(SecurityEvent.ProgressVisibility(true))

            try {
                val result = settingsService.checkEmail(state.email)
                // A valid result calls changeEmail, which launches its own coroutine. This
                // coroutine then hides progress right away, while changeEmail shows it again. An
                // invalid result shows the server's errorMessage and changes nothing.
                if (result.isValid) {
                    changeEmail()
                } else {
                    sendChange(SecurityEvent.EmailServerError(result.errorMessage))
                }
            } catch (error: CancellationException) {
                // A cancellation is swallowed unless it is a server error
                if ((error as Throwable) is ServerException) {
                    onError(error)
                }
            } catch (error: Exception) {
                onError(error)
            }

            sendChange(SecurityEvent.ProgressVisibility(false))
        }
    }

    private fun changeEmail() {
        if (state.emailPassword.isBlank() || state.emailPassword.length < 6) {
            sendChange(SecurityEvent.EmailPasswordErrorChanged(true))
            return
        }

        // An email under 4 characters, such as "a@b", is rejected. This check runs after
        // checkEmail's server request, so a too-short address still reaches checkEmail on the
        // server.
        if (state.email.isBlank() || state.email.length < 4) {
            sendChange(SecurityEvent.EmailErrorChanged(true))
            return
        }

        viewModelScope.launch(workers.io) {
            sendChange(SecurityEvent.CleanEmailServerError)
            sendChange(SecurityEvent.ProgressVisibility(true))
            try {
                val result = settingsService.updateSettingsText(state.emailPassword, state.email)
                sendCreateEmailEvent()
                // getSettings is launched, not awaited, so EmailChanged is sent before the
                // reloaded settings arrive.
                getSettings()
                sendEvent(SecuritySettingsEvent.EmailChanged)
            } catch (error: CancellationException) {
                // A cancellation is swallowed unless it is a server error
                if ((error as Throwable) is ServerException) {
                    onError(error)
                }
            } catch (error: Exception) {
                onError(error)
            }
            sendChange(SecurityEvent.ProgressVisibility(false))
        }
    }

    private fun changeName() {
        if (state.namePassword.isBlank() || state.namePassword.length < 6) {
            sendChange(SecurityEvent.NamePasswordErrorChanged(true))
            return
        }

        // Only a blank name is rejected; there is no length rule for it.
        if (state.name.isBlank()) {
            sendChange(SecurityEvent.NameErrorChanged(true))
            return
        }

        if (state.isLoading) {
            return
        }

        // The old name is read from the cached Settings user before the coroutine starts. The
        // analytics event therefore reports the name as it was before this change.
        val oldName = Settings.getInstance().user.name

        viewModelScope.launch(workers.io) {
            sendChange(SecurityEvent.CleanNameServerError)
            sendChange(SecurityEvent.ProgressVisibility(true))
            try {
                val response = settingsService.setName(state.name, state.namePassword)
                val newName = state.name
                sendNicknameChangeEvent(newName, oldName!!)
                if (newName.isNotBlank()) {
                    // The cached name is updated at once. getUserInfo then reloads the user and
                    // writes the server's userName over it.
                    Settings.getInstance().user.name = newName
                }
                sendEvent(SecuritySettingsEvent.NameChanged)
                getUserInfo()
            } catch (error: CancellationException) {
                // A cancellation is swallowed unless it is a server error
                if ((error as Throwable) is ServerException) {
                    onError(error)
                }
            } catch (error: Exception) {
                onError(error)
            }
            sendChange(SecurityEvent.ProgressVisibility(false))
        }
    }

    /**
     * Links a network with a sign-in token, reports connect = 1 and reloads settings. After the
     * reload, oauthData contains the network, so the next click on it unlinks.
     */
    private fun proceedBind(socialNetwork: SocialNetwork, token: String) {
        viewModelScope.launch(workers.io) {
            sendChange(SecurityEvent.ProgressVisibility(true))

            try {
                val result = authService.linkSocialNetwork(socialNetwork, token)
                sendBindSocialEvent(socialNetwork.toAuthType(), 1)

                getSettings()
            } catch (error: CancellationException) {
                // A cancellation is swallowed unless it is a server error
                if ((error as Throwable) is ServerException) {
                    onError(error)
                }
            } catch (error: Exception) {
                onError(error)
            }

            sendChange(SecurityEvent.ProgressVisibility(false))
        }
    }

    /**
     * Unlinks a network and reports connect = 0. The following getSettings reload removes the
     * network from oauthData, so the next click starts linking again.
     */
    private fun removeSocialAccount(socialNetwork: SocialNetwork) {
        viewModelScope.launch(workers.io) {
            sendChange(SecurityEvent.ProgressVisibility(true))

            try {
                val result = authService.unlinkSocialNetwork(socialNetwork)
                sendBindSocialEvent(socialNetwork.toAuthType(), 0)

                getSettings()
            } catch (error: CancellationException) {
                // A cancellation is swallowed unless it is a server error
                if ((error as Throwable) is ServerException) {
                    onError(error)
                }
            } catch (error: Exception) {
                onError(error)
            }

            sendChange(SecurityEvent.ProgressVisibility(false))
        }
    }

    private fun requestRemoveAccountType() {
        viewModelScope.launch(workers.io) {
            sendChange(SecurityEvent.ProgressVisibility(true))
            try {
                val result = settingsService.requestRemoveAccountType()

                // A session id is stored only when it is non-null and non-empty; otherwise the id
                // already in state is kept. ShowDeleteAccountDialog carries result.confirmType in
                // both cases.
                result.sessionId?.takeIf { it.isNotEmpty() }?.let {
                    sendChange(SecurityEvent.ChangeSmsSessionId(it))
                }
                sendEvent(SecuritySettingsEvent.ShowDeleteAccountDialog(result.confirmType))
            } catch (error: CancellationException) {
                // A cancellation is swallowed unless it is a server error
                if ((error as Throwable) is ServerException) {
                    onError(error)
                }
            } catch (error: Exception) {
                onError(error)
            }
            sendChange(SecurityEvent.ProgressVisibility(false))
        }
    }

    private fun removeAccountByCode(code: String) {
        viewModelScope.launch(workers.io) {
            sendEvent(SecuritySettingsEvent.DeletingInProgress(true))
            sendChange(SecurityEvent.ProgressVisibility(true))
            try {
                // There is a five-second wait before anything else happens. If the scope is
                // cancelled during the wait, the swallowed-cancellation path is taken and no
                // request is sent.
                delay(5000)
                // ACCOUNT_DELETED is reported before the request, so it is sent whether or not the
                // removal then succeeds.
                sendAccountDeletedEvent()
                val sessionId = state.removeAccountSessionId
                // The code is parsed as a number: "0123" becomes 123, and "12a" throws
                // NumberFormatException, which the Exception branch passes to onError. The session
                // id is read from state.removeAccountSessionId.
                val response = settingsService.removeAccountByCode(code.toInt(), sessionId)
                sendEvent(SecuritySettingsEvent.DeletingInProgress(false))

                // After the server confirms, getCommonSettings rewrites the local user and sends
                // AccountDeleted from its own coroutine.
                getCommonSettings()
            } catch (error: CancellationException) {
                // A cancellation is swallowed unless it is a server error
                if ((error as Throwable) is ServerException) {
                    onError(error)
                }
            } catch (error: Exception) {
                onError(error)
            }
            // This runs on every outcome, so the deleting indicator is cleared even when parsing
            // or the request fails.
            sendEvent(SecuritySettingsEvent.DeletingInProgress(false))
            sendChange(SecurityEvent.ProgressVisibility(false))
        }
    }

    /**
     * Same sequence as removeAccountByCode: wait, report analytics, remove, then
     * getCommonSettings. It sends the password instead of a code and session id.
     */
    private fun removeAccountByPassword(password: String) {
        viewModelScope.launch(workers.io) {
            sendEvent(SecuritySettingsEvent.DeletingInProgress(true))
            sendChange(SecurityEvent.ProgressVisibility(true))
            try {
                delay(5000)
                sendAccountDeletedEvent()
                val response = settingsService.removeAccountByPassword(password)
                sendEvent(SecuritySettingsEvent.DeletingInProgress(false))

                getCommonSettings()
            } catch (error: CancellationException) {
                // A cancellation is swallowed unless it is a server error
                if ((error as Throwable) is ServerException) {
                    onError(error)
                }
            } catch (error: Exception) {
                onError(error)
            }
            sendEvent(SecuritySettingsEvent.DeletingInProgress(false))
            sendChange(SecurityEvent.ProgressVisibility(false))
        }
    }

    /**
     * Unlike the code and password paths, this one has no wait and sends no DeletingInProgress
     * events. Every shown caller leaves oAuthVerifier at null.
     */
    private fun removeAccountBySocial(
        socialNetwork: SocialNetwork,
        oAuthCode: String,
        oAuthVerifier: String? = null
    ) {
        viewModelScope.launch(workers.io) {
            sendChange(SecurityEvent.ProgressVisibility(true))
            try {
                sendAccountDeletedEvent()
                val response = settingsService.removeAccountBySocial(socialNetwork, oAuthCode, oAuthVerifier)

                getCommonSettings()
            } catch (error: CancellationException) {
                // A cancellation is swallowed unless it is a server error
                if ((error as Throwable) is ServerException) {
                    onError(error)
                }
            } catch (error: Exception) {
                onError(error)
            }
            sendChange(SecurityEvent.ProgressVisibility(false))
        }
    }

    /**
     * Repeats requestRemoveAccountType's request but ignores the result. No new session id is
     * stored and no dialog is shown.
     */
    private fun resendSmsCode() {
        viewModelScope.launch(workers.io) {
            sendChange(SecurityEvent.ProgressVisibility(true))
            try {
                val result = settingsService.requestRemoveAccountType()
            } catch (error: CancellationException) {
                // A cancellation is swallowed unless it is a server error
                if ((error as Throwable) is ServerException) {
                    onError(error)
                }
            } catch (error: Exception) {
                onError(error)
            }
            sendChange(SecurityEvent.ProgressVisibility(false))
        }
    }

    /**
     * ACCOUNT_RESTORED is reported before the request. On success, the profile is flagged for
     * update and the local user restored before ProfileRestored is sent.
     */
    private fun restoreAccount() {
        viewModelScope.launch(workers.io) {
            sendChange(SecurityEvent.ProgressVisibility(true))
            try {
                sendAccountRestoredEvent()
                val response = settingsService.restoreAccount()
                settingsService.setNeedUpdateProfile(true)

                restoreLocalUserSettings()

                sendEvent(SecuritySettingsEvent.ProfileRestored)
            } catch (error: CancellationException) {
                // A cancellation is swallowed unless it is a server error
                if ((error as Throwable) is ServerException) {
                    onError(error)
                }
            } catch (error: Exception) {
                onError(error)
            }
            sendChange(SecurityEvent.ProgressVisibility(false))
        }
    }

    /**
     * Undoes getCommonSettings. backupUser is put back only when present; otherwise user keeps
     * whatever value it has. Both removedUser and backupUser are cleared, then saveSync runs.
     */
    private fun restoreLocalUserSettings() {
        Settings.getInstance().backupUser?.let {
            Settings.getInstance().user = it
        }
        Settings.getInstance().removedUser = null
        Settings.getInstance().backupUser = null

        Settings.getInstance().saveSync()
    }

    /**
     * Reports LOG_OUT with TYPE_ALL_DEVICES before the request, then calls logout with "global".
     * No success event or state change is sent here.
     */
    private fun signOut() {
        viewModelScope.launch(workers.io) {
            sendChange(SecurityEvent.ProgressVisibility(true))
            try {
                sendLogOutEvent()
                val response = authService.logout("global")
            } catch (error: CancellationException) {
                // A cancellation is swallowed unless it is a server error
                if ((error as Throwable) is ServerException) {
                    onError(error)
                }
            } catch (error: Exception) {
                onError(error)
            }
            sendChange(SecurityEvent.ProgressVisibility(false))
        }
    }

    private fun setPassword(newPassword: String, currentPassword: String? = null) {
        viewModelScope.launch(workers.io) {
            // The previous password error is cleared first. On success, PasswordChanged is sent,
            // then analytics are reported, then the settings reload is launched.
            sendChange(SecurityEvent.CleanPasswordError)
            sendChange(SecurityEvent.ProgressVisibility(true))
            try {
                val result = settingsService.changePassword(newPassword, currentPassword)
                sendEvent(SecuritySettingsEvent.PasswordChanged)
                sendPasswordChangedEvent()
                getSettings()
            } catch (error: CancellationException) {
                // A cancellation is swallowed unless it is a server error
                if ((error as Throwable) is ServerException) {
                    onError(error)
                }
            } catch (error: Exception) {
                onError(error)
            }
            sendChange(SecurityEvent.ProgressVisibility(false))
        }
    }

    /**
     * The Google token is fetched inside this coroutine. Then the same removal-or-link choice as
     * for VK and Yandex is made. The chosen call launches its own coroutine, so progress is shown
     * and hidden twice.
     */
    private fun bindGoogle(account: GoogleSignInAccount) {
        viewModelScope.launch(workers.io) {
            sendChange(SecurityEvent.ProgressVisibility(true))

            try {
                val token = authService.fetchGoogleToken(account)

                if (state.socialForRemove == SocialNetwork.GOOGLE) {
                    removeAccountBySocial(SocialNetwork.GOOGLE, token)
                } else {
                    proceedBind(SocialNetwork.GOOGLE, token)
                }
            } catch (error: CancellationException) {
                // A cancellation is swallowed unless it is a server error
                if ((error as Throwable) is ServerException) {
                    onError(error)
                }
            } catch (error: Exception) {
                onError(error)
            }

            sendChange(SecurityEvent.ProgressVisibility(false))
        }
    }

    /**
     * Each analytics helper builds a new parameter map, fills it through putString or putInt, and
     * passes it to reportEvent with an event name.
     */
    private fun sendSignoutAllDevicesEvent() {
        val params = mutableMapOf<ParamName, Any>()
        analyticsTracker.run {
            putString(params, ParamName.BUTTON, ScreenName.SIGNOUT_ALL_DEVICES.type)
            reportEvent(EventName.CLICK, params)
        }
    }

    private fun sendRemoveAccountClickEvent() {
        val params = mutableMapOf<ParamName, Any>()
        analyticsTracker.run {
            putString(params, ParamName.BUTTON, ScreenName.REMOVE_ACCOUNT.type)
            reportEvent(EventName.CLICK, params)
        }
    }

    private fun sendPasswordChangedEvent() {
        val params = mutableMapOf<ParamName, Any>()
        analyticsTracker.run {
            putString(params, ParamName.TYPE, TYPE_SETTINGS)
            reportEvent(EventName.PASSWORD_CHANGED, params)
        }
    }

    private fun sendCreateEmailEvent() {
        val params = mutableMapOf<ParamName, Any>()
        analyticsTracker.run {
            putString(params, ParamName.TYPE, TYPE_SETTINGS)
            reportEvent(EventName.CREATE_EMAIL, params)
        }
    }

    /**
     * A null phone is reported as an empty string.
     */
    private fun sendApprovePhoneEvent(phone: String?) {
        val params = mutableMapOf<ParamName, Any>()
        analyticsTracker.run {
            putString(params, ParamName.PHONE, phone.orEmpty())
            reportEvent(EventName.APPROVE_PHONE, params)
        }
    }

    private fun sendCreatePhoneEvent(phone: String?) {
        val params = mutableMapOf<ParamName, Any>()
        analyticsTracker.run {
            putString(params, ParamName.PHONE, phone.orEmpty())
            putString(params, ParamName.TYPE, TYPE_SETTINGS)
            reportEvent(EventName.CREATE_PHONE, params)
        }
    }

    private fun sendLogOutEvent() {
        val params = mutableMapOf<ParamName, Any>()
        analyticsTracker.run {
            putString(params, ParamName.TYPE, TYPE_ALL_DEVICES)
            reportEvent(EventName.LOG_OUT, params, true)
        }
    }

    private fun sendAccountDeletedEvent() {
        val params = mutableMapOf<ParamName, Any>()
        analyticsTracker.run {
            reportEvent(EventName.ACCOUNT_DELETED, params, true)
        }
    }

    /**
     * connect is 1 when a network is linked and 0 when it is unlinked, sent as ParamName.TYPE_I8.
     * The provider's type string goes under ParamName.TYPE.
     */
    private fun sendBindSocialEvent(authProvider: AuthProvider, connect: Int) {
        val params = mutableMapOf<ParamName, Any>()
        analyticsTracker.run {
            putString(params, ParamName.TYPE, authProvider.type)
            putInt(params, ParamName.TYPE_I8, connect)
            reportEvent(EventName.ACCOUNT_CONNECTED, params)
        }
    }

    private fun sendNicknameChangeEvent(newName: String, oldName: String) {
        val params = mutableMapOf<ParamName, Any>()
        analyticsTracker.run {
            putString(params, ParamName.VALUE_NEW, newName)
            putString(params, ParamName.VALUE_OLD, oldName)
            reportEvent(EventName.NICKNAME_CHANGED, params)
        }
    }

    private fun sendAccountRestoredEvent() {
        val params = mutableMapOf<ParamName, Any>()
        analyticsTracker.run {
            reportEvent(EventName.ACCOUNT_RESTORED, params, true)
        }
    }

    /**
     * The type values used by the analytics helpers: TYPE_ALL_DEVICES for logout and TYPE_SETTINGS
     * for password, email and phone events.
     */
    private companion object {
        const val TYPE_ALL_DEVICES = "all_devices"
        const val TYPE_SETTINGS = "settings"
    }

    /**
     * Creates an instance for a given SavedStateHandle. The other constructor arguments come from
     * whatever implements this interface.
     */
    interface ViewModelFactory {
        fun create(stateHandle: SavedStateHandle): SecuritySettingsViewModel
    }
}

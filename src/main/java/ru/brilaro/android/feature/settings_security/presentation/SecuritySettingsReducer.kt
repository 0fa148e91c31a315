/*
 * Applies each SecurityEvent to an immutable SecuritySettingsState and returns the next state for
 * the security settings screen. The generic reduce entry casts its arguments and hands them to
 * reduceState. Each branch there returns a data-class copy that overwrites only the fields its
 * event carries, so every other field carries over from the previous state. Server data enters
 * through DataLoaded, UserInfoLoaded and CommonSettingsLoaded; the other events record typed
 * input, validation flags, server error text, expanded sections and progress flags.
 * SecuritySettingsStateMapper then reads the resulting state to build the screen model.
 */
package ru.brilaro.android.feature.settings_security.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.common.arch.presentation.Reducer
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.data.settings.model.SocialNetwork

/**
 * Holds no fields, so the result depends only on the two arguments and one instance can serve any
 * number of reductions.
 */
class SecuritySettingsReducer : Reducer<UIState, UiChange> {

    override fun reduce(state: UIState, change: UiChange): SecuritySettingsState {
        // Both casts are unchecked: a state that is not a SecuritySettingsState, or a change that
        // is not a SecurityEvent, throws ClassCastException rather than being skipped.
        return reduceState(state as SecuritySettingsState, change as SecurityEvent)
    }

    /**
     * Takes the concrete types directly, so callers that already have them avoid the casts in
     * reduce.
     */
    fun reduceState(state: SecuritySettingsState, change: SecurityEvent): SecuritySettingsState {
        // This when has no else branch, so it compiles only while every SecurityEvent subtype is
        // matched, and a new event type needs a branch here. Branches written without is, such as
        // CleanPasswordError, match one object by equality and carry no data.
        return when (change) {
            is SecurityEvent.InitialLoadVisibility -> state.copy(
                isInitialLoading = change.isLoading,
            )

            is SecurityEvent.WebViewVisibility -> state.copy(
                isWebViewVisible = change.isVisible,
            )

            is SecurityEvent.PhoneContainerModeChanged -> state.copy(
                phoneContainerExpanded = change.expanded,
            )

            is SecurityEvent.ClearSocialForRemove -> state.copy(
                socialForRemove = SocialNetwork.OTHER,
            )

            is SecurityEvent.DataLoaded -> {
                // Only userSettings receives the reloaded profile values. The email, phone and
                // name fields held directly on the state keep whatever the user has typed.
                val updateAboutMy = change.data.about
                val updatePhone = change.data.phone
                val updateEmail = change.data.email
                val updateGender = change.data.gender
                val updateIsAdsDisabled = change.data.isAdsDisabled
                // The payload reports an empty password, so the flag is negated: isEmptyPassword =
                // true stores isPasswordExist = false.
                val isPasswordSet = !change.data.isEmptyPassword
                // Stored on the state itself rather than inside userSettings, which is where the
                // mapper reads it.
                val passwordLastUpdate = change.data.passwordLastUpdate


                // This is built from the existing userSettings, so any of its fields not listed
                // here survive a reload. The whole oauth list is stored as well, and the mapper
                // derives socialIsConnected from it.
                val newUserSettings = state.userSettings.copy(
                    about = updateAboutMy,
                    phone = updatePhone,
                    email = updateEmail,
                    gender = updateGender,
                    isAdsDisabled = updateIsAdsDisabled,
                    isPasswordExist = isPasswordSet,
                    oauthData = change.data.oauth,
                )

                // A provider counts as connected when the oauth list holds at least one entry of
                // its type, so an empty list makes all three false. Entries of any other type set
                // none of these flags, yet the mapper still counts them for socialIsConnected.
                val vkConnected =
                    change.data.oauth.find { it.type == SocialNetwork.VK } != null
                val googleConnected =
                    change.data.oauth.find { it.type == SocialNetwork.GOOGLE } != null
                val yandexConnected =
                    change.data.oauth.find { it.type == SocialNetwork.YANDEX } != null

                // find returns the first entry of a type, so if a type appears twice the earlier
                // entry's name wins. A missing entry becomes an empty string through orEmpty. For
                // example, a list holding one GOOGLE entry named a gives googleName a, while
                // vkName and yandexName are empty.
                val vkName =
                    change.data.oauth.find { it.type == SocialNetwork.VK }?.oauthName.orEmpty()
                val googleName =
                    change.data.oauth.find { it.type == SocialNetwork.GOOGLE }?.oauthName.orEmpty()
                val yandexName =
                    change.data.oauth.find { it.type == SocialNetwork.YANDEX }?.oauthName.orEmpty()

                // DataLoaded leaves isInitialLoading and isLoading unchanged. Only
                // InitialLoadVisibility and ProgressVisibility switch those flags.
                state.copy(
                    userSettings = newUserSettings,
                    vkConnected = vkConnected,
                    googleConnected = googleConnected,
                    yandexConnected = yandexConnected,
                    vkName = vkName,
                    yandexName = yandexName,
                    googleName = googleName,
                    passwordLastUpdate = passwordLastUpdate,
                )
            }

            is SecurityEvent.CurrentPasswordChanged -> state.copy(
                currentPassword = change.data,
            )

            is SecurityEvent.NewPasswordChanged -> state.copy(
                newPassword = change.data,
            )

            is SecurityEvent.CurrentPasswordErrorChanged -> state.copy(
                isErrorCurrentPassword = change.isError,
            )

            is SecurityEvent.NewPasswordErrorChanged -> state.copy(
                isErrorNewPassword = change.isError,
            )

            is SecurityEvent.PasswordError -> state.copy(
                passwordError = change.message,
            )

            // An empty string is the cleared value, as in the phone, email and name server error
            // branches below. A later PasswordError sets a message again.
            SecurityEvent.CleanPasswordError -> state.copy(
                passwordError = "",
            )

            is SecurityEvent.RepeatPasswordErrorChanged -> state.copy(
                isErrorRepeatPassword = change.isError,
            )

            is SecurityEvent.RepeatPasswordChanged -> state.copy(
                repeatPassword = change.repeatPassword,
            )

            // Phone
            is SecurityEvent.PhonePasswordChanged -> state.copy(
                phonePassword = change.data,
            )

            is SecurityEvent.RemoveAccountBySocialChange -> state.copy(
                socialForRemove = change.social,
            )

            is SecurityEvent.PhoneCodeErrorChanged -> state.copy(
                phoneCodeError = change.isError,
            )

            is SecurityEvent.PhonePasswordErrorChanged -> state.copy(
                phonePasswordError = change.isError,
            )

            is SecurityEvent.ChangeSmsSessionId -> state.copy(
                removeAccountSessionId = change.sessionId
            )

            is SecurityEvent.PhoneErrorChanged -> state.copy(
                phoneError = change.isError
            )

            is SecurityEvent.PhoneRegisterIdChanged -> state.copy(
                phoneRegisterId = change.data.id,
            )

            is SecurityEvent.PhoneServerError -> state.copy(
                phoneServerError = change.message
            )

            // Counterpart of PhoneServerError. The mapper passes the empty string to the model
            // unchanged.
            SecurityEvent.CleanPhoneServerError -> state.copy(
                phoneServerError = ""
            )

            // An empty registerId is the cleared value. The mapper turns it into phoneCodeInputVisible =
            // false until PhoneRegisterIdChanged sets an id again.
            SecurityEvent.PhoneCleanRegisterId -> state.copy(
                phoneRegisterId = ""
            )

            // Email
            is SecurityEvent.EmailChanged -> state.copy(
                email = change.data
            )

            is SecurityEvent.EmailErrorChanged -> state.copy(
                isEmailNameEror = change.isError
            )

            is SecurityEvent.EmailPasswordChanged -> state.copy(
                emailPassword = change.data
            )

            is SecurityEvent.EmailPasswordErrorChanged -> state.copy(
                emailPasswordError = change.isError
            )

            // Counterpart of EmailServerError, using the same empty cleared value.
            SecurityEvent.CleanEmailServerError -> state.copy(
                emailServerError = ""
            )

            is SecurityEvent.EmailServerError -> state.copy(
                emailServerError = change.message
            )

            // Name
            is SecurityEvent.NameChanged -> state.copy(
                name = change.data
            )

            is SecurityEvent.NameErrorChanged -> state.copy(
                isNameEror = change.isError
            )

            is SecurityEvent.NamePasswordChanged -> state.copy(
                namePassword = change.data
            )

            is SecurityEvent.NamePasswordErrorChanged -> state.copy(
                namePasswordError = change.isError
            )

            // Counterpart of NameServerError, using the same empty cleared value.
            SecurityEvent.CleanNameServerError -> state.copy(
                nameServerError = ""
            )

            is SecurityEvent.NameServerError -> state.copy(
                nameServerError = change.message
            )

            // Profile
            is SecurityEvent.UserInfoLoaded -> state.copy(
                userName = change.shortData.userName,
                isProfileConfirmed = change.shortData.isConfirmed,
            )

            is SecurityEvent.PhoneChanged -> state.copy(
                phone = change.data,
            )

            is SecurityEvent.PhoneCodeChanged -> state.copy(
                phoneCode = change.data,
            )

            is SecurityEvent.PasswordContainerModeChanged -> state.copy(
                passwordContainerExpanded = change.expanded,
            )

            is SecurityEvent.ProgressVisibility -> state.copy(
                isLoading = change.isLoading,
            )

            is SecurityEvent.NameContainerModeChanged -> state.copy(
                nameContainerExpanded = change.expanded,
            )

            is SecurityEvent.EmailContainerModeChanged -> state.copy(
                emailContainerExpanded = change.expanded,
            )

            is SecurityEvent.CommonSettingsLoaded -> state.copy(
                isProfileDeleted = change.data.isProfileDeleted,
                restoringTime = change.data.restoringTime,
                canUserDeleteProfile = change.data.canUserDeleteProfile,
            )
        }
    }

}

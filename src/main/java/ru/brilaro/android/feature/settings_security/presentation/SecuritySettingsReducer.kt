package ru.brilaro.android.feature.settings_security.presentation

import ru.brilaro.android.common.arch.presentation.ItemState
import ru.brilaro.android.common.arch.presentation.Reducer
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.data.settings.model.SocialNetwork

/**
 * This is a pure state transition with no I/O. Each event replaces only the fields it carries.
 */
class SecuritySettingsReducer : Reducer<UIState, ItemState> {

    /**
     * These casts are unchecked. A state other than SecuritySettingsState or a change other than
     * SecurityEvent throws ClassCastException.
     */
    override fun reduce(state: UIState, change: ItemState): SecuritySettingsState {
        return reduceState(state as SecuritySettingsState, change as SecurityEvent)
    }

    fun reduceState(state: SecuritySettingsState, change: SecurityEvent): SecuritySettingsState {
        // As an expression with no else branch, this when must cover every SecurityEvent subtype.
        // A new event therefore fails to compile until it gets a branch here. Every branch returns
        // a copy, so fields it does not name keep their previous values.
        return when (change) {
            is SecurityEvent.InitialLoadVisibility -> state.copy(
                isInitialLoading = change.isLoading,
            )

            is SecurityEvent.WebViewVisibility -> state.copy(
                isWebViewVisible = change.isVisible,
            )

            is SecurityEvent.PhoneContainerModeChanged -> state.copy(
                phoneContainerExpanded = change.isExpanded,
            )

            is SecurityEvent.ClearSocialForRemove -> state.copy(
                clearSocialForRemove = SocialNetwork.OTHER,
            )

            is SecurityEvent.DataLoaded -> {
                val updateAboutMy = change.settings.about
                val updatePhone = change.settings.phone
                val updateEmail = change.settings.email
                val updateGender = change.settings.gender
                val updateIsAdsDisabled = change.settings.isAdsDisabled
                // The settings report an empty password, and the state keeps the inverse. So
                // isEmptyPassword = true gives isPasswordExist = false.
                val isPasswordSet = !change.settings.isEmptyPassword
                val passwordLastUpdate = change.settings.passwordLastUpdate


                // This is built from the existing userSettings, so any of its fields not listed
                // here survive a reload. The whole oauth list is stored as well, and the mapper
                // derives hasSocialNetworks from it.
                val newUserSettings = state.userSettings.copy(
                    aboutMy = updateAboutMy,
                    phone = updatePhone,
                    email = updateEmail,
                    gender = updateGender,
                    isAdsDisabled = updateIsAdsDisabled,
                    isPasswordExist = isPasswordSet,
                    oauthData = change.settings.oauth,
                )

                // A network counts as connected when any oauth entry has its type, and an empty
                // oauth list leaves all three false. This does not depend on oauthName, so a
                // connected network can still have an empty name.
                val vkConnected =
                    change.settings.oauth.find { it.type == SocialNetwork.VK } != null
                val googleConnected =
                    change.settings.oauth.find { it.type == SocialNetwork.GOOGLE } != null
                val yandexConnected =
                    change.settings.oauth.find { it.type == SocialNetwork.YANDEX } != null

                // Each name comes from the first oauth entry of that type. A missing entry and a
                // null oauthName both give an empty string. For example, an oauth list holding
                // only a GOOGLE entry fills googleName and leaves vkName and yandexName empty.
                val vkName =
                    change.settings.oauth.find { it.type == SocialNetwork.VK }?.oauthName.orEmpty()
                val googleName =
                    change.settings.oauth.find { it.type == SocialNetwork.GOOGLE }?.oauthName.orEmpty()
                val yandexName =
                    change.settings.oauth.find { it.type == SocialNetwork.YANDEX }?.oauthName.orEmpty()

                // passwordLastUpdate sits on the state itself, not in userSettings, and every
                // DataLoaded overwrites it.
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
                currentPassword = change.password,
            )

            is SecurityEvent.NewPasswordChanged -> state.copy(
                newPassword = change.password,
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

            // Cleaning writes an empty string, not null. The other Clean*ServerError branches
            // clear their own fields the same way.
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
                phonePassword = change.password,
            )

            is SecurityEvent.RemoveAccountBySocialChange -> state.copy(
                removeAccountBySocial = change.social,
            )

            is SecurityEvent.PhoneCodeErrorChanged -> state.copy(
                phoneCodeError = change.isError,
            )

            is SecurityEvent.PhonePasswordErrorChanged -> state.copy(
                phonePasswordError = change.isError,
            )

            is SecurityEvent.ChangeSmsSessionId -> state.copy(
                smsSessionId = change.sessionId
            )

            is SecurityEvent.PhoneErrorChanged -> state.copy(
                phoneError = change.isError
            )

            is SecurityEvent.PhoneRegisterIdChanged -> state.copy(
                registerId = change.registration.id,
            )

            is SecurityEvent.PhoneServerError -> state.copy(
                phoneServerError = change.message
            )

            SecurityEvent.PhoneCleanServerError -> state.copy(
                phoneServerError = ""
            )

            // An empty registerId is the cleared value. The mapper turns it into hasRegisterId =
            // false until PhoneRegisterIdChanged sets an id again.
            SecurityEvent.PhoneCleanRegisterId -> state.copy(
                registerId = ""
            )

            // Email
            is SecurityEvent.EmailChanged -> state.copy(
                emailName = change.email
            )

            is SecurityEvent.EmailErrorChanged -> state.copy(
                isEmailNameEror = change.isError
            )

            is SecurityEvent.EmailPasswordChanged -> state.copy(
                emailPassword = change.password
            )

            is SecurityEvent.EmailPasswordErrorChanged -> state.copy(
                emailPasswordError = change.isError
            )

            SecurityEvent.CleanEmailServerError -> state.copy(
                emailServerError = ""
            )

            is SecurityEvent.EmailServerError -> state.copy(
                emailServerError = change.message
            )

            // Name
            is SecurityEvent.NameChanged -> state.copy(
                name = change.name
            )

            is SecurityEvent.NameErrorChanged -> state.copy(
                isNameEror = change.isError
            )

            is SecurityEvent.NamePasswordChanged -> state.copy(
                namePassword = change.password
            )

            is SecurityEvent.NamePasswordErrorChanged -> state.copy(
                namePasswordError = change.isError
            )

            SecurityEvent.CleanNameServerError -> state.copy(
                nameServerError = ""
            )

            is SecurityEvent.NameServerError -> state.copy(
                nameServerError = change.message
            )

            // Profile
            is SecurityEvent.UserInfoLoaded -> state.copy(
                userName = change.user.userName,
                isProfileConfirmed = change.user.isConfirmed,
            )

            is SecurityEvent.SecurityInfoLoaded -> state.copy(
                securityInfo = change.info,
            )

            is SecurityEvent.SocialForRemoveChanged -> state.copy(
                clearSocialForRemove = change.social,
            )

            is SecurityEvent.PasswordContainerModeChanged -> state.copy(
                passwordContainerExpanded = change.isExpanded,
            )

            is SecurityEvent.RemoveAccountProgress -> state.copy(
                removeAccountInProgress = change.isInProgress,
            )

            is SecurityEvent.NameContainerModeChanged -> state.copy(
                nameContainerExpanded = change.isExpanded,
            )

            is SecurityEvent.EmailContainerModeChanged -> state.copy(
                emailContainerExpanded = change.isExpanded,
            )

            is SecurityEvent.ProfileDeletionInfoLoaded -> state.copy(
                isProfileDeleted = change.info.isProfileDeleted,
                restoringTime = change.info.restoringTime,
                canUserDeleteProfile = change.info.canUserDeleteProfile,
            )
        }
    }

}

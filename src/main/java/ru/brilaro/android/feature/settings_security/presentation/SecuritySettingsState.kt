/*
 * Keeps everything the security settings screen shows and edits in one immutable value. Its fields
 * are grouped: first account and linked network data, then the four edit sections, then removal
 * data. All fields are vals without defaults, so updates go through copy and every new instance
 * must name each field. @Parcelize generates the Parcelable implementation from the primary
 * constructor, so the whole screen state can be written to a Parcel or Bundle and read back. Any
 * field added must have a type Parcelize can write, or the build fails.
 */
package ru.brilaro.android.feature.settings_security.presentation

import kotlinx.parcelize.Parcelize
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.data.settings.model.SocialNetwork
import ru.brilaro.android.data.user.model.UserSettings

/**
 * State of the security settings screen: the loaded account settings, what the user has typed in
 * each section (password, phone, email, name), each section's error flags, server message and
 * expanded flag, and the account deletion info.
 */
@Parcelize
data class SecuritySettingsState(
    val isLoading: Boolean,
    val isInitialLoading: Boolean,
    val isWebViewVisible: Boolean,
    val userSettings: UserSettings,
    val passwordLastUpdate: String,
    val userName: String,
    val isProfileConfirmed: Boolean,
    val vkName: String,
    val googleName: String,
    val yandexName: String,
    val vkConnected: Boolean,
    val googleConnected: Boolean,
    val yandexConnected: Boolean,
    // Password
    val currentPassword: String,
    val newPassword: String,
    val repeatPassword: String,
    val isErrorCurrentPassword: Boolean,
    val isErrorNewPassword: Boolean,
    val isErrorRepeatPassword: Boolean,
    val passwordError: String,
    val passwordContainerExpanded: Boolean,
    // Phone
    val phone: String,
    val phonePassword: String,
    val phoneCode: String,
    val phoneRegisterId: String,
    val phoneError: Boolean,
    val phonePasswordError: Boolean,
    val phoneCodeError: Boolean,
    val phoneServerError: String,
    val phoneContainerExpanded: Boolean,
    // Email
    val email: String,
    val emailPassword: String,
    val isEmailNameEror: Boolean,
    val emailPasswordError: Boolean,
    val emailServerError: String,
    val emailContainerExpanded: Boolean,
    // Name
    val name: String,
    val namePassword: String,
    val isNameEror: Boolean,
    val namePasswordError: Boolean,
    val nameServerError: String,
    val nameContainerExpanded: Boolean,
    // Account removal
    val socialForRemove: SocialNetwork,
    val removeAccountSessionId: String,
    val isProfileDeleted: Boolean,
    val restoringTime: String,
    val canUserDeleteProfile: Boolean,
) : UIState {

    // The companion lets initial() be called on the class itself, without an instance. Each call
    // returns a new value with every string empty, every flag false and UserSettings.EMPTY as the
    // account settings. Because the constructor has no defaults, a field added to the class must
    // also be given here, or this call stops compiling.
    companion object {

        /**
         * Nothing loaded or typed yet; no network is marked for account removal (OTHER).
         */
        fun initial() = SecuritySettingsState(
            isLoading = false,
            isInitialLoading = false,
            isWebViewVisible = false,
            userSettings = UserSettings.EMPTY,
            passwordLastUpdate = "",
            userName = "",
            isProfileConfirmed = false,
            vkName = "",
            googleName = "",
            yandexName = "",
            vkConnected = false,
            googleConnected = false,
            yandexConnected = false,
            currentPassword = "",
            newPassword = "",
            repeatPassword = "",
            isErrorCurrentPassword = false,
            isErrorNewPassword = false,
            isErrorRepeatPassword = false,
            passwordError = "",
            passwordContainerExpanded = false,
            phone = "",
            phonePassword = "",
            phoneCode = "",
            phoneRegisterId = "",
            phoneError = false,
            phonePasswordError = false,
            phoneCodeError = false,
            phoneServerError = "",
            phoneContainerExpanded = false,
            email = "",
            emailPassword = "",
            isEmailNameEror = false,
            emailPasswordError = false,
            emailServerError = "",
            emailContainerExpanded = false,
            name = "",
            namePassword = "",
            isNameEror = false,
            namePasswordError = false,
            nameServerError = "",
            nameContainerExpanded = false,
            socialForRemove = SocialNetwork.OTHER,
            removeAccountSessionId = "",
            isProfileDeleted = false,
            restoringTime = "",
            canUserDeleteProfile = false,
        )
    }
}

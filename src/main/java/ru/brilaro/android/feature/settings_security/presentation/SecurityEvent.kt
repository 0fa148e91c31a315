/*
 * Lists, as one closed set, every change the security settings screen can emit as an UiChange:
 * loaded data, progress and visibility flags, and edits to the password, phone, name and email
 * forms. Each form has the same set of events. One event carries the typed String, one carries a
 * Boolean error flag, one carries a server error message and one carries an expanded flag. Cases
 * without a payload are data objects, while the rest are data classes whose equality comes from
 * their payload values.
 */
package ru.brilaro.android.feature.settings_security.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.data.auth.model.RegisterId
import ru.brilaro.android.data.settings.model.Settings
import ru.brilaro.android.data.settings.model.SocialNetwork
import ru.brilaro.android.data.user.model.CommonSettings
import ru.brilaro.android.data.user.model.UserShortData

/**
 * Sealed, so any `when` over these events without an else branch has to be updated whenever a
 * subclass is added or removed. Every event is also an UiChange.
 */
sealed class SecurityEvent : UiChange {

    /**
     * Carries the whole Settings model in one event, unlike the field events below, which each
     * carry a single value.
     */
    data class DataLoaded(val data: Settings) : SecurityEvent()

    /**
     * As a data object it carries nothing, so every emission is the same instance and equal to
     * every other.
     */
    data object ClearSocialForRemove : SecurityEvent()

    /**
     * Two instances with the same text compare equal, because equals comes from the data class
     * payload.
     */
    data class CurrentPasswordChanged(val data: String) : SecurityEvent()

    data class CurrentPasswordErrorChanged(val isError: Boolean) : SecurityEvent()

    data class CommonSettingsLoaded(val data: CommonSettings) : SecurityEvent()

    data class UserInfoLoaded(val shortData: UserShortData) : SecurityEvent()

    data class ProgressVisibility(val isLoading: Boolean) : SecurityEvent()

    data class WebViewVisibility(val isVisible: Boolean) : SecurityEvent()

    data class InitialLoadVisibility(val isLoading: Boolean) : SecurityEvent()

    data class RemoveAccountBySocialChange(val social: SocialNetwork) : SecurityEvent()

    data class NewPasswordChanged(val data: String) : SecurityEvent()

    data class NewPasswordErrorChanged(val isError: Boolean) : SecurityEvent()

    data class RepeatPasswordChanged(val repeatPassword: String) : SecurityEvent()

    data class RepeatPasswordErrorChanged(val isError: Boolean) : SecurityEvent()

    data class PasswordError(val message: String) : SecurityEvent()

    data class PasswordContainerModeChanged(val expanded: Boolean) : SecurityEvent()

    /**
     * The only phone event whose payload is a RegisterId rather than a String or Boolean, while
     * PhoneCleanRegisterId carries no payload at all.
     */
    data class PhoneRegisterIdChanged(val data: RegisterId) : SecurityEvent()

    data class PhoneChanged(val data: String) : SecurityEvent()

    data class PhoneCodeChanged(val data: String) : SecurityEvent()

    data object PhoneCleanRegisterId : SecurityEvent()

    data class PhoneServerError(val message: String) : SecurityEvent()

    data class PhoneErrorChanged(val isError: Boolean) : SecurityEvent()

    data object CleanPhoneServerError : SecurityEvent()

    data class PhonePasswordChanged(val data: String) : SecurityEvent()

    data class PhonePasswordErrorChanged(val isError: Boolean) : SecurityEvent()

    data class PhoneCodeErrorChanged(val isError: Boolean) : SecurityEvent()

    data class PhoneContainerModeChanged(val expanded: Boolean) : SecurityEvent()

    data class NamePasswordChanged(val data: String) : SecurityEvent()

    data class NamePasswordErrorChanged(val isError: Boolean) : SecurityEvent()

    data class NameErrorChanged(val isError: Boolean) : SecurityEvent()

    data class NameServerError(val message: String) : SecurityEvent()

    data class NameContainerModeChanged(val expanded: Boolean) : SecurityEvent()

    data class EmailChanged(val data: String) : SecurityEvent()

    data class EmailPasswordChanged(val data: String) : SecurityEvent()

    data class EmailPasswordErrorChanged(val isError: Boolean) : SecurityEvent()

    data class EmailErrorChanged(val isError: Boolean) : SecurityEvent()

    data object CleanEmailServerError : SecurityEvent()

    data class EmailServerError(val message: String) : SecurityEvent()

    data class EmailContainerModeChanged(val expanded: Boolean) : SecurityEvent()

    data class NameChanged(val data: String) : SecurityEvent()

    /**
     * The session id is a plain String, and the event name has none of the form prefixes used by
     * the events around it.
     */
    data class ChangeSmsSessionId(val sessionId: String) : SecurityEvent()

    /**
     * CleanNameServerError, CleanPhoneServerError and CleanEmailServerError are also payload-free.
     * Each gives one form's error message event a counterpart that needs no String argument.
     */
    data object CleanPasswordError : SecurityEvent()

    data object CleanNameServerError : SecurityEvent()
}

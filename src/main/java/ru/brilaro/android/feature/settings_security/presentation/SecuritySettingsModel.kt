/*
 * Holds the full render state of the security settings screen as one immutable value: loading
 * flags, contact and profile texts, linked-account names and states, and per-section error and
 * expansion flags for the password, phone, email and name blocks. As a data class it gets equals,
 * hashCode and copy over all 38 constructor fields, so a changed state can be built with copy and
 * compared to the previous one by value. Only toString is written by hand.
 */
package ru.brilaro.android.feature.settings_security.presentation

import ru.brilaro.android.common.arch.presentation.UiModel

/**
 * No field has a default, so every construction must pass all 38 values; the phone, email and name
 * sections each repeat one pattern of a password error, a field error, a server error text and an
 * expanded flag.
 */
data class SecuritySettingsModel(
    val loading: Boolean,
    val email: String,
    val phone: String,
    val passwordLastUpdate: String,
    val userName: String,
    val vkName: String,
    val googleName: String,
    val yandexName: String,
    val vkConnected: Boolean,
    val googleConnected: Boolean,
    val yandexConnected: Boolean,
    val isWebViewVisible: Boolean,
    val passwordError: Boolean,
    val newPasswordError: Boolean,
    val passwordErrorMessage: String,
    val passwordContainerExpanded: Boolean,
    val phonePasswordError: Boolean,
    val phoneError: Boolean,
    val phoneCodeError: Boolean,
    val phoneCodeInputVisible: Boolean,
    val phoneServerError: String,
    val phoneContainerExpanded: Boolean,
    val emailPasswordError: Boolean,
    val emailError: Boolean,
    val emailServerError: String,
    val emailContainerExpanded: Boolean,
    val namePasswordError: Boolean,
    val nameError: Boolean,
    val nameServerError: String,
    val nameContainerExpanded: Boolean,
    val accountDeleted: Boolean,
    val restoringTimeLeft: String,
    val canUserDeleteProfile: Boolean,
    val isPasswordExist: Boolean,
    val socialIsConnected: Boolean,
    val repeatPasswordError: Boolean,
    val isInitialLoading: Boolean,
    val isProfileConfirmed: Boolean
) : UiModel {
    /**
     * This replaces the generated toString, so a field added to the constructor appears in log
     * output only if it is also added here.
     */
    override fun toString(): String {
        // The printed label is SecuritySettingsPresentationModel and loading prints as isLoading,
        // so searching logs by the class name or by that field name finds nothing.
        return "SecuritySettingsPresentationModel(" +
                "isLoading=$loading, " +
                "email=$email, " +
                "phone=$phone, " +
                "passwordLastUpdate=$passwordLastUpdate, " +
                "userName=$userName, " +
                "vkName=$vkName, " +
                "googleName=$googleName, " +
                "yandexName=$yandexName, " +
                "vkConnected=$vkConnected, " +
                "googleConnected=$googleConnected, " +
                "yandexConnected=$yandexConnected, " +
                "isWebViewVisible=$isWebViewVisible, " +
                "passwordError=$passwordError, " +
                "newPasswordError=$newPasswordError, " +
                "passwordErrorMessage=$passwordErrorMessage, " +
                "passwordContainerExpanded=$passwordContainerExpanded, " +
                "phonePasswordError=$phonePasswordError, " +
                "phoneError=$phoneError, " +
                "phoneCodeError=$phoneCodeError, " +
                "phoneCodeInputVisible=$phoneCodeInputVisible, " +
                "phoneServerError=$phoneServerError, " +
                "phoneContainerExpanded=$phoneContainerExpanded, " +
                "emailPasswordError=$emailPasswordError, " +
                "emailError=$emailError, " +
                "emailServerError=$emailServerError, " +
                "emailContainerExpanded=$emailContainerExpanded, " +
                "namePasswordError=$namePasswordError, " +
                "nameError=$nameError, " +
                "nameServerError=$nameServerError, " +
                "nameContainerExpanded=$nameContainerExpanded, " +
                "accountDeleted=$accountDeleted, " +
                "restoringTimeLeft=$restoringTimeLeft, " +
                "canUserDeleteProfile=$canUserDeleteProfile, " +
                "isPasswordExist=$isPasswordExist, " +
                "socialIsConnected=$socialIsConnected, " +
                "repeatPasswordError=$repeatPasswordError, " +
                "isInitialLoading=$isInitialLoading, " +
                "isProfileConfirmed=$isProfileConfirmed" +
                ")"
    }
}

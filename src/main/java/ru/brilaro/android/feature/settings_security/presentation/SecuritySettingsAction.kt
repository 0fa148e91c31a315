/*
 * Defines the closed set of events the security settings screen can emit, as subtypes of UiAction.
 * Because the class is sealed, a `when` over these actions can be checked for exhaustiveness.
 * Actions with no payload are data objects, each a single instance with a readable toString.
 * Actions that carry input are data classes, equal when their payloads match. Several flows come
 * in pairs: a click action, then a separate action carrying its result.
 */
package ru.brilaro.android.feature.settings_security.presentation

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import ru.brilaro.android.common.arch.presentation.UiAction
import ru.brilaro.android.data.settings.model.SocialNetwork

sealed class SecuritySettingsAction : UiAction {

    data object Refresh : SecuritySettingsAction()

    data object GoogleClick : SecuritySettingsAction()

    /**
     * Carries a full GoogleSignInAccount, while the VK and Yandex result actions carry only a
     * token string.
     */
    data class GoogleAccountReady(
        val account: GoogleSignInAccount,
    ) : SecuritySettingsAction()

    data object VkontakteClick : SecuritySettingsAction()

    /**
     * The token is a raw string; nothing here checks that it is non-empty.
     */
    data class VkAccountReady(
        val token: String,
    ) : SecuritySettingsAction()

    data object YandexClick : SecuritySettingsAction()

    data class YandexAccountReady(
        val token: String,
    ) : SecuritySettingsAction()

    /**
     * The SocialNetwork value selects which linked account is to be removed.
     */
    data class RemoveAccountBySocialClick(
        val social: SocialNetwork,
    ) : SecuritySettingsAction()

    /**
     * One action covers both showing and hiding, chosen by the flag.
     */
    data class WebViewVisibility(
        val visible: Boolean,
    ) : SecuritySettingsAction()

    data class WebViewReady(
        val url: String,
    ) : SecuritySettingsAction()

    /**
     * Deletion has two confirmation variants, one by password and one by code, each passing the
     * raw entered text.
     */
    data class DeleteAccountByPassword(
        val password: String,
    ) : SecuritySettingsAction()

    data class DeleteAccountByCode(
        val code: String,
    ) : SecuritySettingsAction()

    data object DeleteAccountClick : SecuritySettingsAction()

    data object DeleteAccountRequest : SecuritySettingsAction()

    data object RestoreAccount : SecuritySettingsAction()

    /**
     * The email, password, phone and name sections each have an expand/collapse pair, one input
     * action per field, and a submit click.
     */
    data object ExpandEmailContainerClick : SecuritySettingsAction()

    data object CollapseEmailContainerClick : SecuritySettingsAction()

    data class EmailPasswordInput(
        val data: String,
    ) : SecuritySettingsAction()

    data class EmailInput(
        val data: String,
    ) : SecuritySettingsAction()

    data object ChangeEmailClick : SecuritySettingsAction()

    data object ExpandPasswordContainerClick : SecuritySettingsAction()

    data object CollapsePasswordContainerClick : SecuritySettingsAction()

    data class PasswordInput(
        val data: String,
    ) : SecuritySettingsAction()

    data class NewPasswordInput(
        val data: String,
    ) : SecuritySettingsAction()

    /**
     * Unlike its sibling inputs, this field is named repeatPassword rather than data, which
     * matters for named-argument construction.
     */
    data class RepeatPasswordInput(
        val repeatPassword: String,
    ) : SecuritySettingsAction()

    data object ChangePasswordClick : SecuritySettingsAction()

    data object ExpandPhoneContainerClick : SecuritySettingsAction()

    data object CollapsePhoneContainerClick : SecuritySettingsAction()

    data class PhoneInput(
        val data: String,
    ) : SecuritySettingsAction()

    data class ChangePhonePasswordInput(
        val data: String,
    ) : SecuritySettingsAction()

    data object ChangePhoneClick : SecuritySettingsAction()

    /**
     * This action has no payload; the entered code has its own PhoneCodeInput action.
     */
    data object PhoneCodeConfirm : SecuritySettingsAction()

    data class PhoneCodeInput(
        val data: String,
    ) : SecuritySettingsAction()

    data object ResendCode : SecuritySettingsAction()

    data object ExpandNameContainerClick : SecuritySettingsAction()

    data object CollapseNameContainerClick : SecuritySettingsAction()

    data class NameInput(
        val data: String,
    ) : SecuritySettingsAction()

    data class NamePasswordInput(
        val data: String,
    ) : SecuritySettingsAction()

    data object ChangeNameClick : SecuritySettingsAction()

    /**
     * Sign-out is split into a click and a separate confirm action.
     */
    data object SignOutClick : SecuritySettingsAction()

    data object SignOutConfirm : SecuritySettingsAction()
}

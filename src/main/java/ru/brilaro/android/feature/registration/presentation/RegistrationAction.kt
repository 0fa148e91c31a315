/*
 * Lists, as a closed set of UiAction subtypes, every input the registration screen can report:
 * text and focus events for the login, password and email fields, clicks on navigation, account
 * and legal-text buttons, and results that carry a value back.
 */
package ru.brilaro.android.feature.registration.presentation

import ru.brilaro.android.common.arch.presentation.UiAction

sealed class RegistrationAction : UiAction {

    data class LoginInput(val data: String) : RegistrationAction()

    data class LoginFocusChanged(val isFocused: Boolean) : RegistrationAction()

    data class PasswordInput(val data: String) : RegistrationAction()

    data class PasswordFocusChanged(val isFocused: Boolean) : RegistrationAction()

    data class EmailInput(val data: String) : RegistrationAction()

    data class EmailFocusChanged(val isFocused: Boolean) : RegistrationAction()

    data object BackClick : RegistrationAction()

    data object CloseClick : RegistrationAction()

    data object LoginClick : RegistrationAction()

    data object CreateAccountClick : RegistrationAction()

    data object YandexClick : RegistrationAction()

    /**
     * Unlike YandexClick, this case carries a token string, so the result arrives as its own
     * action, apart from the click.
     */
    data class YandexAccountReady(val token: String) : RegistrationAction()

    data object GoogleClick : RegistrationAction()

    data object VkClick : RegistrationAction()

    data class VkAccountReady(val token: String) : RegistrationAction()

    data class WebViewReady(val url: String) : RegistrationAction()

    data object RulesClick : RegistrationAction()

    data object TermsClick : RegistrationAction()

    /**
     * Carries the chosen nickname text, the same shape as RegistrationEffect.PasteNickname.
     */
    data class NicknameClick(val nickname: String) : RegistrationAction()
}

/*
 * Routes password-change errors: a ServerException is sent as a PasswordError change with its
 * message text, and every other throwable goes to the view model's onError.
 */
package ru.brilaro.android.feature.settings_security.presentation

import ru.brilaro.android.data.ServerException

internal class PasswordErrorHandler(
    private val viewModel: SecuritySettingsViewModel
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        if (throwable is ServerException) {
            viewModel.sendChange(SecurityEvent.PasswordError(throwable.messageText))
        } else {
            viewModel.onError(throwable)
        }
    }
}

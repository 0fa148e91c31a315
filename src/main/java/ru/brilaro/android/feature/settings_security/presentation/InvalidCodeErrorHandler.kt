/*
 * On a failed code check during deletion, first clears the in-progress state, then sends a
 * DeletingError with the server's message text or a fixed fallback for non-server errors.
 */
package ru.brilaro.android.feature.settings_security.presentation

import ru.brilaro.android.data.ServerException

internal class InvalidCodeErrorHandler(
    private val viewModel: SecuritySettingsViewModel
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        viewModel.sendEvent(SecuritySettingsEvent.DeletingInProgress(false))
        val message = (e as? ServerException)?.messageText ?: "Неверный код"
        viewModel.sendEvent(SecuritySettingsEvent.DeletingError(message))
    }
}

/*
 * Handles a failed code resend: a ServerException sends a CantResendCode event with its message
 * text, and any other throwable is ignored.
 */
package ru.brilaro.android.feature.settings_security.presentation

import ru.brilaro.android.data.ServerException

internal class CantResendCodeErrorHandler(
    private val viewModel: SecuritySettingsViewModel
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        (e as? ServerException)?.apply {
            viewModel.sendEvent(SecuritySettingsEvent.CantResendCode(messageText))
        }
    }
}

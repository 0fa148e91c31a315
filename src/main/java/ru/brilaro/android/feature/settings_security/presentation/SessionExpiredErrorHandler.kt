package ru.brilaro.android.feature.settings_security.presentation

import ru.brilaro.android.data.ServerException

/**
 * Only a ServerException with code 401 reaches the router. Other errors, or a null router, do
 * nothing.
 */
internal class SessionExpiredErrorHandler(
    private val viewModel: SecuritySettingsViewModel
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        (e as? ServerException)?.apply {
            // 401: the session is no longer valid
            if (messageCode == 401) {
                viewModel.router?.onUnauthorized()
            }
        }
    }
}

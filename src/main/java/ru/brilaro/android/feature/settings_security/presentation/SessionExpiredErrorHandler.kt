package ru.brilaro.android.feature.settings_security.presentation

import ru.brilaro.android.ApplicationEx
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.utils.AppUtils

/**
 * Only a ServerException with code 401 logs the user out (AppUtils.logout restarts the app
 * signed out). Other errors do nothing.
 */
internal class SessionExpiredErrorHandler(
    private val viewModel: SecuritySettingsViewModel
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        (e as? ServerException)?.apply {
            // 401: the session is no longer valid
            if (messageCode == 401) {
                AppUtils.logout(ApplicationEx.getAppContext())
            }
        }
    }
}

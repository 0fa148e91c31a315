/*
 * Forwards an error to the view model's onError only while AppUtils reports no profile
 * restoration; during restoration the error is dropped.
 */
package ru.brilaro.android.feature.settings_security.presentation

import ru.brilaro.android.utils.AppUtils

internal class UnlessRestoringErrorHandler(
    private val viewModel: SecuritySettingsViewModel
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        if (!AppUtils.isProfileRestoring()) viewModel.onError(e)
    }
}

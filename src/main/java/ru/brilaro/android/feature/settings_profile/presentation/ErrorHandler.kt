/*
 * Error callback that passes every throwable unchanged to the view model's onError.
 */
package ru.brilaro.android.feature.settings_profile.presentation

private class ErrorHandler(val viewModel: ProfileSettingsViewModel) :
    (Throwable) -> Unit {

    override fun invoke(it: Throwable) { viewModel.onError(it) }

}

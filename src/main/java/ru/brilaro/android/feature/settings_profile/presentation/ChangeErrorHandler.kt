/*
 * Error callback that first sends AvatarLoadingFinished, so the avatar loading state ends, then
 * passes the throwable to the view model's onError.
 */
package ru.brilaro.android.feature.settings_profile.presentation

private class ChangeErrorHandler(val viewModel: ProfileSettingsViewModel) :
    (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        viewModel.sendChange(
            ProfileSettingsEvent.AvatarLoadingFinished
        )
        viewModel.onError(it) }

}

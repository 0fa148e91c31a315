package ru.brilaro.android.feature.flow_profile.presentation

/**
 * Clears the avatar loading state before reporting, so a failed upload does not leave avatar
 * loading marked as in progress.
 */
internal class ErrorResetHandler(private val viewModel: ProfileFlowViewModel) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        viewModel.sendChange(ProfileFlowChange.AvatarLoadingFinished)
        viewModel.onError(throwable)
    }
}

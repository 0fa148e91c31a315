package ru.brilaro.android.feature.flow_profile.presentation

/**
 * Hides the subscribe progress shown by ToggleSubscriptionCoroutine before reporting the error.
 */
internal class SubscribeErrorHandler(private val viewModel: ProfileFlowViewModel) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        viewModel.sendChange(ProfileFlowChange.SubscribeProgressVisibility(false))
        viewModel.onError(throwable)
    }
}

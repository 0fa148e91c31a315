package ru.brilaro.android.feature.flow_profile.presentation

/**
 * Passes every failure from the comment ignore toggle to the view model.
 */
internal class ToggleIgnoreErrorHandler(private val viewModel: ProfileFlowViewModel) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        viewModel.onError(throwable)
    }
}

/*
 * Error callback that forwards each throwable unchanged to the view model's onError.
 */
package ru.brilaro.android.feature.flow_profile.presentation

internal class UnignoreUserErrorHandler(private val viewModel: ProfileFlowViewModel) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        viewModel.onError(throwable)
    }
}

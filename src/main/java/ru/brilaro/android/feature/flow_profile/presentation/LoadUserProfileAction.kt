/*
 * Suspending action that returns the result of the view model's user service loadUserInfo call.
 */
package ru.brilaro.android.feature.flow_profile.presentation

import kotlinx.coroutines.CoroutineScope

internal class LoadUserProfileAction(private val viewModel: ProfileFlowViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) =
        with(viewModel) {
            userService.loadUserInfo()
        }
}

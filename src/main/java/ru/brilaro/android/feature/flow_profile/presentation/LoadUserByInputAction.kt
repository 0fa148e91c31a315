/*
 * Suspending action that loads a profile by the user name held in the view model's inputData.
 */
package ru.brilaro.android.feature.flow_profile.presentation

import kotlinx.coroutines.CoroutineScope

internal class LoadUserByInputAction(private val viewModel: ProfileFlowViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) =
        with(viewModel) {
            userService.loadProfile(inputData.userName)
        }
}

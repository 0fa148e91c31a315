/*
 * Suspending action that returns whatever the view model's user service returns from
 * loadSocialMigration.
 */
package ru.brilaro.android.feature.flow_profile.presentation

import kotlinx.coroutines.CoroutineScope

internal class LoadCurrentUserAction(private val viewModel: ProfileFlowViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) =
        with(viewModel) {
            userService.loadSocialMigration()
        }
}

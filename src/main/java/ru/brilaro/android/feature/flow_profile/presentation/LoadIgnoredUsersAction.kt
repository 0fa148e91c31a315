/*
 * Suspending action that returns the view model's ignore-service query for post ignore rules of
 * the User type.
 */
package ru.brilaro.android.feature.flow_profile.presentation

import kotlinx.coroutines.CoroutineScope
import ru.brilaro.android.data.ignore.api.IgnoreRuleType

internal class LoadIgnoredUsersAction(private val viewModel: ProfileFlowViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) =
        with(viewModel) {
            // The userId and query arguments are fixed, so every call issues the same request.
            ignoreService.getPostIgnoreRules(
                ignoreRuleType = IgnoreRuleType.User,
                userId = -1,
                query = "",
            )
        }
}

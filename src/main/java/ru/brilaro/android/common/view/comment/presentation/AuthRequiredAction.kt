/*
 * Opens the auth flow with empty analytics input through the view model's router cast to
 * CommentRouter. A null router means nothing is opened.
 */
package ru.brilaro.android.common.view.comment.presentation

import kotlinx.coroutines.CoroutineScope
import report.CommentRouter
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData

class AuthRequiredAction(
    private val viewModel: CommentViewModel
) {

    operator fun invoke(scope: CoroutineScope) {
        (viewModel.router as CommentRouter?)?.openAuth(AuthFlowInputData.AnalyticsInputData.EMPTY)
    }
}

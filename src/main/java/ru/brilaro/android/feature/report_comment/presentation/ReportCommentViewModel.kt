/*
 * Drives the report-comment screen: processAction routes each Action either to sendChange, turning
 * a selected reason or typed comment into a Change for the reducer handed to the base class, or to
 * router navigation. Submitting a report goes through callOnAuth, which checks authorization on
 * the workers.io dispatcher and opens the auth flow when the user is not authorized. No external
 * change stream is provided, so state moves only in response to actions. The router is nullable,
 * and each navigation call is skipped while it is null.
 */
package ru.brilaro.android.feature.report_comment.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch

import mainmenu.ReportCommentRouter as Router

import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.domain.auth.AuthInteractor
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData

import workers.Workers

class ReportCommentViewModel(
    private val authService: AuthInteractor,
    reducer: ReportCommentReducer,
    stateModelMapper: ReportCommentStateMapper,
    workers: Workers,
    private val stateHandle: SavedStateHandle,
) : ReduxViewModel<
        Action,
        Change,
        ReportCommentState,
        ReportCommentPresentationModel,
        Router
>(workers, reducer, stateModelMapper, stateHandle) {

    override var state: ReportCommentState = ReportCommentState.getDefaultState()

    override suspend fun provideChangesObservable(): Flow<Change> {
        return emptyFlow()
    }

    // Runs the authorization check off the main thread; any non-cancellation exception thrown by
    // the check or by function is passed to onError.
    private fun callOnAuth(function: () -> Unit) {
        viewModelScope.launch(workers.io) {
            try {
                if (!authService.isUserAuthorized) {
                    // Navigation is relaunched in viewModelScope without the io dispatcher, so it
                    // runs on that scope's main dispatcher rather than on the io worker.
                    viewModelScope.launch {
                        router?.openAuthFlow(AuthFlowInputData.AnalyticsInputData.EMPTY)
                    }
                } else {
                    function()
                }
            } catch (e: CancellationException) {
                // Cancellation is ignored unless it carries a server error
                if (e is ServerException) {
                    onError(e)
                }
            } catch (e: Exception) {
                onError(e)
            }
        }
    }

    private fun reportComment() {
        callOnAuth {}
    }

    private fun exit() {
        if (state.isReportSuccess) {
            router?.close()
        } else {
            router?.close()
        }
    }

    override fun processAction(action: Action) {
        when (action) {
            is Action.ReportSelected -> {
                sendChange(Change.ReportSelected(action.reportCommentType))
            }
            Action.Close -> {
                router?.close()
            }
            is Action.CommentInput -> {
                sendChange(Change.CommentChange(action.reportComment))
            }
            Action.ReportComment -> {
                reportComment()
            }
            Action.Exit -> {
                exit()
            }
        }
    }

    // Single-method factory, so callers supply the SavedStateHandle at creation time while the
    // other constructor arguments come from whatever implements it.
    fun interface Factory {
        fun create(stateHandle: SavedStateHandle): ReportCommentViewModel
    }
}

/*
 * Drives the report-user screen: inputs arrive in processAction, which either forwards them to the
 * reducer through sendChange or starts the report, ignore or exit flow. Network work runs through
 * callOnAuth on the io worker, which opens the auth flow when no user is signed in. Each request
 * sends ProgressVisibility true before it starts and false after it ends, and failures go to
 * onError or become an Error effect. Reasons load whenever an observer becomes active, and closing
 * after a successful report with ignore chosen saves a permanent ignore rule and then goes back.
 */
package ru.brilaro.android.feature.report_user.presentation

import app.analytics.AnalyticsTracker
import app.analytics.EventName
import app.analytics.ParamName
import app.analytics.ViewSection
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import workers.Workers
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import app.reportuser.ReportUserRouter
import report.ReportService
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.data.ignore.model.IgnorePeriod
import ru.brilaro.android.data.report.model.ReportType
import ru.brilaro.android.domain.auth.AuthInteractor
import ru.brilaro.android.domain.ignore.IgnoreInteractor
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData
import ru.brilaro.android.feature.report_user.ReportUserInputData

class ReportUserViewModel(
    private val authService: AuthInteractor,
    private val reportService: ReportService,
    private val ignoreService: IgnoreInteractor,
    private val reportUserInputData: ReportUserInputData,
    private val analyticsTracker: AnalyticsTracker,
    reducer: ReportUserReducer,
    stateModelMapper: ReportUserMapper,
    workers: Workers,
    private val stateHandle: SavedStateHandle
) : ReduxViewModel<
        ReportUserInput,
        ReportUserChange,
        ReportUserState,
        ReportUserPresentationModel,
        ReportUserRouter>(
    workers,
    reducer,
    stateModelMapper,
    stateHandle
) {
    /**
     * Starts as EMPTY; exit and reportUser read its flags, selected reason and comment at call
     * time, so they see whatever the reducer last stored.
     */
    override var state: ReportUserState = ReportUserState.EMPTY

    /**
     * Creation takes only the SavedStateHandle, so the implementer must supply every other
     * constructor dependency.
     */
    interface Factory {
        fun create(
            stateHandle: SavedStateHandle
        ): ReportUserViewModel
    }

    // Runs the function only for a signed-in user, otherwise opens the auth flow.
    private fun callOnAuth(function: () -> Unit) {
        // The passed functions start their own coroutines, so this try only covers the sign-in
        // check and that launch, not the requests themselves.
        viewModelScope.launch(workers.io) {
            try {
                if (!authService.isUserAuthorized) {
                    // Navigation is launched on the viewModelScope default main dispatcher instead
                    // of workers.io.
                    viewModelScope.launch {
                        router?.openAuthFlow(
                            inputData = AuthFlowInputData.AnalyticsInputData.EMPTY
                        )
                    }
                    // This return ends only this coroutine, so function is never called for a
                    // signed-out user.
                    return@launch
                } else {
                    function()
                }
            } catch (exception: CancellationException) {
                if (exception is ServerException) {
                    onError(exception)
                }
            } catch (e: Exception) {
                onError(e)
            }
        }
    }

    private fun exit() {
        // Example: with isReportSuccess and isIgnoreUser both true, closing calls ignoreUser,
        // which goes back once the rule is saved; ignore checked before any report was sent just
        // goes back.
        if (state.isReportSuccess && state.isIgnoreUser) {
            ignoreUser()
        } else {
            router?.goBack()
        }
    }

    /**
     * Asks for reasons of ReportType.USER and hands the list to the reducer; errors go to the base
     * onError, not processError.
     */
    private fun getReportReasons() = callOnAuth {
        viewModelScope.launch(workers.io) {
            sendChange(ReportUserChange.ProgressVisibility(true))
            try {
                val data = reportService.getReasons(ReportType.USER)
                sendChange(ReportUserChange.ReportReasonsLoaded(data))
            } catch (exception: CancellationException) {
                if (exception is ServerException) {
                    onError(exception)
                }
            } catch (e: Exception) {
                onError(e)
            }
            // Sent after both success and caught failures, so the progress indicator is cleared in
            // either case.
            sendChange(ReportUserChange.ProgressVisibility(false))
        }
    }

    private fun ignoreUser() {
        callOnAuth {
            viewModelScope.launch(workers.io) {
                sendChange(ReportUserChange.ProgressVisibility(true))
                try {
                    // The analytics event is sent before addIgnoreRule, so it is recorded even if
                    // saving the rule then throws.
                    sendClickIgnoreReportEvent(reportUserInputData.userId.toString())
                    // Adds a rule for just the reported user, with no end date.
                    ignoreService.addIgnoreRule(
                        userIds = listOf(reportUserInputData.userId),
                        period = IgnorePeriod.Forever
                    )
                    // Reached only if addIgnoreRule returns normally; on failure the screen stays
                    // open and shows the Error effect.
                    viewModelScope.launch {
                        router?.goBack()
                    }
                } catch (exception: CancellationException) {
                    if (exception is ServerException) {
                        processError(exception)
                    }
                } catch (e: Exception) {
                    processError(e)
                }
                sendChange(ReportUserChange.ProgressVisibility(false))
            }
        }
    }

    /**
     * Only a ServerException supplies its messageText; any other throwable, or a null text, gets
     * the fallback literal.
     */
    private fun processError(error: Throwable) {
        sendEvent(
            ReportUserEffect.Error(
                message = (error as? ServerException)?.messageText ?: ""
            )
        )
    }

    private fun reportUser() {
        // Example: a reason with isNoteRequired true and comment "" sends no request and emits
        // DismissEffect instead.
        if (state.isNoteRequired && state.reportUserComment.isEmpty()) {
            sendEvent(ReportUserEffect.DismissEffect)
        } else {
            callOnAuth {
                viewModelScope.launch(workers.io) {
                    sendChange(ReportUserChange.ProgressVisibility(true))
                    try {
                        // The reason and comment come from state when this io coroutine runs, not
                        // from the moment of the click.
                        reportService.sendReport(
                            reportUserInputData.userId,
                            state.selectedReasonId,
                            state.reportUserComment
                        )
                        // Runs only after sendReport returns; the reason id goes under
                        // SCREEN_INDEX as a string.
                        sendSuccessfulReportEvent(
                            reportUserInputData.userId.toString(),
                            state.selectedReasonId
                        )

                        // This success flag is what later lets exit pick ignoreUser.
                        sendChange(ReportUserChange.ReportSuccessChange)
                    } catch (exception: CancellationException) {
                        if (exception is ServerException) {
                            processError(exception)
                        }
                    } catch (e: Exception) {
                        processError(e)
                    }
                    sendChange(ReportUserChange.ProgressVisibility(false))
                }
            }
        }
    }

    /**
     * Fills the parameter map through putString and reports ADD_TO_IGNORE_LIST; SIZE is always the
     * fixed string shown.
     */
    private fun sendClickIgnoreReportEvent(userId: String) {
        val map = mutableMapOf<ParamName, Any>()
        analyticsTracker.putString(map, ParamName.AUTHOR_ID, userId)
        analyticsTracker.putString(map, ParamName.TYPE, ViewSection.REPORT_IGNORE_USER.type)
        analyticsTracker.putString(map, ParamName.SIZE, "-1")
        analyticsTracker.putString(map, ParamName.IGNORE_TYPE, ViewSection.IGNORE_TYPE_POSTS.type)
        analyticsTracker.reportEvent(EventName.ADD_TO_IGNORE_LIST, map)
    }

    private fun sendSuccessfulReportEvent(id: String, reportType: Int) {
        val map = mutableMapOf<ParamName, Any>()
        analyticsTracker.putString(map, ParamName.AUTHOR_ID, id)
        analyticsTracker.putString(map, ParamName.TYPE, ViewSection.REPORT_USER.type)
        analyticsTracker.putString(map, ParamName.SCREEN_INDEX, reportType.toString())
        analyticsTracker.reportEvent(EventName.REPORT_SEND, map)
    }

    /**
     * Reasons reload each time the observer becomes active, never when it goes inactive, so every
     * return to the screen sends a new request.
     */
    override fun onObserverActive(active: Boolean) {
        super.onObserverActive(active)
        if (active) {
            getReportReasons()
        }
    }

    /**
     * No outside stream feeds changes; all of them come from sendChange calls in this class.
     */
    override suspend fun provideChangesObservable(): Flow<ReportUserChange> = emptyFlow()

    /**
     * Plain data inputs map straight to reducer changes, while CloseClick and SubmitClick start
     * flows; an input matching no branch does nothing.
     */
    override fun processAction(action: ReportUserInput) {
        when {
            action is ReportUserInput.CommentInput -> sendChange(ReportUserChange.CommentChange(action.reportUserComment))
            action is ReportUserInput.ReportSelected -> sendChange(ReportUserChange.ReportSelected(action.reasonId, action.isNoteRequired))
            action == ReportUserInput.CloseClick -> exit()
            action == ReportUserInput.SubmitClick -> reportUser()
            action is ReportUserInput.IgnoreUserChange -> sendChange(ReportUserChange.IgnoreUserChange(action.isIgnore))
        }
    }
}

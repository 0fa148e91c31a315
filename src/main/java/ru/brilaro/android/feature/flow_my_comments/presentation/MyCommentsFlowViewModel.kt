/*
 * Drives the my-comments flow: user actions become router calls, and observed user info becomes
 * state changes. The reducer and mapper given to the base class define how those changes update
 * state and render the header. Whenever an observer becomes active, a user info load starts on the
 * io worker, with failures reported through onError.
 */
package ru.brilaro.android.feature.flow_my_comments.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import mycommentsflow.MyCommentsFlowRouter as MyCommentsFlowDirection
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.data.user.model.UserInfo
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData
import user.UserInteractor
import workers.Workers

class MyCommentsFlowViewModel(
    private val userService: UserInteractor,
    reducer: MyCommentsFlowReducer,
    mapper: MyCommentsFlowMapper,
    workers: Workers,
    private val stateHandle: SavedStateHandle
) : ReduxViewModel<
        MyCommentsFlowAction,
        MyCommentsFlowChange,
        MyCommentsFlowState,
        MyCommentsFlowPresentationModel,
        MyCommentsFlowDirection>(
    workers = workers,
    reducer = reducer,
    mapper = mapper,
    stateHandle = stateHandle
) {

    interface Factory {
        fun create(stateHandle: SavedStateHandle): MyCommentsFlowViewModel
    }

    /**
     * Starts as the empty state, the main screen with UserInfo.Empty, until user info is observed.
     */
    override var state: MyCommentsFlowState = MyCommentsFlowState.empty

    override fun onObserverActive(isActive: Boolean) {
        super.onObserverActive(isActive)
        // Each activation launches a new load, while inactive notifications only reach the parent.
        if (isActive) loadUser()
    }

    /**
     * Consecutive equal UserInfo values are dropped, so A, A, B yields two OnUserInfoChanged
     * changes.
     */
    override suspend fun provideChangesObservable(): Flow<MyCommentsFlowChange> =
        UserInfoFlow(userService.observeUserInfo().distinctUntilChanged())

    @Suppress("TooGenericExceptionCaught")
    private fun loadUser() {
        // Runs on workers.io, off the caller's thread, and is cancelled along with viewModelScope.
        viewModelScope.launch(context = workers.io) {
            try {
                userService.loadUserInfo()
            } catch (error: CancellationException) {
                // A cancelled load reports only server errors
                when (error) {
                    is ServerException -> onError(error)
                }
            } catch (error: Exception) {
                // Any other failure goes to onError instead of escaping the coroutine.
                onError(error = error)
            }
        }
    }

    override fun processAction(action: MyCommentsFlowAction) {
        // While router is null, every action is ignored.
        when (action) {
            is MyCommentsFlowAction.Back -> router?.back()
            MyCommentsFlowAction.Back -> router?.back()
            MyCommentsFlowAction.Login -> router?.openAuth(
                AuthFlowInputData.AnalyticsInputData.default
            )

            MyCommentsFlowAction.OpenProfile -> router?.openMenu()
            MyCommentsFlowAction.OpenFeed -> router?.openNotifications()
            MyCommentsFlowAction.Close -> router?.openWritePost()
        }
    }

    /**
     * Wraps each upstream UserInfo in OnUserInfoChanged, like map, and collects nothing until
     * collect is called.
     */
    private class UserInfoFlow(
        private val upstream: Flow<UserInfo>
    ) : Flow<MyCommentsFlowChange> {

        private class UserInfoCollector(
            private val collector: FlowCollector<MyCommentsFlowChange>
        ) : FlowCollector<UserInfo> {
            override suspend fun emit(value: UserInfo) {
                collector.emit(MyCommentsFlowChange.OnUserInfoChanged(value))
            }
        }

        override suspend fun collect(collector: FlowCollector<MyCommentsFlowChange>) {
            // Values are forwarded in upstream order, each suspending until the downstream
            // collector has handled it.
            upstream.collect(UserInfoCollector(collector = collector))
        }
    }
}

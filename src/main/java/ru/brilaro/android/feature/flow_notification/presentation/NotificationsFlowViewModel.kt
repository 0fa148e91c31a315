/*
 * Drives the notifications flow screen on top of ReduxViewModel, supplying a starting state, a
 * stream of changes and an action handler. User info from UserInteractor, with repeated equal
 * values dropped, is wrapped as UserInfoChanged changes, and the reducer and mapper passed to the
 * base turn those into state and view data. Actions never touch state here, and each one only
 * calls a router method.
 */
package ru.brilaro.android.feature.flow_notification.presentation

import androidx.lifecycle.SavedStateHandle

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.data.user.model.UserInfo
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData

import notificationsrouter.FlowRouter
import workers.Workers
import user.UserInteractor

internal class NotificationsFlowViewModel @AssistedInject constructor(
    private val userService: UserInteractor,
    reducer: NotificationsFlowReducer,
    mapper: NotificationsFlowMapper,
    workers: Workers,
    @Assisted private val stateHandle: SavedStateHandle
) : ReduxViewModel<
        NotificationsFlowAction,
        NotificationsFlowChange,
        NotificationsFlowState,
        NotificationsFlowPresentationModel,
        FlowRouter>(workers, reducer, mapper, stateHandle) {

    /**
     * Dagger supplies the SavedStateHandle when create is called and injects the other constructor
     * arguments.
     */
    @AssistedFactory
    interface Factory {
        fun create(stateHandle: SavedStateHandle): NotificationsFlowViewModel
    }

    override var state: NotificationsFlowState = NotificationsFlowState.empty

    override suspend fun provideChangesObservable(): Flow<NotificationsFlowChange> {
        // distinctUntilChanged drops a UserInfo equal to the one before it, so an identical repeat
        // causes no state change.
        return UserInfoFlow(userService.observeUserInfo().distinctUntilChanged())
    }

    override fun processAction(action: NotificationsFlowAction) {
        when (action) {
            // router is nullable, so with no router attached the action does nothing.
            NotificationsFlowAction.BackAction -> router?.back()

            NotificationsFlowAction.LoginAction -> router?.openAuth(AuthFlowInputData.AnalyticsInputData.EMPTY)

            NotificationsFlowAction.OpenAccountAction -> router?.openAccount()

            NotificationsFlowAction.OpenHelpAction -> router?.openMenu()

            NotificationsFlowAction.OpenProfileAction -> router?.openWritePost()

            NotificationsFlowAction.OpenSettingsAction -> router?.openSettings()
        }
    }

    // Turns every user info update into a state change.
    private class UserInfoFlow(
        private val flow: Flow<UserInfo>,
    ) : Flow<NotificationsFlowChange> {
        /**
         * The upstream is collected only when this flow is collected, and each value is emitted in
         * the same coroutine, so user updates keep their order.
         */
        override suspend fun collect(collector: FlowCollector<NotificationsFlowChange>) {
            flow.collect(object : FlowCollector<UserInfo> {

                override suspend fun emit(value: UserInfo) {
                    collector.emit(NotificationsFlowChange.UserInfoChanged(value))
                }
            })
        }
    }
}

/*
 * Routes main-screen actions. Visibility actions become reducer changes through sendChange. A
 * start-screen request checks authorization, then either opens login or loads the user before
 * opening home. Push notifications pick a destination through the router. No outside change stream
 * is supplied, so state changes only through sendChange. Auth and user loading run on the io
 * worker, while router calls are relaunched on viewModelScope. Because router is nullable, each
 * navigation call is skipped while no router is attached.
 */
package ru.brilaro.android.feature.main.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import workers.Workers
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.common.navigation.Screens
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.domain.auth.AuthInteractor
import ru.brilaro.android.feature.main.MainInputData
import ru.brilaro.android.feature.main.router.MainRouter
import user.UserInteractor

class MainViewModel @AssistedInject constructor(
    private val authService: AuthInteractor,
    private val userService: UserInteractor,
    private val inputData: MainInputData,
    reducer: MainReducer,
    mapper: MainMapper,
    workers: Workers,
    @Assisted private val stateHandle: SavedStateHandle,
) : ReduxViewModel<MainAction, MainChange, MainState, MainPresentationModel, MainRouter>(
    workers = workers,
    reducer = reducer,
    mapper = mapper,
    stateHandle = stateHandle
) {

    /**
     * Initial value before any change has been reduced.
     */
    override var state: MainState = MainState.empty

    @AssistedFactory
    interface Factory {
        fun create(stateHandle: SavedStateHandle): MainViewModel
    }

    /**
     * An empty flow means no outside source feeds changes; only the sendChange calls in
     * processAction update state.
     */
    override suspend fun provideChangesObservable(): Flow<MainChange> {
        return emptyFlow()
    }

    override fun processAction(action: MainAction) {
        when (action) {
            is MainAction.BottomNavigationVisibility -> {
                sendChange(
                    MainChange.BottomNavigationVisibility(
                        isVisible = action.isVisible
                    )
                )
            }
            is MainAction.ShowStartScreen -> if (action.needAuth) getUserAuth()
            // Back presses are accepted but produce no effect here.
            MainAction.BackClick -> {}
            is MainAction.NotificationReceived -> {
                // Feed, New, Best, Hot and Subs all open the legacy home, Post opens the post
                // given by postId, and any other target is ignored.
                when(action.screen){
                    Screens.PushNavigationScreens.Feed -> {
                        router?.openLegacyHome()
                    }
                    Screens.PushNavigationScreens.New -> {
                        router?.openLegacyHome()
                    }
                    Screens.PushNavigationScreens.Best -> {
                        router?.openLegacyHome()
                    }
                    Screens.PushNavigationScreens.Hot -> {
                        router?.openLegacyHome()
                    }
                    Screens.PushNavigationScreens.Subs -> {
                        router?.openLegacyHome()
                    }
                    Screens.PushNavigationScreens.Post -> {
                        router?.openPostFlow(action.postId)
                    }
                    Screens.PushNavigationScreens.PostEditor -> {
                        router?.openWritePostFlow()
                    }
                    Screens.PushNavigationScreens.Notifications -> {
                        router?.openNotificationsFlow()
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Reads the auth flag on the io worker. An unauthorized user is sent to login with false as
     * the second argument, and an authorized one continues to loadData. Any non-cancellation error
     * goes to onError.
     */
    private fun getUserAuth() {
        viewModelScope.launch(workers.io) {
            try {
                val isAuthorized = authService.isUserAuthorized
                if (!isAuthorized) {
                    // Login opens only for an unauthorized user; an authorized one gets the main
                    // content once the user info has loaded.
                    viewModelScope.launch { router?.openLogin(inputData.analyticsInputData, false) }
                } else {
                    loadData()
                }
            } catch (e: Exception) {
                // Cancellation is ignored unless it is a server error
                when (e) {
                    is ServerException -> onError(e)
                    is CancellationException -> {}
                    else -> onError(e)
                }
            }
        }
    }

    /**
     * Loads user info and then opens home. If loading fails with anything other than cancellation,
     * login opens instead, with true as the second argument.
     */
    private fun loadData() {
        viewModelScope.launch(workers.io) {
            try {
                userService.loadUserInfo()
                // Runs only after loadUserInfo returns without throwing; navigation is launched on
                // viewModelScope rather than the io worker.
                viewModelScope.launch { router?.openLegacyHome() }
            } catch (e: Exception) {
                when (e) {
                    is ServerException -> viewModelScope.launch { router?.openLogin(inputData.analyticsInputData, true) }
                    is CancellationException -> {}
                    else -> {
                        viewModelScope.launch { router?.openLogin(inputData.analyticsInputData, true) }
                    }
                }
            }
        }
    }
}

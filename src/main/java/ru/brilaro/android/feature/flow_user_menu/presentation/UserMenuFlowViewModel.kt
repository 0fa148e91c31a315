/*
 * Drives the user menu screen by loading user info on the IO worker each time an observer becomes
 * active, and by also streaming user info updates. Both paths become OnUserLoaded changes for the
 * base ReduxViewModel. Menu events go through processAction, which navigates through the optional
 * router, starts logout or ignores the event.
 */
package ru.brilaro.android.feature.flow_user_menu.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import flow.usermenurouter.UserMenuFlowRouter
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.domain.auth.AuthInteractor
import user.UserInteractor
import workers.Workers
import java.util.concurrent.CancellationException

class UserMenuFlowViewModel constructor(
    private val userService: UserInteractor,
    private val authService: AuthInteractor,
    reducer: UserMenuFlowReducer,
    mapper: UserMenuFlowPresentationMapper,
    workers: Workers,
    private val stateHandle: SavedStateHandle
) : ReduxViewModel<UserMenuEvent, UserMenuChange, UserMenuFlowState, UserMenuFlowPresentationModel, UserMenuFlowRouter>(
    workers,
    reducer,
    mapper,
    stateHandle
) {

    interface Factory {
        fun create(
            stateHandle: SavedStateHandle
        ): UserMenuFlowViewModel
    }

    /**
     * Starts from the signed-out EMPTY state; processAction reads userName from it.
     */
    override var state: UserMenuFlowState = UserMenuFlowState.EMPTY

    override fun onObserverActive(active: Boolean) {
        super.onObserverActive(active)

        // Reloads user info every time an observer becomes active, not only on the first attach.
        if (active) {
            loadUser()
        }
    }

    /**
     * Each event either calls the nullable router, which does nothing when no router is attached,
     * or starts logout, or is ignored via Unit.
     */
    override fun processAction(action: UserMenuEvent) {
        when (action) {
            UserMenuEvent.SavedOpened -> router?.close()
            UserMenuEvent.ProfileOpened -> router?.doNothing()
            UserMenuEvent.PostsOpened -> router?.doNothingOnStart()
            UserMenuEvent.CommentsOpened -> router?.openAnswersFlow()
            UserMenuEvent.SettingsOpened -> Unit
            UserMenuEvent.LogoutClicked -> Unit
            UserMenuEvent.LoginClicked -> logout()
            UserMenuEvent.RegisterClicked -> router?.openCommunitiesFlow()
            UserMenuEvent.SubscriptionsOpened -> router?.openSavedFlow()
            UserMenuEvent.DraftsOpened -> router?.openSubscriptionsFlow()
            UserMenuEvent.BlockedOpened -> router?.openIgnoreFlow()
            UserMenuEvent.NotificationsOpened -> router?.openNotesFlow()
            UserMenuEvent.FavouritesOpened -> router?.openRatedPostsFlow()
            UserMenuEvent.HelpOpened -> router?.openTagsFlow()
            UserMenuEvent.AboutOpened -> Unit
            UserMenuEvent.ThemeChanged -> router?.openSettingsFlow()
            // Passes the currently held user name, which is empty while the state is still EMPTY.
            UserMenuEvent.RateAppClicked -> router?.openProfileFlow(state.userName)
            UserMenuEvent.ShareClicked -> Unit
        }
    }

    /**
     * Maps every emitted user info to an OnUserLoaded change and drops consecutive changes that
     * compare equal, so identical emissions in a row are not sent again.
     */
    override suspend fun provideChangesObservable(): Flow<UserMenuChange> {
        return (
            userService
                .observeUserInfo()
                .map { UserMenuChange.OnUserLoaded(it) }
        ).distinctUntilChanged()
    }

    private fun loadUser() {
        // Loads on the IO worker and reports the result through sendChange, using the same change
        // type that the observed stream produces.
        viewModelScope.launch(workers.io) {
            try {
                val userInfo = userService.loadUserInfo()

                sendChange(UserMenuChange.OnUserLoaded(userInfo))
            } catch (e: CancellationException) {
                // Cancellation is only reported when it carries a server error
                if (e is ServerException) {
                    onError(e)
                }
            } catch (e: Exception) {
                onError(e)
            }
        }
    }

    private fun logout() {
        viewModelScope.launch(workers.io) {
            try {
                // Logout runs on the IO worker, and the router is closed only when the result
                // reports success.
                val result = authService.logout()

                if (result.success) {
                    // The nested launch uses viewModelScope's default main dispatcher, so the
                    // router is closed off the IO thread.
                    viewModelScope.launch {
                        router?.close()
                    }
                }
            } catch (e: CancellationException) {
                // Cancellation is only reported when it carries a server error
                if (e is ServerException) {
                    onError(e)
                }
            } catch (e: Exception) {
                // Failures of the logout call go to onError and leave the router open.
                onError(e)
            }
        }
    }
}

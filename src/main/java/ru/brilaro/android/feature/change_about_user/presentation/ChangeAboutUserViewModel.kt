/*
 * Drives the screen for editing the user's about text. UI actions arrive in processAction and
 * become changes that the inherited reducer folds into state. A save validates the text, calls the
 * settings service on the IO worker, then closes through the router. State starts empty and no
 * outside stream feeds it. The router may be null, so every navigation call uses a safe call.
 */
package ru.brilaro.android.feature.change_about_user.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import router.ChangeAboutUserRouter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.data.ServerException
import workers.Workers
import settings.SettingsService

class ChangeAboutUserViewModel @AssistedInject constructor(
    private val settingsService: SettingsService,
    reducer: ChangeAboutUserReducer,
    stateModelMapper: ChangeAboutUserStateMapper,
    workers: Workers,
    @Assisted private val stateHandle: SavedStateHandle
) :
    ReduxViewModel<
        ChangeAboutUserAction,
        ChangeAboutUserChange,
        ChangeAboutUserState,
        ChangeAboutUserUiModel,
        ChangeAboutUserRouter>(
        workers,
        reducer,
        stateModelMapper,
        stateHandle
    ) {
    @AssistedFactory
    interface Factory {
        fun create(stateHandle: SavedStateHandle): ChangeAboutUserViewModel
    }

    override var state: ChangeAboutUserState = ChangeAboutUserState.createEmpty()

    private fun changeAboutUser() {
        // The text must not be blank and may hold at most 140 characters
        if (state.aboutUser.isBlank() || state.aboutUser.length > 140) {
            sendChange(ChangeAboutUserChange.ValidationError(true))
            return
        }

        // Ignores a repeated save while a request is already marked as loading.
        if (state.isLoading) return

        sendChange(ChangeAboutUserChange.LoadingChanged(true))
        viewModelScope.launch(workers.io) {
            try {
                settingsService.updateAboutUser(state.aboutUser)
                // Closing goes through viewModelScope's default main dispatcher, because the
                // request itself ran on the IO worker.
                viewModelScope.launch {
                    router?.close()
                }
            } catch (error: CancellationException) {
                if (error is ServerException) {
                    onError(error)
                } else {
                    throw error
                }
            } catch (error: Exception) {
                onError(error)
            }

            // Reached after success or after a reported error, so the loading flag is cleared in
            // both cases.
            sendChange(ChangeAboutUserChange.LoadingChanged(false))
        }
    }

    /**
     * No outside source pushes changes; state moves only through the sendChange calls in this
     * class.
     */
    override suspend fun provideChangesObservable(): Flow<ChangeAboutUserChange> = emptyFlow()

    override fun processAction(action: ChangeAboutUserAction) {
        when (action) {
            ChangeAboutUserAction.CloseClicked -> {
                router?.close()
            }
            ChangeAboutUserAction.SaveClicked -> {
                changeAboutUser()
            }
            is ChangeAboutUserAction.AboutUserInput -> {
                // Any typing clears a shown validation error, while the text change is sent only
                // when it differs, so repeats of the same text add no change.
                sendChange(ChangeAboutUserChange.ValidationError(false))
                if (state.aboutUser != action.aboutUser) {
                    sendChange(ChangeAboutUserChange.AboutUserChanged(action.aboutUser))
                }
            }
        }
    }
}

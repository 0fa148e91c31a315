/*
 * Drives the notes flow container by streaming user info into state changes and turning UI actions
 * and the chosen tab into router navigation. The user info flow from UserInteractor becomes
 * OnUserInfoChanged changes for NotesFlowReducer, and the reducer and mapper are handed to
 * ReduxViewModel along with workers and the saved state handle. Every navigation call goes through
 * the nullable router, so a call made while no router is set does nothing.
 */
package ru.brilaro.android.feature.flow_notes.presentation

import androidx.lifecycle.SavedStateHandle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

import app.authflow.NotesFlowRouter

import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData
import ru.brilaro.android.feature.flow_notes.NotesFlowInputData
import ru.brilaro.android.feature.flow_notes.NotesTab

import workers.Workers
import user.UserInteractor

class NotesFlowViewModel constructor(
    private val userService: UserInteractor,
    private val inputData: NotesFlowInputData,
    reducer: NotesFlowReducer,
    mapper: NotesFlowMapper,
    workers: Workers,
    private val stateHandle: SavedStateHandle
) : ReduxViewModel<NotesFlowAction, NotesFlowChange, NotesFlowState, NotesFlowPresentationModel, NotesFlowRouter>(
    workers = workers,
    reducer = reducer,
    mapper = mapper,
    stateHandle = stateHandle
) {
    /**
     * The factory takes only the SavedStateHandle, so its implementation must supply every other
     * dependency.
     */
    interface Factory {
        fun create(stateHandle: SavedStateHandle): NotesFlowViewModel
    }

    /**
     * Stays empty until the first user info change arrives.
     */
    override var state: NotesFlowState = NotesFlowState.empty

    override fun onObserverActive(isActive: Boolean) {
        super.onObserverActive(isActive)
        // This runs on every switch to active, not only the first one. A List screen opens the
        // note list, and a Create screen opens the writer with the input user id and note.
        if (isActive) {
            when (inputData.screen) {
                NotesTab.List -> router?.openNoteList()
                NotesTab.Create -> router?.openWriteNote(
                    inputData.userId,
                    inputData.note
                )
            }
        }
    }

    override suspend fun provideChangesObservable(): Flow<NotesFlowChange> {
        // distinctUntilChanged drops a UserInfo equal to the one before it, so repeated identical
        // emissions produce no change.
        return userService.observeUserInfo().distinctUntilChanged().map(NotesFlowChange::OnUserInfoChanged)
    }

    override fun processAction(action: NotesFlowAction) {
        when (action) {
            NotesFlowAction.Close -> {
                router?.close()
            }

            NotesFlowAction.OpenAuth -> {
                // The auth flow is opened with empty analytics input.
                router?.openAuth(AuthFlowInputData.AnalyticsInputData.EMPTY)
            }

            NotesFlowAction.OpenSettings -> {
                router?.openMenu()
            }

            NotesFlowAction.OpenProfile -> {
                router?.openNotifications()
            }

            NotesFlowAction.OpenCreate -> {
                router?.openWritePost()
            }
        }
    }
}

/*
 * Supplies the error handlers and coroutine bodies for notes and author subscriptions, working on
 * the same state and note flags as the main view model. A note save calls userService.setNote and
 * reports an add event only the first time a non-empty note appears over an empty old note, and an
 * edit event otherwise. SaveNoteAction debounces edits: each accepted call cancels the pending
 * saveNoteJob and waits five seconds before saving. Subscription toggling shows progress, calls
 * the subscriptions service, broadcasts the new status through DataUpdater and updates state.
 */
package ru.brilaro.android.feature.flow_profile.presentation

import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.feature.flow_profile.presentation.ProfileFlowChange.AvatarLoadingFinished
import ru.brilaro.android.feature.flow_profile.presentation.ProfileFlowChange.NotificationSubscriptionChange
import ru.brilaro.android.feature.flow_profile.presentation.ProfileFlowChange.SubscribeProgressVisibility
import ru.brilaro.android.feature.flow_profile.presentation.ProfileFlowChange.SubscribeUser
import ru.brilaro.android.feature.flow_profile.presentation.ProfileFlowChange.UnsubscribeUser
import ru.brilaro.android.feature.flow_profile.presentation.ProfileFlowEvent.ShowNoteSavedMessage
import ru.brilaro.android.model.managers.DataUpdater

class ProfileFlowViewModel {

    /**
     * Used by uploadImage so the avatar loading indicator is cleared before the error is reported.
     */
    class ErrorResetHandler(private val model: ProfileFlowViewModel) : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            model.sendChange(AvatarLoadingFinished)
            model.onError(e)
        }
    }

    /**
     * Hides the subscribe progress before reporting, because toggleSubscriptionCoroutine shows it
     * before its network call.
     */
    class SubscribeErrorHandler(private val model: ProfileFlowViewModel) : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            model.sendChange(SubscribeProgressVisibility(false))
            model.onError(e)
        }
    }

    /**
     * Swallows every error passed to it, so failed immediate note saves stay silent.
     */
    object NoOpErrorHandler : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
        }
    }

    /**
     * Saves the note at once, with no delay and no saved message. Analytics follow the same
     * add-or-edit rule as SaveNoteAction. Example: the first save with oldNoteText empty and a
     * non-empty server note reports an add and clears needSendAddNoteEvent; the next save reports
     * an edit.
     */
    suspend fun noteStatusCoroutine(newNote: String) {
        try {

            val response = userService.setNote(state.profile.userId, newNote)

            if (response.note.isNotEmpty() && needSendAddNoteEvent && oldNoteText.isEmpty()) {
                needSendAddNoteEvent = false
                sendChangeNoteEvent(
                    addEvent = true,
                    state.profile.userId.toString(),
                    state.profile.rating
                )
            } else {
                sendChangeNoteEvent(
                    addEvent = false,
                    state.profile.userId.toString(),
                    state.profile.rating
                )
            }

        } catch (e: CancellationException) {
            // Cancellation is ignored unless it is a server error
            if (e is ServerException) NoOpErrorHandler(e)
        } catch (e: Exception) {
            NoOpErrorHandler(e)
        }
    }

    /**
     * The subscribed flag is read once before any call, so the analytics event, the service call
     * and the resulting changes all agree. Unsubscribing also turns off the notification
     * subscription in state.
     */
    suspend fun toggleSubscriptionCoroutine() {
        val subscribed = state.profile.isSubscribed()

        val onError: (Throwable) -> Unit = SubscribeErrorHandler(this)
        sendChange(SubscribeProgressVisibility(true))

        try {
            val userId: Int = state.profile.userId
            if (subscribed) {
                sendSubscribeButtonClickEvent(
                    subscribed = false,
                    userData = userId.toString()
                )
                subscriptionService.unsubscribe(userId)
            } else {
                sendSubscribeButtonClickEvent(
                    subscribed = true,
                    userData = userId.toString()
                )
                subscriptionService.subscribe(userId)
            }

            // Publishes the new subscription status for this user through DataUpdater, after the
            // service call has succeeded.
            DataUpdater.emitToUpdateSubscribe(state.profile.userId, !subscribed)

            if (subscribed) {
                sendChange(NotificationSubscriptionChange(false))
                sendChange(UnsubscribeUser)
            } else {
                sendChange(SubscribeUser)
            }
        } catch (e: CancellationException) {
            // Cancellation is ignored unless it is a server error
            if (e is ServerException) onError(e)
        } catch (e: Exception) {
            onError(e)
        }
    }

    /**
     * Invoked through callOnAuth after the auth check. A save is skipped only when the text equals
     * the stored note and that note is already saved.
     */
    inner class SaveNoteAction(private val noteText: String) : () -> Unit {

        override fun invoke() {

            if (noteText != state.note || !state.isNoteSaved) {
                // Cancelling the previous job restarts the delay, so a run of quick edits saves
                // only the last text.
                saveNoteJob?.cancel()
                saveNoteJob = viewModelScope.launch(workers.io) {
                    val onError: (Throwable) -> Unit = LoadErrorHandler(this@ProfileFlowViewModel)
                    try {
                        // Wait before saving; a newer edit cancels this job
                        delay(5_000)
                        val response = userService.setNote(state.profile.userId, noteText)
                        if (response.note.isNotEmpty() && needSendAddNoteEvent && oldNoteText.isEmpty()) {
                            needSendAddNoteEvent = false
                            sendChangeNoteEvent(
                                addEvent = true,
                                state.profile.userId.toString(),
                                state.profile.rating
                            )
                        } else {
                            sendChangeNoteEvent(
                                addEvent = false,
                                state.profile.userId.toString(),
                                state.profile.rating
                            )
                        }
                        // Sent only after setNote has returned without throwing.
                        sendEvent(ShowNoteSavedMessage)

                    } catch (e: CancellationException) {
                        if (e is ServerException) onError(e)
                    } catch (e: Exception) {
                        onError(e)
                    }
                }
            }
        }
    }
}

/*
 * A debounced note save: each edit cancels the pending save job and starts a new one on the io
 * worker. After the delay it stores the note, sends the note analytics event and shows the saved
 * message.
 */
package ru.brilaro.android.feature.flow_profile.presentation

import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.brilaro.android.data.ServerException

/**
 * Saves an edited note five seconds after the last edit; only the latest edit is saved, since a
 * pending save is cancelled by the next one, even while it is still in its delay.
 */
internal class SaveNoteAction(
    private val noteText: String,
    private val viewModel: ProfileFlowViewModel
) : () -> Unit {

    override fun invoke() {
        with(viewModel) {
            // No new job when the text matches the stored note and that note is saved.
            if (noteText != state.profile.note || !state.isNoteSaved) {
                // Cancelling first keeps at most one pending save.
                saveNoteJob?.cancel()
                saveNoteJob = viewModelScope.launch(workers.io) {
                    val onError: (Throwable) -> Unit = LoadErrorHandler(viewModel)
                    try {
                        delay(5_000)
                        val response = userService.addNote(state.profile.userId, noteText)
                        // The "first note" flag is sent only once: the note was empty before, the
                        // server returned a non-empty note, and the flag has not yet been cleared.
                        if (response.note.isNotEmpty() && needSendAddNoteEvent && oldNoteText.isEmpty()) {
                            needSendAddNoteEvent = false
                            sendChangeNoteEvent(true, state.profile.userId.toString(), state.profile.rating)
                        } else {
                            sendChangeNoteEvent(false, state.profile.userId.toString(), state.profile.rating)
                        }
                        // Reached only when the request succeeds.
                        sendEvent(ProfileFlowEvent.ShowNoteSavedMessage)
                    } catch (e: CancellationException) {
                        val error: Throwable = e
                        if (error is ServerException) onError(error)
                    } catch (e: Exception) {
                        onError(e)
                    }
                }
            }
        }
    }
}

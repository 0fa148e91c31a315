package ru.brilaro.android.feature.flow_profile.presentation

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import ru.brilaro.android.data.ServerException

/**
 * Saves the note at once (on refresh or when the screen pauses). Failures are swallowed by
 * EmptyErrorHandler, so these saves are silent.
 */
internal class NoteStatusCoroutine(
    private val viewModel: ProfileFlowViewModel,
    private val newNote: String
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            with(viewModel) {
                val response = userService.addNote(state.profile.userId, newNote)

                // The "add" event fires once, only for the first note (old text empty, server
                // returned text); clearing the flag makes later saves count as changes.
                if (response.note.isNotEmpty() && needSendAddNoteEvent && oldNoteText.isEmpty()) {
                    needSendAddNoteEvent = false
                    sendChangeNoteEvent(true, state.profile.userId.toString(), state.profile.rating)
                } else {
                    sendChangeNoteEvent(false, state.profile.userId.toString(), state.profile.rating)
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is ignored unless it is a server error
            val error: Throwable = e
            if (error is ServerException) EmptyErrorHandler(error)
        } catch (e: Exception) {
            EmptyErrorHandler(e)
        }
    }
}

/*
 * Turns NoteListState into the model the list screen renders. It builds one flat item list from
 * the notes, an optional empty-list message and an optional paging spinner.
 */
package ru.brilaro.android.feature.note_list.presentation

import info.TextResource
import ru.brilaro.android.R
import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.common.arch.presentation.LoadState
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.common.arch.presentation.UiMapper
import ru.brilaro.android.common.view.progress.ProgressIndicator

class NoteListPresentationMapper : UiMapper<UIState, UiModel> {
    /**
     * The cast throws ClassCastException for any state other than NoteListState.
     */
    override fun map(state: UIState): UiModel = toPresentationModel(state as NoteListState)

    fun toPresentationModel(putState: NoteListState): NoteListPresentationModel {
        val posts = putState.notes.map {
            NoteItem(
                note = it.text,
                date = it.date,
                userId = it.userId,
                userName = it.userName,
                userAvatar = it.avatarUrl,
            )
        }

        // The footer spinner appears only while the next page loads, matching
        // isLoadNextPageProgressVisible.
        val progressFooter =
            if (putState.loadProgress == LoadState.LoadNextPage) {
                listOf(ProgressIndicator.INSTANCE)
            } else {
                emptyList()
            }

        // The message shows only when there are no notes and no further page is expected; while
        // more pages may come, the list stays blank instead.
        val emptyMessage = if (posts.isEmpty() && !putState.isHasNextPage) {
            listOf(TextResource(R.string.item_list_no_published_posts))
        } else {
            emptyList()
        }

        // Items are ordered message, notes, footer. For example, three notes during a next-page
        // load give four items ending with the spinner. isEmpty counts notes only.
        return NoteListPresentationModel(
            isLoadProgressVisible = putState.loadProgress == LoadState.Load,
            isRefreshProgressVisible = putState.loadProgress == LoadState.Refresh,
            isLoadNextPageProgressVisible = putState.loadProgress == LoadState.LoadNextPage,
            items = emptyMessage + posts + progressFooter,
            isEmpty = posts.isEmpty(),
        )
    }
}

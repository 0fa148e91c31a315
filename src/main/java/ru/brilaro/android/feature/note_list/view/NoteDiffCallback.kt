package ru.brilaro.android.feature.note_list.view

import ru.brilaro.android.common.view.universal_adapter.UniversalDiffCallback
import ru.brilaro.android.feature.note_list.presentation.NoteItem

/**
 * Note rows: the same row while the user id is (one note per user).
 */
class NoteDiffCallback : UniversalDiffCallback<NoteItem>() {

    override fun isTypeEquals(oldItem: Any, newItem: Any): Boolean =
        oldItem is NoteItem && newItem is NoteItem

    override fun itemsTheSame(oldItem: NoteItem, newItem: NoteItem): Boolean =
        oldItem.userId == newItem.userId

    override fun contentsTheSame(oldItem: NoteItem, newItem: NoteItem): Boolean =
        oldItem == newItem
}

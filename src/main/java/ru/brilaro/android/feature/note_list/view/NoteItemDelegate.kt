/*
 * Plugs notes into the universal adapter. The factory is registered for NoteItem with the
 * item_note layout and builds a NoteViewHolder that receives both click callbacks. It also
 * supplies NoteDiffCallback for comparing lists, and every holder it creates shares the same two
 * lambdas.
 */
package ru.brilaro.android.feature.note_list.view

import android.view.View
import ru.brilaro.android.R
import ru.brilaro.android.common.view.universal_adapter.UniversalDiffCallback
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolder
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolderFactory
import ru.brilaro.android.feature.note_list.presentation.NoteItem

/**
 * Note view holder factory.
 *
 * @param onUserClick user clicked callback.
 * @param onDeleteClick delete note callback.
 */
class NoteItemDelegate(
    private val onUserClick: (NoteItem) -> Unit,
    private val onDeleteClick: (NoteItem) -> Unit,
) : UniversalViewHolderFactory(R.layout.item_note, NoteItem::class.java) {

    //region PUBLIC
    override fun createViewHolder(itemView: View): UniversalViewHolder<NoteItem> =
        NoteViewHolder(itemView, onUserClick, onDeleteClick)

    /**
     * Each call returns a new callback; nothing is cached here.
     */
    override fun createDiffCallback(): UniversalDiffCallback<NoteItem> = NoteDiffCallback()
}
//endregion PUBLIC

/*
 * Shows one note row. The listeners are wired once at construction, and bindItem stores the
 * current NoteItem before filling the avatar, name, date and text. Clicks on the avatar or name
 * pass the stored item to the user callback, and clicks on delete pass it to the delete callback,
 * so a recycled holder reports the item bound last.
 */
package ru.brilaro.android.feature.note_list.view

import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.R
import ru.brilaro.android.common.android.loadCircularPlaceholderRes
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolder
import ru.brilaro.android.databinding.ItemNoteBinding
import ru.brilaro.android.feature.note_list.presentation.NoteItem

class NoteViewHolder(
    override val containerView: View,
    onUserClick: (NoteItem) -> Unit,
    onDeleteClick: (NoteItem) -> Unit,
) : UniversalViewHolder<NoteItem>(containerView) {

    private val binding by viewBinding(ItemNoteBinding::class.java)

    /**
     * Stays null until the first bind, and the listeners ignore clicks until then.
     */
    internal var item: NoteItem? = null

    //region CONSTRUCTION
    init {
        with(binding) {
            noteUserAvatar.setOnClickListener { item?.let(onUserClick) }

            noteUserName.setOnClickListener { item?.let(onUserClick) }

            noteDelete.setOnClickListener { item?.let(onDeleteClick) }
        }
    }

    //endregion CONSTRUCTION
    //region PUBLIC
    override fun bindItem(item: NoteItem) {
        this.item = item

        binding.noteUserAvatar.loadCircularPlaceholderRes(item.userAvatar, R.drawable.ic_user_photo)
        binding.noteUserName.text = item.userName
        binding.noteDate.text = item.date
        binding.noteText.text = item.note
    }

    /**
     * Matches the layout id the delegate registers for NoteItem.
     */
    override val type: Int
        get() = R.layout.item_note

    //endregion PUBLIC
}

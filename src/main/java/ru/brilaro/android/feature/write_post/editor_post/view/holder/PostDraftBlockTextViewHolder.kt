/*
 * Binds an editable text block and reports edits through onTextChanged, keyed by the block's id.
 * Each bind removes the watcher from the previous bind before adding a new one, so a holder has at
 * most one active listener.
 */
package ru.brilaro.android.feature.write_post.editor_post.view.holder

import android.text.TextWatcher
import android.view.View
import androidx.core.widget.doOnTextChanged
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import app.media.model.PostDraftBlockItem
import ru.brilaro.android.databinding.ItemDraftTextBinding

internal class PostDraftBlockTextViewHolder(
    val containerView: View,
    val onTextChanged: (id: String, text: String) -> Unit,
) : RecyclerView.ViewHolder(containerView) {

    private val binding: ItemDraftTextBinding by viewBinding(ItemDraftTextBinding::class.java)

    private var textWatcher: TextWatcher? = null

    fun bind(item: PostDraftBlockItem.TextItem) {
        binding.draftText.apply {
            // A recycled holder must not keep reporting changes for the item it showed before.
            textWatcher?.let { removeTextChangedListener(it) }
            // The text is set before the new watcher is attached, so filling the field on bind
            // does not report a change.
            setText(item.text)
            // Puts the cursor at the end of the restored text.
            setSelection(item.text.length)
            textWatcher = doOnTextChanged { text, _, _, _ ->
                if (item.text != text.toString()) {
                    this@PostDraftBlockTextViewHolder.onTextChanged(item.id, text.toString())
                }
            }
        }
    }
}

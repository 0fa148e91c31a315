/*
 * Tells ListAdapter's diffing which duplicate entries are the same item and when a matched row
 * needs rebinding.
 */
package ru.brilaro.android.feature.write_post.duplicates.view

import androidx.recyclerview.widget.DiffUtil
import ru.brilaro.android.feature.write_post.duplicates.presentation.DuplicateContent

internal class DuplicateListDiffCallback : DiffUtil.ItemCallback<DuplicateContent>() {

    override fun areItemsTheSame(oldItem: DuplicateContent, newItem: DuplicateContent): Boolean {
        // Identity includes the text or image as well as postId, so an entry whose text changes
        // counts as removed and re-added rather than updated. Entries of different subtypes never
        // match.
        if (oldItem is DuplicateContent.Text && newItem is DuplicateContent.Text) {
            return oldItem.postId == newItem.postId && oldItem.text == newItem.text
        }
        if (oldItem is DuplicateContent.Media && newItem is DuplicateContent.Media) {
            return oldItem.postId == newItem.postId && oldItem.image == newItem.image
        }
        return false
    }

    override fun areContentsTheSame(oldItem: DuplicateContent, newItem: DuplicateContent): Boolean {
        // Delegates to DuplicateContent's equals, so the fields it compares decide whether a
        // matched row is rebound.
        return oldItem == newItem
    }
}

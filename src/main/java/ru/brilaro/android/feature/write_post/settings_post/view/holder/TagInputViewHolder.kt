/*
 * Holds the row with the add-tag button and passes each tap on that button to onAddTagClick. The
 * listener is set once in init, so this holder needs no bind step.
 */
package ru.brilaro.android.feature.write_post.settings_post.view.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.databinding.ItemTagInputBinding

internal class TagInputViewHolder(
    val containerView: View,
    val onAddTagClick: () -> Unit
) : RecyclerView.ViewHolder(containerView) {

    private val binding by viewBinding<ItemTagInputBinding>()

    init {
        binding.addTagBtn.setOnClickListener {
            onAddTagClick()
        }
    }
}

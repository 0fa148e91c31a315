/*
 * Shows one ignored keyword as text and passes that keyword string to the remove callback when the
 * row's action view is tapped.
 */
package ru.brilaro.android.feature.ignore_settings.view.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.databinding.ItemKeywordBinding

class IgnoreKeywordViewHolder(
    val containerView: View,
    onRemoveClick: (String) -> Unit
) : RecyclerView.ViewHolder(containerView) {

    /**
     * Stays null until bind runs, and the click listener skips the callback while it is null.
     */
    internal var item: String? = null
    private val binding by viewBinding<ItemKeywordBinding>()

    init {
        binding.action.setOnClickListener { item?.let(onRemoveClick) }
    }

    fun bind(item: String) {
        this.item = item
        with(binding) {
            keyword.text = item
        }
    }
}

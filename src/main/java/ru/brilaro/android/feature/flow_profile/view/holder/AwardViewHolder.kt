/*
 * Holds one award row. bind keeps the item and loads its image with a placeholder drawable, and
 * the click listener set at construction reports the title of the item stored at that moment.
 */
package ru.brilaro.android.feature.flow_profile.view.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.R
import ru.brilaro.android.common.android.loadImageWithPlaceholderRes
import ru.brilaro.android.databinding.ItemAwardBinding
import ru.brilaro.android.feature.flow_profile.presentation.AwardListItem

internal class AwardViewHolder(
    val containerView: View,
    val onItemClick: (View, String) -> Unit,
) : RecyclerView.ViewHolder(containerView) {

    private val binding by viewBinding<ItemAwardBinding>()
    internal var item: AwardListItem? = null

    init {
        // The listener is set once per holder and reads item on each click. After recycling, a
        // click reports the award bound last, and a click before any bind is ignored.
        containerView.setOnClickListener { view ->
            item?.let { onItemClick(view, it.title) }
        }
    }

    fun bind(item: AwardListItem) {
        this.item = item
        binding.awardItem.loadImageWithPlaceholderRes(
            item.image,
            R.drawable.ic_award_placeholder
        )
    }
}

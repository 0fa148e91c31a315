/*
 * Shows one community's title and avatar in a list row and reports taps on the row with the
 * community last bound to it.
 */
package ru.brilaro.android.feature.write_post.settings_post.view.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.R
import ru.brilaro.android.common.android.loadImageWithPlaceholderRes
import ru.brilaro.android.databinding.ItemCommunityNewBinding
import ru.brilaro.android.feature.write_post.settings_post.presentation.CommunityItem

internal class CommunityViewHolder(
    val containerView: View,
    val onCommunityClick: (CommunityItem.Community) -> Unit
) : RecyclerView.ViewHolder(containerView) {
    internal var item: CommunityItem.Community? = null
    private val binding by viewBinding<ItemCommunityNewBinding>()

    init {
        containerView.setOnClickListener {
            // Before the first bind, item is null and a tap does nothing. After that, a tap
            // reports whichever item is bound now, which changes as the holder is recycled.
            item?.let(onCommunityClick)
        }
    }

    fun bind(item: CommunityItem.Community) {
        this.item = item
        binding.run {
            title.text = item.title
            avatar.loadImageWithPlaceholderRes(item.avatar, R.drawable.bg_story_photo_placeholder)
        }
    }
}

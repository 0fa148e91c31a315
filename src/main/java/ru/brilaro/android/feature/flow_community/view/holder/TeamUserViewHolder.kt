/*
 * Binds one team member row: the role, the name and a circular avatar with a small avatar
 * placeholder. The click listener is set once in init and reports the item most recently stored by
 * bind. Clicks that come before the first bind are dropped.
 */
package ru.brilaro.android.feature.flow_community.view.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.R
import ru.brilaro.android.common.android.loadCircularPlaceholderRes
import ru.brilaro.android.databinding.ItemTeamUserNewBinding
import ru.brilaro.android.feature.flow_community.presentation.TeamUserListItem

internal class TeamUserViewHolder(
    val containerView: View,
    onItemClick: (TeamUserListItem) -> Unit
) : RecyclerView.ViewHolder(containerView) {

    private val binding: ItemTeamUserNewBinding by viewBinding(ItemTeamUserNewBinding::class.java)

    /**
     * Starts null and is replaced on every bind, so a recycled holder reports only its current
     * item.
     */
    internal var item: TeamUserListItem? = null

    init {
        containerView.setOnClickListener {
            item?.let {
                onItemClick(it)
            }
        }
    }

    fun bind(item: TeamUserListItem) {
        // Stored first so a click during or after binding reports this item.
        this.item = item

        with(binding) {
            // text
            role.setText(item.role)
            title.text = item.name

            // image
            avatar.loadCircularPlaceholderRes(
                url = item.avatar,
                placeholder = R.drawable.user_avatar_small
            )
        }
    }
}

/*
 * Holds the row for an empty community entry. bind only stores the item and leaves the inflated
 * layout as it is.
 */
package ru.brilaro.android.feature.write_post.settings_post.view.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.brilaro.android.feature.write_post.settings_post.presentation.CommunityItem

internal class ProgressViewHolder(
    val containerView: View
) : RecyclerView.ViewHolder(containerView) {

    internal var item: CommunityItem.EmptyCommunity? = null

    fun bind(item: CommunityItem.EmptyCommunity) {
        this.item = item
    }
}

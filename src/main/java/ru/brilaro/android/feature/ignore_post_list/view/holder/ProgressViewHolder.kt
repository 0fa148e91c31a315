/*
 * A RecyclerView row for the loading state; binding only stores the IgnorePostListLoading item it
 * was given.
 */
package ru.brilaro.android.feature.ignore_post_list.view.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.brilaro.android.feature.ignore_post_list.presentation.IgnorePostListItem

class ProgressViewHolder(
    val containerView: View
) : RecyclerView.ViewHolder(containerView) {

    /**
     * Null until bind is first called; after that it holds the most recent item.
     */
    internal var item: IgnorePostListItem.IgnorePostListLoading? = null

    fun bind(item: IgnorePostListItem.IgnorePostListLoading) {
        this.item = item
    }

}

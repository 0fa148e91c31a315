/*
 * Binds one author row by setting the title to the name and loading the avatar URL with a small
 * avatar placeholder. The click listener is attached once at creation and reads the item field
 * when clicked. After recycling it therefore reports whichever item was bound last.
 */
package ru.brilaro.android.feature.flow_community.view.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.R
import ru.brilaro.android.common.android.loadImageWithPlaceholderRes
import ru.brilaro.android.databinding.ItemAuthorBinding
import ru.brilaro.android.feature.flow_community.presentation.AuthorListItem

internal class AuthorViewHolder(
    val containerView: View,
    onItemClick: (AuthorListItem) -> Unit
) : RecyclerView.ViewHolder(containerView) {

    private val binding: ItemAuthorBinding by viewBinding(ItemAuthorBinding::class.java)

    /**
     * Stays null until the first bind. A click before any bind passes the null check and does
     * nothing.
     */
    internal var item: AuthorListItem? = null

    init {
        containerView.setOnClickListener {
            item?.let {
                onItemClick(it)
            }
        }
    }

    fun bind(item: AuthorListItem) {
        // Stored before the views are updated so the shared click listener sees this item.
        this.item = item

        with(binding) {
            // text
            title.text = item.name

            // image
            avatar.loadImageWithPlaceholderRes(
                url = item.avatar,
                placeholderRes = R.drawable.user_avatar_small
            )
        }
    }
}

/*
 * Shows one user search result: a circle-cropped avatar loaded by Glide with an inbox icon as
 * placeholder, and the name with the first case-insensitive match of the search query in bold.
 * Taps on the row pass the bound user to the listener.
 */
package ru.brilaro.android.common.view.search.view.user

import searchmodel.UserItem
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.StyleSpan
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import ru.brilaro.android.R
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolder
import ru.brilaro.android.databinding.ItemSearchUserBinding

internal class SearchUserViewHolder(
    override val containerView: View,
    onItemClick: (UserItem) -> Unit
) : UniversalViewHolder<UserItem>(containerView) {

    private val binding by viewBinding(ItemSearchUserBinding::class.java)

    internal var item: UserItem? = null

    override val type: Int
        get() = R.layout.item_search_user

    init {
        binding.root.setOnClickListener {
            item?.let {
                onItemClick(it)
            }
        }
    }

    override fun bindItem(item: UserItem) {
        this.item = item
        Glide.with(binding.root)
            .load(item.avatarUrl)
            .circleCrop()
            .placeholder(R.drawable.ic_inbox_24)
            .into(binding.avatar)

        // Bold the part of the name that matches the search query
        if (item.name.contains(item.query, true)) {
            // Like the check above, this search ignores case. For the name "Anna Smith" and the
            // query "smith", the start is 5 and the bold span covers characters 5 up to 10.
            val startPosition = item.name.indexOf(item.query, ignoreCase = true)
            val spannable = SpannableStringBuilder(item.name)
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                startPosition,
                startPosition + item.query.length,
                SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.title.text = spannable
        } else {
            // With no match, the plain name is set, which also clears any bold text left from an
            // earlier bind of this recycled row.
            binding.title.text = item.name
        }
    }
}

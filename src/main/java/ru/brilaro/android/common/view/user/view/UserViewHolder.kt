/*
 * Shows one UserItem in a list row: the title, two remove icons whose visibility comes from the
 * item, and a circle-cropped avatar loaded by Glide with a placeholder. Click listeners are
 * attached once in init and read the item field, so every click acts on whichever item bindItem
 * set last.
 */
package ru.brilaro.android.common.view.user.view

import users.UserItem
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import ru.brilaro.android.R
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolder
import ru.brilaro.android.databinding.ItemUserNewBinding

class UserViewHolder(
    override val containerView: View,
    onItemClick: ((UserItem) -> Unit),
    onRemoveClick: ((UserItem) -> Unit)
) :
    UniversalViewHolder<UserItem>(containerView) {

    private val binding: ItemUserNewBinding by viewBinding(ItemUserNewBinding::class.java)

    override val type: Int
        get() = R.layout.item_user_new

    /**
     * Stays null until bindItem runs, so clicks that come before binding do nothing.
     */
    internal var item: UserItem? = null

    init {
        binding.root.setOnClickListener { item?.let(onItemClick) }
        binding.startRemoveIcon.setOnClickListener { item?.let(onRemoveClick) }
        binding.endRemoveIcon.setOnClickListener { item?.let(onRemoveClick) }
    }

    override fun bindItem(item: UserItem) {
        this.item = item
        binding.title.text = item.title
        // Both icons fire the same remove callback.
        binding.startRemoveIcon.visibility = if(item.isStartRemoveVisible) View.VISIBLE else View.GONE
        binding.endRemoveIcon.visibility = if(item.isEndRemoveVisible) View.VISIBLE else View.GONE
        Glide.with(binding.root)
            .load(item.avatarUrl)
            .circleCrop()
            .placeholder(R.drawable.ic_anonimas_mini)
            .into(binding.avatar)
    }
}

/*
 * Shows one ignored user in the ignore-rule list, with a name and a circular avatar, and reports
 * the bound user to the caller's callback on tap. The listener from init reads the item, which
 * bind refreshes every time the row is reused.
 */
package ru.brilaro.android.feature.ignore_post_list.view.ignore_rule_item_list.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import ru.brilaro.android.R
import ru.brilaro.android.databinding.ItemIgnoreUserBinding
import ru.brilaro.android.feature.ignore_post_list.view.ignore_rule_item_list.IgnoreRuleItem

class IgnoreRuleItemUserViewHolder(
    val containerView: View,
    onItemClick: (item: IgnoreRuleItem.User) -> Unit
) : RecyclerView.ViewHolder(containerView) {

    private val binding by viewBinding<ItemIgnoreUserBinding>()

    internal var item: IgnoreRuleItem.User? = null

    init {
        binding.root.setOnClickListener { item?.let { onItemClick(it) } }
    }

    fun bind(item: IgnoreRuleItem.User) {
        this.item = item
        binding.userName.setText(item.name)
        // Into() on the same view replaces that view's earlier Glide request, so a recycled row
        // shows no stale avatar; a null avatar shows the account icon.
        Glide.with(binding.root)
            .load(item.avatar)
            .circleCrop()
            .fallback(R.drawable.ic_account)
            .into(binding.userAvatar)
    }
}

/*
 * Draws one community row and passes its taps on. Both listeners are set once in init, while
 * bindItem stores the current item and redraws the row, so each tap reports whichever item was
 * bound last. While an action is in progress, the row is dimmed and both controls are disabled.
 */
package ru.brilaro.android.feature.subscription_community_list.view.holder

import android.view.View
import androidx.core.content.ContextCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.R
import ru.brilaro.android.common.android.loadImageWithPlaceholderRes
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolder
import ru.brilaro.android.databinding.ItemSubscriptionCommunityBinding
import ru.brilaro.android.feature.subscription_community_list.presentation.SubscriptionCommunityItem

class SubscriptionCommunityViewHolder(
    override val containerView: View,
    onItemClick: (SubscriptionCommunityItem) -> Unit,
    onActionClick: (SubscriptionCommunityItem) -> Unit
) : UniversalViewHolder<SubscriptionCommunityItem>(containerView) {

    private val binding by viewBinding(ItemSubscriptionCommunityBinding::class.java)
    /**
     * Null until the first bindItem, so the safe calls in the listeners ignore any tap that comes
     * before it.
     */
    internal var item: SubscriptionCommunityItem? = null

    override val type: Int
        get() = R.layout.item_subscription_community

    init {
        binding.subscriptionCommunityTitle.setOnClickListener {
            item?.let(onItemClick)
        }

        binding.subscriptionCommunityAction.setOnClickListener {
            item?.let(onActionClick)
        }
    }

    override fun bindItem(item: SubscriptionCommunityItem) {
        this.item = item

        // Dimming and disabling are driven by the same flag, so a row with a pending action can't
        // be tapped again until its item is rebound.
        binding.root.alpha = if (item.isActionInProgress) 0.5F else 1F
        binding.subscriptionCommunityTitle.isEnabled = !item.isActionInProgress
        binding.subscriptionCommunityAction.isEnabled = !item.isActionInProgress

        binding.subscriptionCommunityTitle.text = item.name

        binding.subscriptionCommunityAvatar.loadImageWithPlaceholderRes(
            url = item.avatar,
            placeholderRes = R.drawable.img_community_avatar
        )

        // The icon follows the current state: a community with isInSubs set shows ic_unfollow, and
        // any other shows ic_follow.
        val actionImage = ContextCompat.getDrawable(
            containerView.context,
            if (item.isInSubs) R.drawable.ic_unfollow else R.drawable.ic_follow
        )

        binding.subscriptionCommunityAction.setImageDrawable(actionImage)
    }
}

/*
 * Shows one community row: avatar, name, post and subscriber counts, a subscribe control and a
 * wrapping list of tags. bindItem fills every view. updateItem redraws only the fields that differ
 * between the old and new item in the payload. Both store the current item in a field that the
 * click handlers set up in init read. Tags go to a nested UniversalListAdapter.
 */
package ru.brilaro.android.feature.community_list.view

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import ru.brilaro.android.R
import ru.brilaro.android.common.android.loadImageWithPlaceholderRes
import ru.brilaro.android.common.view.universal_adapter.UniversalListAdapter
import ru.brilaro.android.common.view.universal_adapter.UniversalPayload
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolder
import ru.brilaro.android.databinding.ItemCommunityInfoNewBinding
import ru.brilaro.android.feature.community_list.presentation.CommunityListItem
import ru.brilaro.android.feature.community_list.presentation.CommunityTagItem
import ru.brilaro.android.feature.community_list.view.tag.TagCommunityListDelegate

@StabilityInferred(parameters = 0)
class CommunityListViewHolder(
    override val containerView: View,
    onCommunityClick: (CommunityListItem) -> Unit,
    onSubscribeClick: (CommunityListItem) -> Unit,
    onMoreClick: (CommunityListItem) -> Unit,
    onTagClick: (CommunityTagItem) -> Unit,
) : UniversalViewHolder<CommunityListItem>(containerView) {

    private val binding by viewBinding<ItemCommunityInfoNewBinding>()
    /**
     * The item is null until the first bind or update, so clicks before then are ignored.
     */
    internal var item: CommunityListItem? = null

    /**
     * The listeners are attached once per holder and read the item when the click happens. A
     * recycled holder therefore reports whatever item it shows at that moment.
     */
    init {
        binding.communityAvatar.setOnClickListener {
            item?.let(onCommunityClick)
        }

        binding.communityName.setOnClickListener {
            item?.let(onCommunityClick)
        }

        binding.communitySubscribe.subscribeAction = {
            item?.let(onSubscribeClick)
        }

        binding.communitySubscribe.moreButtonAction = {
            item?.let(onMoreClick)
        }

        // Tags flow left to right and wrap onto new lines, aligned to the start.
        with(binding.communityTagList) {
            val flexboxLayoutManager = FlexboxLayoutManager(context)
            flexboxLayoutManager.flexWrap = FlexWrap.WRAP
            flexboxLayoutManager.flexDirection = FlexDirection.ROW
            flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
            flexboxLayoutManager.alignItems = AlignItems.FLEX_START
            layoutManager = flexboxLayoutManager
            // Turning off item animations makes tag list updates appear at once.
            itemAnimator = null
            adapter = UniversalListAdapter(
                listOf(
                    TagCommunityListDelegate(onTagClick)
                )
            )
        }
    }

    private fun renderSubscribe(item: CommunityListItem) {
        with(binding) {
            communitySubscribe.showProgress = item.isSubscribeInProcess
            communitySubscribe.subscribed = item.isSubscribed
        }
    }

    /**
     * The payload must hold CommunityListItem instances, otherwise these casts throw.
     */
    override fun updateItem(payload: UniversalPayload) {
        val oldItem = payload.oldItem as CommunityListItem
        val newItem = payload.newItem as CommunityListItem
        item = newItem

        with(binding) {
            // The image is reloaded only when the avatar changes, which avoids a reload whenever
            // only the subscribe state changes.
            if (oldItem.avatar != newItem.avatar) {
                communityAvatar.loadImageWithPlaceholderRes(newItem.avatar, R.drawable.avatar)
            }

            if (oldItem.name != newItem.name) {
                communityName.text = newItem.name
            }

            // Posts and subscribers share one formatted string, so a change in either one rebuilds
            // it.
            if (oldItem.postCount != newItem.postCount || oldItem.subscribeCount != newItem.subscribeCount) {
                communitySubscribeInfo.text = root.context.getString(
                    R.string.community_subscribe_info,
                    newItem.postCount.toString(),
                    newItem.subscribeCount.toString()
                )
            }

            val oldTags = oldItem.tagList
            val newTags = newItem.tagList
            // When both tag lists are empty, the adapter is left as it is.
            if (oldTags.isNotEmpty() || newTags.isNotEmpty()) {
                // Equal sizes lead to an element-by-element comparison. Old [a, b] and new [a, c]
                // give [true, false], so the new list is submitted. A size change always submits.
                if (oldTags.size == newTags.size) {
                    val sameItems = oldTags.mapIndexed { index, tag ->
                        newTags[index] == tag
                    }
                    if (sameItems.isNotEmpty() && sameItems.all { it }) {
                        //No need to submit
                    } else {
                        (communityTagList.adapter as UniversalListAdapter).submitList(newTags)
                    }
                } else {
                    (communityTagList.adapter as UniversalListAdapter).submitList(newTags)
                }
            }

            // Progress and subscribed state are set together through renderSubscribe, so a change
            // in either one refreshes both.
            if (oldItem.isSubscribeInProcess != newItem.isSubscribeInProcess || oldItem.isSubscribed != newItem.isSubscribed) {
                renderSubscribe(newItem)
            }
        }
    }

    /**
     * A full bind: unlike updateItem, it sets every view without comparing to a previous item.
     */
    override fun bindItem(item: CommunityListItem) {
        this.item = item

        with(binding) {
            communityAvatar.loadImageWithPlaceholderRes(item.avatar, R.drawable.avatar)
            communityName.text = item.name
            communitySubscribeInfo.text = root.context.getString(
                R.string.community_subscribe_info,
                item.postCount.toString(),
                item.subscribeCount.toString()
            )

            (communityTagList.adapter as UniversalListAdapter).submitList(item.tagList)

            renderSubscribe(item)
        }
    }

    /**
     * The view type is the layout id, the same value CommunityListDivider checks for.
     */
    override val type: Int get() {
        return R.layout.item_community_info_new
    }
}

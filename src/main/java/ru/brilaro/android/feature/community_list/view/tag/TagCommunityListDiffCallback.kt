/*
 * Compares tag chips for the list diff. Both items must be CommunityTagItem, identity is the tag
 * name, and contents use data class equality. For this one-field class that compares name again,
 * so a chip that matches by name never counts as changed.
 */
package ru.brilaro.android.feature.community_list.view.tag

import ru.brilaro.android.common.view.universal_adapter.UniversalDiffCallback
import ru.brilaro.android.feature.community_list.presentation.CommunityTagItem

/**
 * Tag chips are the same chip when they name the same tag.
 */
class TagCommunityListDiffCallback : UniversalDiffCallback<CommunityTagItem>() {

    override fun isTypeEquals(oldItem: Any, newItem: Any): Boolean =
        oldItem is CommunityTagItem && newItem is CommunityTagItem

    override fun itemsTheSame(oldItem: CommunityTagItem, newItem: CommunityTagItem): Boolean =
        oldItem.name == newItem.name

    override fun contentsTheSame(oldItem: CommunityTagItem, newItem: CommunityTagItem): Boolean =
        oldItem == newItem
}

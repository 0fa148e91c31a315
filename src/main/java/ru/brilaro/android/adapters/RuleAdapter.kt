/*
 * Shows the contents of one Rule as a single flat list in a fixed order: keywords, then tags, then
 * communities, then users. The view type comes from comparing the position with running totals of
 * the section sizes, and binding subtracts the sizes of earlier sections to index into the right
 * list. Keyword rows only show text. Tag, community and user rows log a click event marked
 * TransitionType.FROM_IGNORE before opening a screen. User rows can also show a popup with the ban
 * reason.
 */
package ru.brilaro.android.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.briletec.adapters.BaseBindingHolder
import ru.brilaro.android.R
import ru.brilaro.android.clickhouse.TransitionType
import ru.brilaro.android.clickhouse.sendCommunityClickEvent
import ru.brilaro.android.clickhouse.sendTagClickEvent
import ru.brilaro.android.clickhouse.sendTransitionToAuthorEvent
import ru.brilaro.android.databinding.ItemRuleCommunityBinding
import ru.brilaro.android.databinding.ItemRuleKeywordBinding
import ru.brilaro.android.databinding.ItemRuleTagBinding
import ru.brilaro.android.databinding.ItemRuleUserBinding
import ru.brilaro.android.dialogs.PopupTextFactory
import ru.brilaro.android.feature.main.MainActivity
import ru.brilaro.android.model.Search
import ru.brilaro.android.model.addeddata.AddedCommunity
import ru.brilaro.android.model.addeddata.AddedUser
import ru.brilaro.android.model.ignore.Rule
import ru.brilaro.android.screens.CommunityActivity
import ru.brilaro.android.screens.SearchActivity
import ru.brilaro.android.utils.AppUtils
import ru.brilaro.android.utils.ImageRequest
import ru.brilaro.android.utils.MediaUtils

class RuleAdapter(private val rule: Rule) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_KEYWORD = 0
        private const val TYPE_TAG = 1
        private const val TYPE_COMMUNITY = 2
        private const val TYPE_USER = 3
    }

    override fun getItemCount(): Int {
        // The size of each list is read on every call, so any change to the rule's lists needs a
        // matching notify call on this adapter.
        return rule.keywords.size + rule.tags.size + rule.communities.size + rule.users.size
    }

    override fun getItemViewType(position: Int): Int {
        // Example with 2 keywords, 3 tags and 1 community: positions 0–1 are keywords, 2–4 are
        // tags, 5 is the community, and 6 onward are users.
        return when {
            position < rule.keywords.size -> TYPE_KEYWORD
            position < rule.keywords.size + rule.tags.size -> TYPE_TAG
            position < rule.keywords.size + rule.tags.size + rule.communities.size -> TYPE_COMMUNITY
            else -> TYPE_USER
        }
    }

    /**
     * Dispatch uses the holder's class, which matches the type chosen in onCreateViewHolder. Using
     * the sizes above, position 3 binds tags[3 - 2] = tags[1] and position 6 binds users[0].
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is KeywordHolder) {
            holder.update(rule.keywords[position])
        } else if (holder is TagHolder) {
            holder.update(rule.tags[position - rule.keywords.size])
        } else if (holder is CommunityHolder) {
            holder.bindCommunity(rule.communities[position - rule.keywords.size - rule.tags.size])
        } else if (holder is UserHolder) {
            holder.bindUser(rule.users[position - rule.keywords.size - rule.tags.size - rule.communities.size])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type not matched, including TYPE_USER, gets a UserHolder.
        return when (viewType) {
            TYPE_KEYWORD -> KeywordHolder(parent)
            TYPE_TAG -> TagHolder(parent)
            TYPE_COMMUNITY -> CommunityHolder(parent)
            else -> UserHolder(parent)
        }
    }

    //region holders
    private inner class KeywordHolder(parent: ViewGroup) : BaseBindingHolder<Any, androidx.viewbinding.ViewBinding>(ItemRuleKeywordBinding.inflate(LayoutInflater.from(parent.context), parent, false)) {

        override fun update(item: Any) {
            // The generic entry point casts to String, so passing any other item type throws
            // ClassCastException.
            update(item as String)
        }

        fun update(item: String) {
            super.update(item)
            (binding as ItemRuleKeywordBinding).root.text = item
        }
    }

    private class TagHolder(parent: ViewGroup) : BaseBindingHolder<Any, androidx.viewbinding.ViewBinding>(ItemRuleTagBinding.inflate(LayoutInflater.from(parent.context), parent, false)) {
        override fun update(item: Any) {
            update(item as String)
        }

        fun update(item: String) {
            super.update(item)
            val binding = this.binding as ItemRuleTagBinding
            // A new listener is set on every bind, so a recycled row always acts on its current
            // tag. The cast needs the holder's context to be an Activity.
            binding.btnTag.setOnClickListener {
                sendTagClickEvent(AppUtils.getUserId(), item, null, TransitionType.FROM_IGNORE, context)
                SearchActivity.show(context as Activity, Search(1, item, true), -1) }
            binding.tvTag.text = item
        }
    }

    private class CommunityHolder(parent: ViewGroup) : BaseBindingHolder<Any, androidx.viewbinding.ViewBinding>(ItemRuleCommunityBinding.inflate(LayoutInflater.from(parent.context), parent, false)) {
        override fun update(item: Any) {
            bindCommunity(item as AddedCommunity)
        }

        fun bindCommunity(item: AddedCommunity) {
            super.update(item)
            val binding = this.binding as ItemRuleCommunityBinding
            // avatar_default is the placeholder image shown until the community avatar loads.
            MediaUtils.load(ImageRequest.create(binding.ivAvatar, item.avatar)
                    .placeholderRes(R.drawable.avatar_default).build())
            binding.tvName.text = item.name
            // The click records the event with the community id first, then opens
            // CommunityActivity, passing the avatar view along with it.
            itemView.setOnClickListener {
                sendCommunityClickEvent(AppUtils.getUserId(), null, null, TransitionType.FROM_IGNORE, item.toCommunity().id, context)
                CommunityActivity.show(context as Activity, item.toCommunity(), binding.ivAvatar) }
        }
    }

    private class UserHolder(parent: ViewGroup) : BaseBindingHolder<Any, androidx.viewbinding.ViewBinding>(ItemRuleUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)) {
        override fun update(item: Any) {
            bindUser(item as AddedUser)
        }

        fun bindUser(item: AddedUser) {
            super.update(item)
            val binding = this.binding as ItemRuleUserBinding
            // A click on the user row logs the event with the user's id and opens the profile by
            // the user's name.
            itemView.setOnClickListener {
                sendTransitionToAuthorEvent(null, null, null, item.id, AppUtils.getUserId(), TransitionType.FROM_IGNORE, context)
                MainActivity.startProfile(context, item.name) }
            binding.ivBan.setOnClickListener {
                // The ban reason is formatted into a string resource and shown in a popup that
                // drops down from the ban icon.
                val ban_str = context.getString(R.string.ignore_ban_reason, item.banReason)
                PopupTextFactory.createPopup(binding.userRuleContent, ban_str, binding.ivBan).showAsDropDown(binding.ivBan)
            }

            MediaUtils.load(ImageRequest.create(binding.ivAvatar, item.avatar)
                    .placeholderRes(R.drawable.avatar_space).circleCrop().build())
            binding.tvName.text = item.name
            // Visibility is set on every bind, so a recycled row never keeps the ban icon from an
            // earlier user.
            binding.ivBan.visibility = if (item.isBanned) View.VISIBLE else View.GONE
        }
    }
    //endregion
}

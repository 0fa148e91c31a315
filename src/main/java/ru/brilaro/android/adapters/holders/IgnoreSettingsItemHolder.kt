/*
 * Draws one row of the ignore-settings list for an AddedItem. The row's kind (user, community or
 * tag) is fixed per holder by itemType. update picks the avatar loading for that kind and sets the
 * name. For users, a ban icon opens a popup with the ban reason. The remove button reports the
 * row's adapter position through RemoveListener.
 */
package ru.brilaro.android.adapters.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.briletec.adapters.BaseBindingHolder
import ru.brilaro.android.R
import ru.brilaro.android.databinding.ItemIgnoreSettingsItemBinding
import ru.brilaro.android.dialogs.PopupTextFactory
import ru.brilaro.android.model.addeddata.AddedItem
import ru.brilaro.android.model.addeddata.AddedItemType
import ru.brilaro.android.model.addeddata.AddedUser
import ru.brilaro.android.utils.ImageRequest
import ru.brilaro.android.utils.MediaUtils

class IgnoreSettingsItemHolder(parent: ViewGroup,
                               removeListener: RemoveListener?,
                               private val itemType: AddedItemType) :
    BaseBindingHolder<AddedItem, ItemIgnoreSettingsItemBinding>(ItemIgnoreSettingsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)) {

    init {
        // The handler reads the item last passed to update and casts it to AddedUser. Only USER
        // rows react to this tap.
        binding.ivBan.setOnClickListener {
            if (itemType == AddedItemType.USER) {
                val banReason = (item as AddedUser).banReason
                val text = it.context.getString(R.string.client_ignore_user_ban_reason, banReason)
                PopupTextFactory
                    .createPopup(binding.ignoreSettingsItemContent, text, binding.ivBan)
                    .showAsDropDown(binding.ivBan)
            }
        }
        binding.btnRemove.setOnClickListener {
            // The position is read at click time, so it reflects moves since binding. RecyclerView
            // gives NO_POSITION (-1) when the holder is no longer bound.
            removeListener?.onRemove(bindingAdapterPosition)
        }
    }

    override fun update(item: AddedItem) {
        super.update(item)
        when (itemType) {
            AddedItemType.USER -> {
                // User avatars are cropped to a circle and use the avatar placeholder while
                // loading.
                val builder = ImageRequest.create(binding.ivAvatar, item.avatar)
                MediaUtils.load(
                    builder.placeholderRes(R.drawable.ic_avatar_placeholder)
                        .circleCrop()
                        .build()
                )
                // This cast relies on USER rows always holding AddedUser items. The ban icon is
                // GONE for users who are not banned, so it takes no space.
                binding.ivBan.visibility = if ((item as AddedUser).isBanned) View.VISIBLE else View.GONE
            }
            AddedItemType.COMMUNITY -> {
                val builderCommunity = ImageRequest.create(binding.ivAvatar, item.avatar)
                MediaUtils.load(
                    builderCommunity.placeholderRes(R.drawable.community_placeholder)
                        .build()
                )
            }
            AddedItemType.TAG -> {
                // Tag rows have no picture, so the avatar view is taken out of the layout.
                binding.ivAvatar.visibility = View.GONE
            }
            else -> { }
        }
        // The name is set for every kind, including kinds that fall to the empty else branch.
        binding.tvName.text = item.name
    }

    interface RemoveListener {
        fun onRemove(position: Int)
    }
}

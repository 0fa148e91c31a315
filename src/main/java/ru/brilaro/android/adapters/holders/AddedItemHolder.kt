/*
 * Binds one row of a list of added users, communities or tags: the name, an avatar loaded by type,
 * note and ban badges for users, a divider and a remove button. Tapping the row sends a click
 * analytics event and opens the profile, the community screen or a tag search, depending on the
 * itemType fixed at construction. The remove button shows removalQuestion in a confirmation
 * dialog. Confirming marks the item removed, swaps the button for a progress indicator and passes
 * the adapter position to RemoveListener. update reapplies all of this from the item's state.
 */
package ru.brilaro.android.adapters.holders

import android.app.Activity
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.briletec.adapters.BaseBindingHolder
import com.briletec.dialogs.AlertFragment
import com.briletec.utils.AnalyticsTracker
import ru.brilaro.android.R
import ru.brilaro.android.clickhouse.TransitionType
import ru.brilaro.android.clickhouse.sendCommunityClickEvent
import ru.brilaro.android.clickhouse.sendTagClickEvent
import ru.brilaro.android.clickhouse.sendTransitionToAuthorEvent
import ru.brilaro.android.databinding.ItemAddedItemBinding
import ru.brilaro.android.dialogs.PopupTextFactory
import ru.brilaro.android.feature.main.MainActivity
import ru.brilaro.android.model.Search
import ru.brilaro.android.model.addeddata.AddedCommunity
import ru.brilaro.android.model.addeddata.AddedItem
import ru.brilaro.android.model.addeddata.AddedItemType
import ru.brilaro.android.model.addeddata.AddedUser
import ru.brilaro.android.screens.CommunityActivity
import ru.brilaro.android.screens.SearchActivity
import ru.brilaro.android.utils.AppUtils
import ru.brilaro.android.utils.ImageRequest
import ru.brilaro.android.utils.MediaUtils

/**
 * itemType decides both the click behaviour and the avatar handling. When listener is null the
 * divider always shows, and when removeItemClickListener is null a confirmed removal only changes
 * this row.
 */
class AddedItemHolder(
        parent: ViewGroup,
        private val itemType: AddedItemType,
        private val removalQuestion: String?,
        private val listener: DividerFilter?,
        private val removeItemClickListener: RemoveListener?,
        private val transitionType: TransitionType
) : BaseBindingHolder<AddedItem, ItemAddedItemBinding>(
        ItemAddedItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)) {

    //region FIELDS

    private val itemClickListener = View.OnClickListener {
        // Nothing happens until an item is bound, and types other than the three listed ignore the
        // tap. The community and tag branches cast context to Activity, so the holder needs an
        // Activity context.
        item?.let { item ->
            when (itemType) {
                AddedItemType.USER -> {
                    sendTransitionToAuthorEvent(null, null, null, item.id, AppUtils.getUserId(),
                            transitionType, context)
                    MainActivity.startProfile(context, item.name)
                }
                AddedItemType.COMMUNITY -> {
                    sendCommunityClickEvent(AppUtils.getUserId(), null, null, transitionType,
                            (item as AddedCommunity).toCommunity().id, it.context)
                    CommunityActivity.show(context as Activity, (item as AddedCommunity).toCommunity(), binding.ivAvatar)
                }
                AddedItemType.TAG -> {
                    sendTagClickEvent(AppUtils.getUserId(), item.name, null, transitionType, context)
                    AnalyticsTracker.logEvent("open_tag", "name", item.name)
                    SearchActivity.show(context as Activity, Search(1, item.name, true), -1)
                }
                else -> {
                }
            }
        }
    }

    private val removeClickListener = View.OnClickListener {
        item?.let {
            AlertFragment.create()
                    .setMessage(removalQuestion)
                    .setPositiveListener(DialogInterface.OnClickListener { dialog, _ ->
                        it.isRemoved = true
                        showProgress()
                        removeItemClickListener?.onItemRemoved(bindingAdapterPosition)
                        dialog.dismiss()
                    })
                    .setNegativeListener(DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                    .show(context as Activity)
        }
    }
    //endregion

    //region INIT

    init {
        binding.ivNote.visibility = View.GONE
        // Tag rows never show an avatar; update hides it again for tags.
        binding.ivAvatar.visibility = if (itemType == AddedItemType.TAG) View.GONE else View.VISIBLE
        binding.btnRemove.setOnClickListener(removeClickListener)
        itemView.setOnClickListener(itemClickListener)
        // The ban tooltip opens only for USER rows and formats its text with the bound AddedUser's
        // banReason.
        binding.ivBan.setOnClickListener {
            with(binding) {
                if (itemType == AddedItemType.USER) {
                    val reason = context.getString(R.string.user_ban_tooltip, (item as AddedUser).banReason)
                    val popup = PopupTextFactory.createPopup(addedItemContent, reason, ivBan)
                    popup.showAsDropDown(ivBan)
                }
            }
        }
    }

    //endregion

    //region METHODS

    private fun showProgress() {
        // Does nothing when no item is bound; otherwise exactly one of the remove button and the
        // progress indicator is visible.
        item?.run {
            binding.btnRemove.visibility = if (isRemoved) View.GONE else View.VISIBLE
            binding.ivProgress.visibility = if (isRemoved) View.VISIBLE else View.GONE
        }
    }

    override fun update(item: AddedItem) {
        super.update(item)

        with(binding) {
            // The badges are updated only for AddedUser items; other items keep the current
            // visibility, with the note hidden since init.
            if (item is AddedUser) {
                ivNote.visibility = if (item.hasNote()) View.VISIBLE else View.GONE
                ivBan.visibility = if (item.isBanned) View.VISIBLE else View.GONE
            }
            when (itemType) {
                // Users get a circle-cropped avatar with a round placeholder; communities get an
                // uncropped one.
                AddedItemType.USER -> MediaUtils.load(ImageRequest.create(ivAvatar, item.avatar).circleCrop().placeholderRes(
                    R.drawable.placeholder_avatar_cyrcle).build())
                AddedItemType.COMMUNITY -> MediaUtils.load(ImageRequest.create(ivAvatar, item.avatar).placeholderRes(
                    R.drawable.placeholder_avatar_simple).build())
                AddedItemType.TAG -> ivAvatar.visibility = View.GONE
                else -> {
                }
            }
            tvName.text = item.name
            // The divider shows unless the filter returns true for this position.
            vDivider.visibility = if (listener?.shouldHideDivider(bindingAdapterPosition) == true) View.GONE else View.VISIBLE
            // Reapplies the removal state on every bind, so a recycled row does not keep the
            // previous item's progress indicator.
            showProgress()
        }
    }

    //endregion

    //region CLASS

    interface DividerFilter {

        /**
         * Called on every bind with the row's adapter position.
         */
        fun shouldHideDivider(position: Int): Boolean
    }

    interface RemoveListener {

        /**
         * Receives bindingAdapterPosition after the user confirms the removal.
         */
        fun onItemRemoved(position: Int)
    }

    //endregion
}

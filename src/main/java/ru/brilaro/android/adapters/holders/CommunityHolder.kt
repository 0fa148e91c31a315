/*
 * Binds a community row with its name, NSFW label and avatar. A click goes to the listener passed
 * in; without one, the default logs a community click event and opens the community screen.
 * setSelected switches between a highlight background and the primary background, and update
 * always resets it to the primary one.
 */
package ru.brilaro.android.adapters.holders

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.briletec.adapters.BaseBindingHolder
import ru.brilaro.android.R
import ru.brilaro.android.clickhouse.TransitionType
import ru.brilaro.android.clickhouse.sendCommunityClickEvent
import ru.brilaro.android.databinding.ItemCommunityBinding
import ru.brilaro.android.model.communities.Community
import ru.brilaro.android.screens.CommunityActivity
import ru.brilaro.android.utils.AppUtils
import ru.brilaro.android.utils.ImageRequest
import ru.brilaro.android.utils.MediaUtils

class CommunityHolder(parent: ViewGroup, listener: View.OnClickListener?) :
    BaseBindingHolder<Community, ItemCommunityBinding>(
        ItemCommunityBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) {

    /**
     * Requires the holder context to be an Activity. The event is sent before the screen opens,
     * and the logo view is passed along to it.
     */
    private val clickListener = View.OnClickListener { v ->
        val item = item ?: return@OnClickListener

        sendCommunityClickEvent(
            AppUtils.getUserId(), null, null, TransitionType.FROM_TAB, item.id, v.context
        )

        CommunityActivity.show(context as Activity, item, binding.ivLogo)
    }

    init {
        // A non-null external listener replaces the default, so in that case this class sends no
        // event and opens no screen.
        binding.root.setOnClickListener(listener ?: clickListener)
    }

    fun setSelected(selected: Boolean) {
        if (selected) {
            itemView.setBackgroundColor(
                ContextCompat.getColor(
                    context, AppUtils.resolveAttrResourceId(context, R.attr.bg_card_pre_footer)
                )
            )
        } else {
            itemView.setBackgroundColor(
                ContextCompat.getColor(
                    context, R.color.bg_color_primary
                )
            )
        }
    }

    override fun update(item: Community) {
        super.update(item)

        with(binding) {
            // Tagging the row with the item lets an external listener read the community from the
            // clicked view.
            itemView.tag = item

            labelNswf.visibility = if (item.isNsfw) View.VISIBLE else View.GONE
            tvName.text = item.name
            MediaUtils.load(
                ImageRequest.create(ivLogo, item.avatarUrl).placeholderRes(R.drawable.ic_all)
                    .build()
            )

            // Because update resets the background, setSelected has to be called after update for
            // a highlight to stay.
            itemView.setBackgroundColor(
                ContextCompat.getColor(context, R.color.bg_color_primary)
            )
        }
    }
}

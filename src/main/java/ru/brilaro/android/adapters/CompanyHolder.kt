/*
 * Binds one TeamUserInfo row. The name fills a text view, and the avatar loads with a company
 * placeholder. A click sends a COMPANY transition event carrying the item id and current user id,
 * then opens the profile screen by the item's name.
 */
package ru.brilaro.android.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import com.briletec.adapters.BaseBindingHolder
import ru.brilaro.android.R
import ru.brilaro.android.clickhouse.TransitionType
import ru.brilaro.android.clickhouse.sendTransitionToAuthorEvent
import ru.brilaro.android.databinding.ItemCompanyBinding
import ru.brilaro.android.feature.main.MainActivity
import ru.brilaro.android.model.user.teamuser.TeamUserInfo
import ru.brilaro.android.utils.AppUtils
import ru.brilaro.android.utils.ImageRequest
import ru.brilaro.android.utils.MediaUtils

class CompanyHolder(parent: ViewGroup) : BaseBindingHolder<TeamUserInfo, ItemCompanyBinding>(
    ItemCompanyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) {
    override fun update(item: TeamUserInfo) {
        super.update(item)
        binding.tvName.text = item.name
        val imageRequest = ImageRequest.create(binding.ivLogo, item.avatar).placeholderRes(R.drawable.placeholder_company)
        MediaUtils.load(imageRequest.build())
        // The listener is reassigned on each update, so a recycled row always acts on its current
        // item.
        itemView.setOnClickListener {
            sendTransitionToAuthorEvent(
                null,
                null,
                null,
                item.id,
                AppUtils.getUserId(),
                TransitionType.COMPANY,
                context,
            )
            //защита от двойного клика
            itemView.isEnabled = false
            // Taps within the next 200 ms are ignored, so a quick double tap opens the profile
            // only once.
            itemView.postDelayed({ itemView.isEnabled = true }, 200)
            MainActivity.startProfile(context, item.name)
        }
    }

}

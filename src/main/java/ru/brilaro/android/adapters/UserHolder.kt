/*
 * Binds one team user into a community list row: the name, an optional role line and a
 * circle-cropped avatar with a gray placeholder. Each update sets a new click listener, so a tap
 * always acts on the most recently bound user.
 */
package ru.brilaro.android.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.briletec.adapters.BaseBindingHolder
import ru.brilaro.android.R
import ru.brilaro.android.clickhouse.TransitionType
import ru.brilaro.android.clickhouse.sendTransitionToAuthorEvent
import ru.brilaro.android.databinding.ItemCommunityUserBinding
import ru.brilaro.android.feature.main.MainActivity
import ru.brilaro.android.model.user.teamuser.TeamUserInfo
import ru.brilaro.android.utils.AppUtils
import ru.brilaro.android.utils.ImageRequest
import ru.brilaro.android.utils.MediaUtils

class UserHolder(parent: ViewGroup) : BaseBindingHolder<TeamUserInfo, ItemCommunityUserBinding>(ItemCommunityUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)) {

  override fun update(item: TeamUserInfo) {
    super.update(item)

    with(binding) {
      tvName.text = item.name
      tvRole.text = item.role
      // An empty role string hides the role line, leaving the name alone in the row.
      tvRole.isVisible = item.role.isNotEmpty()
      MediaUtils.load(
          ImageRequest.create(ivLogo, item.avatar)
              .placeholderRes(R.drawable.bg_gray_border_r)
              .circleCrop()
              .build()
      )
      // A tap logs a transition event, passing the user's id in both id slots plus the current
      // user id. It then disables the row for 200 ms and opens the profile by name.
      itemView.setOnClickListener {
        sendTransitionToAuthorEvent(null, null, item.id, item.id, AppUtils.getUserId(), TransitionType.FROM_OTHER, context)
        // Block repeated clicks for a short moment
        itemView.isEnabled = false
        itemView.postDelayed({ itemView.isEnabled = true }, 200)
        MainActivity.startProfile(context, item.name)
      }
    }
  }
}

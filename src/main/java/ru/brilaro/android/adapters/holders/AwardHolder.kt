/*
 * Binds one award row: update loads the award image cropped to a circle, and a tap on the row
 * shows a long snackbar with the award title. When the award has a positive storyId, the snackbar
 * offers an action that logs a transition event and then opens that post.
 */
package ru.brilaro.android.adapters.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.material.snackbar.Snackbar
import com.briletec.adapters.BaseBindingHolder
import ru.brilaro.android.R
import ru.brilaro.android.clickhouse.PostTransitionType
import ru.brilaro.android.clickhouse.sendTransitionToPostEvent
import ru.brilaro.android.databinding.ItemAwardOldBinding
import ru.brilaro.android.model.managers.ScreensAnalytics
import ru.brilaro.android.model.profile.Award
import ru.brilaro.android.screens.PostActivity
import ru.brilaro.android.utils.AppUtils
import ru.brilaro.android.utils.ImageRequest
import ru.brilaro.android.utils.MediaUtils

@StabilityInferred(parameters = 0)
class AwardHolder(parent: ViewGroup) :
    BaseBindingHolder<Award, ItemAwardOldBinding>(
        ItemAwardOldBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) {

    private val clickListener =
        View.OnClickListener { v ->
            item?.run {
                // An IllegalStateException raised while sending analytics or building and showing
                // the snackbar is only printed, so the tap does nothing further.
                try {
                    ScreensAnalytics.sendBaseAction("AchievementTap")
                    val snackbar = Snackbar.make(binding.root, awardTitle, Snackbar.LENGTH_LONG)
                    // With a storyId of 0 or below the snackbar shows only the title, with no
                    // action.
                    if (storyId > 0) {
                        snackbar.setAction(R.string.open_post) {
                            // This lambda runs later, when the action is tapped, outside the try
                            // block above. The event carries the current user id,
                            // PostTransitionType.AWARD, the story id and -1, with the clicked
                            // view's context, and is sent before the post opens.
                            sendTransitionToPostEvent(
                                AppUtils.getUserId(), null, null,
                                PostTransitionType.AWARD, storyId, -1, v.context
                            )
                            PostActivity.show(context, storyId)
                        }
                    }
                    snackbar.show()
                } catch (exception: IllegalStateException) {
                    exception.printStackTrace()
                }
            }
        }

    init {
        binding.root.setOnClickListener(clickListener)
    }

    /**
     * Only the image is rebound here. The click listener reads the item afresh on each tap, so the
     * title and storyId follow the latest bind.
     */
    override fun update(item: Award) {
        super.update(item)
        MediaUtils.load(ImageRequest.create(binding.ivAward, item.awardImage).placeholderRes(R.drawable.bg_request_placeholder_round).circleCrop().build())
    }
}

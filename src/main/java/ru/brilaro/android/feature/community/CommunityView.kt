/*
 * Shows a community's card. renderModel stores the model and fills the avatar, name, NSFW label,
 * pluralized post and subscriber counts, and the rules rendered from HTML into the bound layout
 * views. RenderModel is a Parcelable snapshot that fromPost builds from a Post. Click listeners
 * are wired in onFinishInflate; they read lastModel, so they return early until renderModel has
 * run.
 */
package ru.brilaro.android.feature.community

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.parcelize.Parcelize
import ru.brilaro.android.R
import ru.brilaro.android.common.android.loadImageWithPlaceholderRes
import ru.brilaro.android.data.post.model.Post
import ru.brilaro.android.databinding.ViewPostCommunityBinding
import ru.brilaro.android.html.HtmlRenderer
import ru.brilaro.android.utils.AppUtils
import ru.brilaro.android.utils.NumberFormatUtils

class CommunityView : ConstraintLayout {

    interface CommunityCallback {
    }

    @Parcelize
    data class RenderModel(
        val communityId: Int,
        val communityLinkName: String,
        val avatar: String,
        val name: String,
        val postCount: Int,
        val subsCount: Int,
        val rules: String,
        val isSubscribed: Boolean,
        val isNsfw: Boolean,
    ) : Parcelable {

        companion object {

            /**
             * Copies the community fields of the Post one to one, with no conversion or defaults.
             */
            fun fromPost(post: Post): RenderModel {
                return RenderModel(
                    communityId = post.communityId,
                    communityLinkName = post.communityLink,
                    avatar = post.communityAvatar,
                    name = post.communityName,
                    postCount = post.communityPostCount,
                    subsCount = post.communitySubsCount,
                    rules = post.communityRules,
                    isSubscribed = post.isSubscribedCommunity,
                    isNsfw = post.isNsfwCommunity
                )
            }
        }
    }

    // The callback is not kept: the getter always returns null and the setter ignores its value.
    var callback: CommunityCallback?
        get() = null
        set(value) {}

    /**
     * The layout is inflated through the delegate when binding is first accessed.
     */
    private val binding by viewBinding<ViewPostCommunityBinding>(CreateMethod.INFLATE)
    /**
     * Holds the model last passed to renderModel and stays null until that first call, which the
     * click handlers depend on.
     */
    private var lastModel: RenderModel? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleRes: Int) : super(context, attrs, defStyleRes)

    private fun initViews() {
        binding.subscribeCommunity.setOnClickListener {
            // Clicks that arrive before any model has been rendered end here without effect.
            val communityId = lastModel?.communityId ?: return@setOnClickListener

        }
        binding.addPostCommunity.setOnClickListener {
            val communityLinkName = lastModel?.communityLinkName ?: return@setOnClickListener

        }
    }

    /**
     * onFinishInflate runs only when the view is inflated from XML, so a CommunityView created
     * through a constructor in code gets no click listeners.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        initViews()
    }

    fun renderModel(model: RenderModel) {
        lastModel = model

        binding.communityAvatar.loadImageWithPlaceholderRes(model.avatar, R.drawable.group_icon_loading)
        binding.communityName.text = model.name

        binding.labelNsfw.isVisible = model.isNsfw

        // The plural form is chosen from the raw count, while the shown number comes from
        // formatCount; for example, a count of 1 selects the quantity "one" form.
        binding.communityPostsCount.text = context.resources.getQuantityString(
            R.plurals.post_count,
            model.postCount,
            NumberFormatUtils.formatCount(model.postCount)
        )

        binding.communitySubsCount.text = context.resources.getQuantityString(
            R.plurals.subs_count,
            model.subsCount,
            NumberFormatUtils.formatCount(model.subsCount)
        )

        // Only the label hides when the rules are empty; the rules text view is still filled with
        // the rendered result.
        binding.labelCommunityRules.isVisible = model.rules.isNotEmpty()
        binding.communityRules.text = HtmlRenderer.render(
            context,
            model.rules,
            false,
            R.dimen.font_size_list_item,
            AppUtils.resolveAttrResourceId(context, R.attr.colorPrimary),
            HtmlRenderer.HtmlMode.NO,
            null
        )
    }
}

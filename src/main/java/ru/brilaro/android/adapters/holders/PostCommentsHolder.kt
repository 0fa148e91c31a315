/*
 * Shows a post through PostHolder, then adds a community card under it with avatar, name, counts,
 * rules, NSFW and lock markers, subscribe and write-post buttons, and an optional Yandex banner
 * ad. The constructor wires every click handler and starts the banner setup when showBanner is
 * set. After that, update fills the card from post.communityInfo and stores the community in a
 * field that the click handlers read. Ad lifecycle events are reported through sendBannerEvent.
 */
package ru.brilaro.android.adapters.holders

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventName
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import org.json.JSONObject
import ru.brilaro.android.R
import ru.brilaro.android.adapters.PostsAdapter
import ru.brilaro.android.clickhouse.AdType
import ru.brilaro.android.clickhouse.PostTransitionType
import ru.brilaro.android.clickhouse.sendAdEvent
import ru.brilaro.android.clickhouse.sendTransitionToPostEvent
import ru.brilaro.android.decorations.ExpandableTextView
import ru.brilaro.android.dialogs.PopupTextFactory
import ru.brilaro.android.html.HtmlRenderer
import ru.brilaro.android.model.ads.YandexAdsManager
import ru.brilaro.android.model.communities.Community
import ru.brilaro.android.model.post.Post
import ru.brilaro.android.screens.PostActivity
import ru.brilaro.android.screens.writepost.WritePostActivity
import ru.brilaro.android.utils.AppUtils
import ru.brilaro.android.utils.ImageRequest
import ru.brilaro.android.utils.MediaUtils
import ru.brilaro.android.utils.NumberFormatUtils
import ru.brilaro.android.utils.PostLayoutUtils

/**
 * A commentId of -1 hides the commentsTop block in update. onUpdate is wrapped in a lambda before
 * it is passed to PostHolder.
 */
class PostCommentsHolder(
    parent: ViewGroup,
    private val commentId: Int,
    pool: RecyclerView.RecycledViewPool?,
    widgetStateListener: PostsAdapter.WidgetStateListener?,
    clickListener: PostHolder.PostClickListener?,
    mode: PostHolder.PostMode,
    private val listener: CommunityActionListener?,
    showBanner: Boolean,
    @LayoutRes layoutId: Int = R.layout.holder_post_comments,
    private val onUpdate: () -> Unit,
) : PostHolder(parent, pool, widgetStateListener, clickListener, mode, false, layoutId, { onUpdate() }) {


    private val commentsTop: View = this.itemView.findViewById(R.id.commentsTop)
    private val btnShowAllComments: View = this.itemView.findViewById(R.id.btnShowAllComments)
    private val communityAvatar: ImageView = itemView.findViewById(R.id.avatar)
    private val communityName: TextView = itemView.findViewById(R.id.name)
    private val communityPosts: TextView = itemView.findViewById(R.id.posts)
    private val communitySubscribers: TextView = itemView.findViewById(R.id.subscribers)
    private val communityRules: ExpandableTextView = itemView.findViewById(R.id.rules)
    private val communityRulesLabel: TextView = itemView.findViewById(R.id.rules_label)
    private val communitySubscribe: TextView = itemView.findViewById(R.id.subscribe)
    private val communityWritePost: TextView = itemView.findViewById(R.id.write_post)
    private val container: LinearLayout = itemView.findViewById(R.id.container)
    private val labelNsfw: TextView = itemView.findViewById(R.id.label_nsfw)
    private val communityBan: View = itemView.findViewById(R.id.ban)
    private val root: View = itemView.findViewById(R.id.root)

    private val llYandexAdContainer: View = itemView.findViewById(R.id.llYandexAdContainer)
    private val banner: BannerAdView = itemView.findViewById(R.id.ad_view)

    // Made once per holder instance, so every ad event this holder sends shares one id, even after
    // it is rebound to another post.
    private val adId: Long = AppUtils.randomPositiveLong()

    // Set only when update receives a non-null post. update(null) keeps the previous community and
    // redraws it.
    private var community: Community? = null
    private var popupWindow: PopupWindow? = null

    init {
        // Replaces only the horizontal padding, with the same extra amount on both sides, and
        // keeps the layout's vertical padding.
        commentsTop.setPadding(
            PostLayoutUtils.getExtraPadding(context),
            commentsTop.paddingTop,
            PostLayoutUtils.getExtraPadding(context),
            commentsTop.paddingBottom
        )
        btnShowAllComments.setOnClickListener {
            // With no bound item, the post id in the event falls back to -1.
            sendTransitionToPostEvent(AppUtils.getUserId(), item, null, PostTransitionType.COMMENT, item?.id ?: -1, -1, it.context)
            PostActivity.show(context, item, true)
        }
        // The listener is notified before the local flag changes. The label is then recomputed
        // from the community by updateSubscribeView.
        communitySubscribe.setOnClickListener {
            listener?.onSubscribeClick()
            community?.let {
                it.isIgnored = !it.isIgnored
            }
            updateSubscribeView()
        }
        communityWritePost.setOnClickListener {
            community?.let {
                // Writing needs an Activity context; with any other context, the click does
                // nothing.
                if (context is Activity) {
                    WritePostActivity.writeToCommunity(context as Activity, it)
                }
            }
        }
        communityBan.setOnClickListener {
            // lockMessage can be null here and is formatted into the string as it is.
            val text: String = it.context.getString(R.string.community_locked, community?.lockMessage)
            popupWindow = PopupTextFactory.createPopup(container, text, communityName)
            popupWindow?.showAsDropDown(communityName)
        }
        communityAvatar.setOnClickListener { listener?.onCommunityClick() }
        communityName.setOnClickListener { listener?.onCommunityClick() }

        // A user id of -1 hides both action buttons. With any other id they are shown but stay
        // disabled until update binds a community.
        if (AppUtils.getUserId() == -1) {
            communitySubscribe.visibility = View.GONE
            communityWritePost.visibility = View.GONE
        } else {
            communitySubscribe.visibility = View.VISIBLE
            communityWritePost.visibility = View.VISIBLE
        }
        communitySubscribe.isEnabled = false
        communityWritePost.isEnabled = false

        // Both ad views start hidden. The container appears only when showBanner is true, and the
        // banner itself only after onAdLoaded.
        llYandexAdContainer.visibility = View.GONE
        banner.visibility = View.GONE

        if (showBanner) {
            llYandexAdContainer.visibility = View.VISIBLE
            sendBannerEvent(EventName.AD_REQUEST)

            val postTags = mutableListOf<String>()
            // item is read during construction, so the tags are whatever is bound at that moment.
            // A null item or null tags gives an empty list.
            item?.tags?.let { postTags.addAll(it) }

            YandexAdsManager.configureBannerAdSize(llYandexAdContainer, banner, postTags, object: BannerAdEventListener {
                override fun onAdLoaded() {
                    banner.visibility = View.VISIBLE
                    sendBannerEvent(EventName.SHOW_AD)
                }

                override fun onAdFailedToLoad(adRequestError: AdRequestError) {
                    sendBannerEvent(EventName.AD_LOAD_FAILED)
                }

                override fun onAdClicked() {
                    sendBannerEvent(EventName.CLICK_AD)
                }

                override fun onLeftApplication() {
                }

                override fun onReturnedToApplication() {
                }

                override fun onImpression(impressionData: ImpressionData?) {
                    // These defaults survive any parse failure. A null rawData becomes "", which
                    // JSONObject rejects, so "impressed" and an empty revenue are sent. With
                    // rawData {"currency":"USD"}, currency becomes "USD" and revenue stays ""
                    // because only the inner lookup fails.
                    var currency = "impressed"
                    var revenue = ""
                    try {
                        val jsonObject = JSONObject(impressionData?.rawData ?: "")
                        currency = jsonObject.getString("currency")
                        try {
                            revenue = jsonObject.getString("revenue")
                        } catch (e: Exception) {
                            // ignore
                        }
                    } catch (e: Exception) {
                        // ignore
                    }
                    sendBannerEvent(EventName.REDEEMED_AD_SHOWED, currency, revenue)
                }
            })
        }
    }

    private fun sendBannerEvent(name: EventName, currency: String? = null, revenue: String? = null) {
        // A missing item sends -1 for both the post id and the list position. The ad type is
        // always UNDER_POST.
        sendAdEvent(name, context, AppUtils.getUserId(), AdType.UNDER_POST, adId, "YANDEX_AD_UNIT_ID", item?.id ?: -1, item?.listPosition ?: -1, -1, currency, revenue, null)
    }

    private fun updateSubscribeView() {
        // A null community counts as not subscribed and shows the subscribe label.
        communitySubscribe.text = context.getString(if (community?.isSubscribed == true) R.string.unsubscribe else R.string.subscribe)
    }

    // 0 while root is gone or not yet laid out.
    val communityHeight: Int
        get() = root.height

    override fun update(post: Post?) {
        commentsTop.visibility = if (commentId == -1) View.GONE else View.VISIBLE

        // super.update runs only for a non-null post, so the base post views keep their last
        // content when null is passed.
        if (post != null) {
            super.update(post)
            community = post.communityInfo
        }
        // Every field below is rewritten on each bind, because recycled holders carry the previous
        // post's values.
        community?.let {
            MediaUtils.load(
                ImageRequest.create(communityAvatar, it.avatarUrl)
                    .placeholderRes(R.drawable.ic_community_placeholder)
                    .build()
            )
            // TextUtils.isEmpty treats null and "" alike. Either one hides the rules label.
            if (TextUtils.isEmpty(it.rules)) {
                communityRulesLabel.visibility = View.GONE
            } else {
                communityRulesLabel.visibility = View.VISIBLE
                // Rules are rendered as HTML at the community-rules text size, in the theme's
                // primary text colour.
                val spannable = HtmlRenderer.render(
                    itemView.context, it.rules, false, R.dimen.text_size_community_rules,
                    AppUtils.resolveAttrResourceId(itemView.context, R.attr.colorTextPrimary), HtmlRenderer.HtmlMode.NO, null
                )
                communityRules.text = spannable
            }
            // The plural form is chosen from the raw count, while the number shown is the
            // formatted one. For example, a count of 1 picks the singular form.
            communitySubscribers.text = context.resources.getQuantityString(
                R.plurals.community_subscribers, it.subscribers, NumberFormatUtils.formatCount(it.subscribers)
            )
            communityPosts.text = context.resources.getQuantityString(
                R.plurals.community_posts, it.stories, NumberFormatUtils.formatCount(it.stories)
            )
            communityName.text = it.name
            if (it.isNsfw) {
                labelNsfw.visibility = View.VISIBLE
            } else {
                labelNsfw.visibility = View.GONE
            }
            // Runs after the community is known, so the label reflects its isSubscribed state. The
            // button is enabled only after that.
            updateSubscribeView()
            communitySubscribe.isEnabled = true
            // A locked community disables writing and shows the ban marker, whose click explains
            // the lock.
            communityWritePost.isEnabled = !it.isLocked
            communityBan.visibility = if (it.isLocked) View.VISIBLE else View.GONE
        } ?: run {
            // With no community at all, the whole card is hidden, and communityHeight then reads
            // 0.
            root.visibility = View.GONE
        }
    }

    // The callbacks take no arguments, so the implementer must already know which community this
    // card shows.
    interface CommunityActionListener {
        fun onSubscribeClick()
        fun onCommunityClick()
    }
}

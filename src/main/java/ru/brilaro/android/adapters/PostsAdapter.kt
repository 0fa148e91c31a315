/*
 * Feeds a RecyclerView with a mixed list of posts, ads, headers, footers and dividers, mapping
 * each item class to a numeric view type that onCreateViewHolder turns into a holder and
 * onBindViewHolder binds. List positions are converted with toItemsPosition before items are read,
 * and item indexes are converted with toNotifyPosition before any notify or remove call, so the
 * header slot of HeaderArrayAdapter is accounted for. The notify and remove helpers find a post by
 * id in the backing items, act on the first match only and then stop.
 */
package ru.brilaro.android.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.briletec.adapters.BaseHolder
import com.briletec.adapters.HeaderArrayAdapter
import ru.brilaro.android.adapters.holders.FooterHolder
import ru.brilaro.android.adapters.holders.PostCompanyHeaderHolder
import ru.brilaro.android.adapters.holders.PostHeaderHolder
import ru.brilaro.android.adapters.holders.PostHolder
import ru.brilaro.android.adapters.holders.RecommendedPostsDividerHolder
import ru.brilaro.android.adapters.holders.SavedHeaderHolder
import ru.brilaro.android.adapters.holders.ads.YandexAdHolder
import ru.brilaro.android.adapters.holders.ads.YandexAdHolderExp
import ru.brilaro.android.adapters.holders.ads.YandexSliderAdListHolder
import ru.brilaro.android.clickhouse.AdType
import ru.brilaro.android.model.EntityData
import ru.brilaro.android.model.SelectionCategories
import ru.brilaro.android.model.ads.NativeAdCache
import ru.brilaro.android.model.ads.YandexAdWrapper
import ru.brilaro.android.model.post.FooterItem
import ru.brilaro.android.model.post.Post
import ru.brilaro.android.model.post.PostCompanyHeader
import ru.brilaro.android.model.post.PostHeader
import ru.brilaro.android.model.post.RecommendedPostsDivider
import ru.brilaro.android.screens.CommentPayload
import ru.brilaro.android.utils.ExperimentManager

class PostsAdapter(
        context: Context,
        items: ArrayList<Any>,
        private val nativeAdCache: NativeAdCache,
        private val viewPool: RecyclerView.RecycledViewPool?,
        private val adType: AdType,
        private val onWidgetChangeStateListener: WidgetStateListener?,
        private val onReachedListener: ItemActionListener?,
        private val onPostClickListener: PostHolder.PostClickListener?,
        private val additionalButtonListener: View.OnClickListener,
        private val topButtonListener: View.OnClickListener,
        private val headerClickListener: View.OnClickListener?,
        var isFromMyPosts: Boolean,
        private val onUpdate: (Int) -> Unit) : HeaderArrayAdapter<Any, Any>(context, items) {

    /**
     * Read once at construction from three slider-banner experiment groups and passed to each
     * slider ad holder; later changes to the experiment are not picked up by this adapter.
     */
    private var isAdSliderBannerExperiment: Boolean = false

    init {
        isAdSliderBannerExperiment = ExperimentManager.isSlideBannerGroupB(context) || ExperimentManager.isSlideBannerGroupC(context) || ExperimentManager.isSlideBannerGroupD(context)
    }

    /**
     * Replaces the list with models after dropping later duplicates of a post id, so models [P(7),
     * ad, P(7)', P(9)] become [P(7), ad, P(9)]; non-post items are never deduplicated.
     */
    override fun animateTo(models: List<Any>) {
        val idMap = HashMap<Any, Any>()
        val list = ArrayList<Any>()
        var i = 0
        val count = models.size
        while (i < count) {
            val item = models[i]
            if (item is Post) {
                if (!idMap.containsKey(item.id)) {
                    idMap[item.id] = item
                    list.add(item)
                }
            } else {
                list.add(item)
            }
            i++
        }

        // Before handing over, each post already shown is swapped in place for the new instance
        // with the same id, so its row holds the fresh object; a change notification is sent only
        // when isEdited reports a difference from the old instance.
        i = 0
        val count2 = items.size
        while (i < count2) {
            val item = getItem(i)
            if (item is Post) {
                val post = idMap[item.id] as Post?
                if (post != null) {
                    items[i] = post
                    if (post.isEdited(item)) {
                        notifyItemChanged(toNotifyPosition(i))
                    }
                }
            }
            i++
        }
        super.animateTo(list)
    }

    /**
     * Negative codes from the base class are passed through untouched; otherwise the item class
     * picks the code, and anything unrecognised gets 3, which is bound to an empty placeholder
     * view.
     */
    override fun getItemViewType(position: Int): Int {
        if (super.getItemViewType(position) < 0) {
            return super.getItemViewType(position)
        }

        val item = getItem(toItemsPosition(position))

        return when {
            item is Post -> 0
            item is PostHeader -> 12
            item is PostCompanyHeader -> 15
            item is FooterItem -> 13
            item is YandexAdWrapper -> 5
            item is RecommendedPostsDivider -> 16
            else -> 3
        }
    }

    /**
     * Rebinds the first row whose post id matches without changing its data; a post that is not in
     * the list is ignored.
     */
    fun notifyPost(post: Post) {
        var i = 0
        val count = items.size
        while (i < count) {
            val getItem = getItem(i)
            if (getItem is Post && getItem.id == post.id) {
                notifyItemChanged(toNotifyPosition(i))
                return
            }
            i++
        }
    }

    /**
     * Updates the subscription flag on the stored post and redraws only the header part of the row
     * through the CommentPayload.HEADER payload.
     */
    fun notifyPostSubs(postId: Int, isInSubs: Boolean) {
        var i = 0
        val count = items.size
        while (i < count) {
            val getItem = getItem(i)
            if (getItem is Post && getItem.id == postId) {
                getItem.setIsUserInSubs(isInSubs)
                notifyItemChanged(toNotifyPosition(i), CommentPayload.HEADER)
                return
            }
            i++
        }
    }

    /**
     * The adapter position is compared with the last index of items to report the end through
     * onPrimaryClick, and position 0 reports the top through onSecondaryClick; these fire on every
     * bind of those positions, rebinds included.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position == items.size - 1) {
            onReachedListener?.onPrimaryClick(position)
        } else if (position == 0) {
            onReachedListener?.onSecondaryClick(position)
        }

        val adapterPosition = toItemsPosition(position)

        // Type 3 rows are empty placeholders and need no binding; ad rows receive their wrapper
        // through update, and every other row goes to the base binding.
        if (getItemViewType(position) == 3) {
            //do nothing
        } else if (getItemViewType(position) == 6 || getItemViewType(position) == 5) {
            val wrapper = getItem(adapterPosition) as YandexAdWrapper
            (holder as BaseHolder<YandexAdWrapper>).update(wrapper)
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    /**
     * Type -1 builds a header holder only for SelectionCategories or PostCompanyHeader headers;
     * any other header falls through to the when below, where -1 reaches the default PostHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == -1) {
            if (header is SelectionCategories) {
                return SavedHeaderHolder(parent)
            } else if (header is PostCompanyHeader) {
                return PostCompanyHeaderHolder(parent)
            }
        }

        // Codes not listed, including 0 for posts, produce a PostHolder; isFromMyPosts is read at
        // creation, so changing it affects only holders made afterwards, and the holder's update
        // callback is forwarded to onUpdate.
        return when (viewType) {
            6 -> YandexSliderAdListHolder(parent, null, nativeAdCache, isAdSliderBannerExperiment, -1, adType)
            // The redesigned ad holder is chosen when the user is in group B, C or D of the feed
            // ad redesign experiment, checked each time an ad holder is created.
            5 -> if (ExperimentManager.isRedesignFeedAdsGroupB(context) || ExperimentManager.isRedesignFeedAdsGroupC(context) || ExperimentManager.isRedesignFeedAdsGroupD(context)) {
                    YandexAdHolderExp(parent, nativeAdCache, true, -1, adType)
            } else {
                YandexAdHolder(parent, nativeAdCache, true, -1, adType)
            }

            12 -> PostHeaderHolder(parent, headerClickListener)
            13 -> FooterHolder(parent, additionalButtonListener, topButtonListener)
            3 -> BaseHolder<Any>(View(context))
            16 -> RecommendedPostsDividerHolder(parent)
            else -> PostHolder(parent, viewPool, onWidgetChangeStateListener, onPostClickListener, PostHolder.PostMode.NORMAL, isFromMyPosts) { onUpdate.invoke(it) }
        }
    }


    /**
     * Removes the first post with this id; removeItem receives the converted notify position, not
     * the raw items index.
     */
    fun removePost(post: Post) {
        var i = 0
        val count = items.size
        while (i < count) {
            val getItem = getItem(i)
            if (getItem is Post && getItem.id == post.id) {
                removeItem(toNotifyPosition(i))
                return
            }
            i++
        }
    }

    /**
     * Same lookup as the Post overload, matched by the id of an EntityData.
     */
    fun removePost(post: EntityData) {
        var i = 0
        val count = items.size
        while (i < count) {
            val getItem = getItem(i)
            if (getItem is Post && getItem.id == post.id) {
                removeItem(toNotifyPosition(i))
                return
            }
            i++
        }
    }

    /**
     * Copies saved state, pluses, minuses, rating and user vote onto the stored post with the same
     * id; with no payloads the whole row is rebound, otherwise one change notification is sent per
     * payload, so two payloads give two partial rebinds of the same row.
     */
    fun notifyPost(post: EntityData, vararg payloads: Any) {
        var i = 0
        val count = items.size
        while (i < count) {
            val getItem = getItem(i)
            if (getItem is Post && getItem.id == post.id) {
                if (payloads.isEmpty()) {
                    getItem.isSaved = post.isSaved
                    getItem.pluses = post.pluses
                    getItem.minuses = post.minuses
                    getItem.rating = post.rating
                    getItem.userVote = post.userVote
                    notifyItemChanged(toNotifyPosition(i))
                } else {
                    for (payload in payloads) {
                        getItem.isSaved = post.isSaved
                        getItem.pluses = post.pluses
                        getItem.minuses = post.minuses
                        getItem.rating = post.rating
                        getItem.userVote = post.userVote
                        notifyItemChanged(toNotifyPosition(i), payload)
                    }
                }
                return
            }
            i++
        }
    }

    /**
     * Lets the owner follow each PostHolder's widget being attached or detached and its progress
     * value.
     */
    interface WidgetStateListener {
        fun onWidgetStateChanged(holder: PostHolder, isAttached: Boolean)
        fun onWidgetProgressChanged(holder: PostHolder, progress: Float)
    }
}

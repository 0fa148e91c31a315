/*
 * Manages the footer list shown under a post's comments: a status item at position 0 and, when ads
 * are enabled, one ad item appended after it. The status item is either an empty or removed-post
 * notice or a show-more button. showCommentsEmpty, showPostEmpty and setCommentsLoading each
 * remove the other kind of status item before inserting their own. View types are layout resource
 * ids, so getItemViewType, onCreateViewHolder and onBindViewHolder must agree on the same four
 * layouts. updateAd can add an ad only after onAttachedToRecyclerView has created the ad wrapper;
 * after that, the shared ad cache refreshes ad rows through its load listener.
 */
package ru.brilaro.android.adapters.comment

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.briletec.adapters.RecyclerArrayAdapter
import ru.brilaro.android.R
import ru.brilaro.android.adapters.holders.FooterHolder
import ru.brilaro.android.adapters.holders.ads.YandexAdHolder
import ru.brilaro.android.adapters.holders.ads.YandexSliderAdListHolder
import ru.brilaro.android.clickhouse.AdType
import ru.brilaro.android.model.ads.NativeAdCache
import ru.brilaro.android.model.ads.YandexAdWrapper
import ru.brilaro.android.model.comment.CommentFooterListItem
import ru.brilaro.android.model.post.FooterItem
import ru.brilaro.android.utils.ExperimentManager

class CommentItemsFooterAdapter(context: Context,
                                var postId: Int,
                                var postPosition: Int,
                                private val onShowMoreItemClick: CommentShowMoreHolder.OnItemClickListener,
                                private val nativeAdCache: NativeAdCache,
                                private var isNeedShowAd: Boolean,
                                private val isSliderAd: Boolean) :

    RecyclerArrayAdapter<CommentFooterListItem>(context, ArrayList()) {

  /**
   * These items are created lazily on first use and then reinserted as the same instances instead
   * of being rebuilt.
   */
  private var emptyCommentsItem: CommentFooterListItem.CommentsEmpty? = null
  private var showMoreCommentsItem: CommentFooterListItem.ShowMore? = null
  /**
   * Holds whichever ad item updateAd created first; its concrete type follows isSliderAd.
   */
  private var yandexAdItem: CommentFooterListItem? = null

  private var yandexAdWrapper: YandexAdWrapper? = null

  /**
   * Read once at construction from the experiment groups and passed only to slider ad holders.
   */
  private var isAdSliderBannerExperiment = (ExperimentManager.isSlideBannerGroupB(context) || ExperimentManager.isSlideBannerGroupC(context) || ExperimentManager.isSlideBannerGroupD(context))

  private val adLoadedListener = object : NativeAdCache.OnLoadedListener {
    // Whenever the cache reports a loaded ad, every native or slider ad row is rebound. A manual
    // index is kept because notifyItemChanged needs positions.
    override fun setLoadedAd(adBlockWrapper: YandexAdWrapper?): Boolean {
      var i = 0
      items.forEach {
        if (it is CommentFooterListItem.YandexAd || it is CommentFooterListItem.YandexSliderAd) {
          notifyItemChanged(i)
        }
        i++
      }
      return true
    }
  }

  /**
   * Removes a show-more button at position 0 first, then inserts the empty item there unless one
   * already occupies position 0, so repeated calls do not stack. Example: [ShowMore, Ad] becomes
   * [Ad], then [Empty, Ad].
   */
  private fun showFooterItem(text: String, drawableId: Int) {
    removeShowMoreCommentsButton()
    if (emptyCommentsItem == null) {
      emptyCommentsItem = CommentFooterListItem.CommentsEmpty(FooterItem("", text, "", drawableId))
    }
    // The itemCount check keeps getItem(0) from running on an empty list.
    if (itemCount == 0 || getItem(0) !is CommentFooterListItem.CommentsEmpty) {
      items.add(0, emptyCommentsItem)
      notifyItemInserted(0)
    }
  }

  fun showCommentsEmpty() {
    showFooterItem(context.getString(R.string.ThereAreNoComments), R.drawable.ic_no_comments)
  }

  fun showPostEmpty() {
    showFooterItem(context.getString(R.string.PostRemovedByAuthor), R.drawable.ic_post_removed_by_author)
  }

  /**
   * Only position 0 is checked; a status item anywhere else is left in place.
   */
  fun removeEmptyCommentsView() {
    if (itemCount > 0 && getItem(0) is CommentFooterListItem.CommentsEmpty) {
      removeItem(0)
    }
  }

  fun removeShowMoreCommentsButton() {
    if (itemCount > 0 && getItem(0) is CommentFooterListItem.ShowMore) {
      removeItem(0)
    }
  }

  /**
   * Empty notices and any unmatched item type fall through to item_footer.
   */
  override fun getItemViewType(position: Int): Int {
    return when {
      items[position] is CommentFooterListItem.ShowMore -> R.layout.item_show_more_comments
      items[position] is CommentFooterListItem.YandexSliderAd -> R.layout.item_yandex_slider_ad_app
      items[position] is CommentFooterListItem.YandexAd -> R.layout.item_yandex_ad
      else -> R.layout.item_footer
    }
  }

  /**
   * Example: [Empty] with false becomes [] and then [ShowMore(false)]. A later call with true
   * finds ShowMore at position 0, sets its flag and rebinds it in place instead of inserting a
   * second one.
   */
  fun setCommentsLoading(loadingMoreComments: Boolean) {
    removeEmptyCommentsView()

    if (showMoreCommentsItem == null) {
      showMoreCommentsItem = CommentFooterListItem.ShowMore(loadingMoreComments)
    }

    if (itemCount > 0 && getItem(0) is CommentFooterListItem.ShowMore) {
      showMoreCommentsItem?.isLoadingMoreComments = loadingMoreComments
      notifyItemChanged(0)
    } else {
      items.add(0, showMoreCommentsItem)
      notifyItemInserted(0)
    }
  }

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    super.onAttachedToRecyclerView(recyclerView)
    // The wrapper and listener are set up only if ads are wanted at attach time. Enabling ads
    // afterwards leaves yandexAdWrapper null, so updateAd returns early.
    if (isNeedShowAd) {
      yandexAdWrapper = YandexAdWrapper()
      nativeAdCache.addOnLoadedListener(adLoadedListener)
    }
  }

  override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    super.onDetachedFromRecyclerView(recyclerView)
    // Removal runs whether or not the listener was added on attach.
    nativeAdCache.removeOnLoadedListener(adLoadedListener)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val item: CommentFooterListItem = getItem(position)
    when (getItemViewType(position)) {
      // Because item_footer also catches unmatched items, the is-check skips binding anything that
      // is not an empty notice.
      R.layout.item_footer -> if (item is CommentFooterListItem.CommentsEmpty) (holder as FooterHolder).update(item.footerItem)
      R.layout.item_show_more_comments -> (holder as CommentShowMoreHolder).update(item as CommentFooterListItem.ShowMore)
      R.layout.item_yandex_ad -> if (item is CommentFooterListItem.YandexAd) (holder as YandexAdHolder).update(item.adWrapper)
      R.layout.item_yandex_slider_ad_app -> if (item is CommentFooterListItem.YandexSliderAd) (holder as YandexSliderAdListHolder).update(item.adWrapper)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
    // postId is read when a holder is created, so changing it later only reaches holders created
    // afterwards.
    R.layout.item_yandex_ad -> YandexAdHolder(parent, nativeAdCache, false, postId, AdType.UNDER_COMMENTS)
    R.layout.item_yandex_slider_ad_app -> YandexSliderAdListHolder(parent, null, nativeAdCache, isAdSliderBannerExperiment, postId, AdType.UNDER_COMMENTS)
    R.layout.item_show_more_comments -> CommentShowMoreHolder(parent, onShowMoreItemClick)
    else -> FooterHolder(parent)
  }

  /**
   * The first call appends the ad at the end; position is items.size before the add, so [ShowMore]
   * becomes [ShowMore, Ad] at position 1. Later calls only store the current wrapper in the
   * existing item and rebind it.
   */
  fun updateAd() {
    if (isNeedShowAd) {
      if (!isSliderAd) {
        val yariadWrapper = yandexAdWrapper ?: return
        val position = items.size
        if (null == yandexAdItem) {
          yandexAdItem = CommentFooterListItem.YandexAd(yariadWrapper)
          items.add(position, yandexAdItem)
          notifyItemInserted(position)
        } else if (yandexAdItem is CommentFooterListItem.YandexAd) {
          (yandexAdItem as? CommentFooterListItem.YandexAd)?.adWrapper = yariadWrapper
          // indexOf finds the ad wherever status insertions or removals at position 0 have shifted
          // it.
          notifyItemChanged(items.indexOf(yandexAdItem))
        }
      } else {
        val yandexAdWrapper = yandexAdWrapper ?: return
        val position = items.size
        if (null == yandexAdItem) {
          yandexAdItem = CommentFooterListItem.YandexSliderAd(yandexAdWrapper)
          items.add(position, yandexAdItem)
          notifyItemInserted(position)
        } else {
          if (yandexAdItem is CommentFooterListItem.YandexSliderAd) {
            (yandexAdItem as? CommentFooterListItem.YandexSliderAd)?.adWrapper = yandexAdWrapper
          }
          notifyItemChanged(items.indexOf(yandexAdItem))
        }
      }
    }
  }

  /**
   * Only the flag changes here; no ad rows are added or removed, and the attach-time setup is not
   * rerun.
   */
  fun setNeedShowAd(isNeedShowAd: Boolean) {
    this.isNeedShowAd = isNeedShowAd
  }
}

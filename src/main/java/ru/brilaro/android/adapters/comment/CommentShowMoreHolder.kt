/*
 * Row that swaps a show-more-comments button and a progress view according to the bound item's
 * loading flag. The click handler is set once in init and reads the currently bound item. Taps
 * before any item is bound, or while loading, are ignored. The progress drawable is tinted once in
 * init and started or stopped on each update, so it runs only while visible.
 */
package ru.brilaro.android.adapters.comment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.briletec.adapters.BaseBindingHolder
import ru.brilaro.android.R
import ru.brilaro.android.databinding.ItemShowMoreCommentsBinding
import ru.brilaro.android.model.comment.CommentFooterListItem
import ru.brilaro.android.utils.AppUtils

class CommentShowMoreHolder(parent: ViewGroup, onItemClick: OnItemClickListener) : BaseBindingHolder<CommentFooterListItem.ShowMore, ItemShowMoreCommentsBinding>(ItemShowMoreCommentsBinding.inflate(LayoutInflater.from(parent.context), parent, false)) {

  init {
    binding.btnShowMoreComments.setOnClickListener {
      val item = getItem()
      if (item != null && !item.isLoadingMoreComments) {
        onItemClick.onClick()
      }
    }

    // Colors come from a color resource and a theme attribute resolved against the parent context,
    // so they follow the current theme.
    with(binding.vProgress) {
      drawable.setColors(ContextCompat.getColor(parent.context, R.color.cPreloaderOnBgSecondaryColor))
      setBackgroundColor(ContextCompat.getColor(parent.context, AppUtils.resolveAttrResourceId(parent.context, R.attr.cBgSecondary)))
    }
  }

  override fun update(item: CommentFooterListItem.ShowMore) {
    super.update(item)
    // While loading, the button is removed from layout and the progress animation runs in its
    // place.
    if (item.isLoadingMoreComments) {
      binding.btnShowMoreComments.visibility = View.GONE
      with(binding.vProgress) {
        drawable.start()
        visibility = View.VISIBLE
      }
    } else {
      binding.btnShowMoreComments.visibility = View.VISIBLE
      // The animation is stopped before the view is hidden, so it does not keep running while
      // gone.
      with(binding.vProgress) {
        drawable.stop()
        visibility = View.GONE
      }
      binding.vProgress.visibility = View.GONE
    }
  }

  /**
   * Single no-argument callback; the adapter's owner decides what loading more means.
   */
  interface OnItemClickListener {
    fun onClick()
  }

}

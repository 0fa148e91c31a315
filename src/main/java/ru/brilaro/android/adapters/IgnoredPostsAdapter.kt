/*
 * Shows ignore rules through a header-capable array adapter and appends up to two extra rows after
 * them: an optional footer from setPostFooter and a loading row toggled by startLoading and
 * stopLoading. Both row positions are computed from getItemCount, which depends on footerItem and
 * isLoading, so each state change is paired with a notify call made while the position is valid.
 */
package ru.brilaro.android.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.briletec.adapters.HeaderArrayAdapter
import ru.brilaro.android.adapters.holders.FooterHolder
import ru.brilaro.android.adapters.holders.IgnoredPostHolder
import ru.brilaro.android.adapters.holders.LoadingHolder
import ru.brilaro.android.model.ignore.Rule
import ru.brilaro.android.model.post.FooterItem

class IgnoredPostsAdapter(context: Context, items: ArrayList<Rule>) : HeaderArrayAdapter<Rule, String>(context, items) {
    var isLoading = false
        private set
    private var footerItem: FooterItem? = null

    private val loadingItemPosition: Int
        get() = if (isLoading) itemCount - 1 else -1

    /**
     * The loading row is always last and the footer sits just before it: with 5 base items, a
     * footer and loading on, the count is 7, the loading row is 6 and the footer 5.
     */
    private val postFooterPosition: Int
        get() {
            return if (footerItem != null) {
                if (itemCount == 0) {
                    0
                } else if (isLoading)
                    itemCount - 2
                else
                    itemCount - 1
            } else
                -1
        }

    override fun getItemCount(): Int {
        return super.getItemCount() + (if (footerItem != null) 1 else 0) + (if (isLoading) 1 else 0)
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            isLoading && position == loadingItemPosition -> TYPE_LOADING
            footerItem != null && position == postFooterPosition -> TYPE_POSTS_EMPTY
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Footer rows are bound from footerItem here because they have no backing Rule for the
        // base adapter.
        if (position <= -1) return
        if (holder is FooterHolder) {
            footerItem?.also { holder.update(footerItem!!) }
            return
        }
        super.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            // header row
            -1 -> IgnoredPostTypeHolder(parent)
            TYPE_LOADING -> LoadingHolder(parent)
            TYPE_POSTS_EMPTY -> FooterHolder(parent, null, null)
            else -> IgnoredPostHolder(parent, holderListener)
        }

    private val holderListener : IgnoredPostHolder.DividerListener =
        object : IgnoredPostHolder.DividerListener {
            // True only for the last adapter position, so a rule row gets a divider only when no
            // footer or loading row follows it.
            override fun hasDivider(position: Int): Boolean {
                return position == itemCount - 1
            }
        }

    fun setPostFooter(footerItem: FooterItem?) {
        // Only a change between absent and present is handled, so replacing one footer with
        // another keeps the old content on screen.
        if (this.footerItem != null && footerItem != null || this.footerItem == null && footerItem == null)
            return
        // position of the footer while it is still present
        val removedPosition = postFooterPosition
        this.footerItem = footerItem
        if (this.footerItem == null) {
            notifyItemRemoved(removedPosition)
        } else {
            // Read after the assignment so the new footer is already counted.
            notifyItemInserted(postFooterPosition)
        }
    }

    fun startLoading() {
        if (isLoading) return

        // The flag is set first so the position counts the new row; stopLoading does the reverse
        // and notifies before clearing the flag.
        isLoading = true
        notifyItemInserted(loadingItemPosition)
    }

    fun stopLoading() {
        if (!isLoading) return
        notifyItemRemoved(loadingItemPosition)
        isLoading = false
    }


    companion object {
        private const val TYPE_LOADING = -2
        const val TYPE_POSTS_EMPTY = 120
    }

    fun update(rule: Rule) {
        // The first rule with a matching id is replaced; an unknown id changes nothing.
        for (index in items.indices) {
            if (items[index].id == rule.id) {
                items[index] = rule
                notifyItemChanged(toNotifyPosition(index))
                return
            }
        }
    }

}

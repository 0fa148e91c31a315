/*
 * Lists communities and footer items, with an optional loading row appended after them. The
 * isLoading flag, toggled by startLoading and stopLoading, adds one to the item count and makes
 * the last position report TYPE_LOADING. onCreateViewHolder turns that type into a LoadingHolder,
 * footers into a FooterHolder and everything else into a CommunityHolder.
 */
package ru.brilaro.android.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.briletec.adapters.RecyclerArrayAdapter
import ru.brilaro.android.adapters.holders.CommunityHolder
import ru.brilaro.android.adapters.holders.FooterHolder
import ru.brilaro.android.adapters.holders.LoadingHolder
import ru.brilaro.android.model.communities.Community
import ru.brilaro.android.model.post.FooterItem

class CommunitiesAdapter @JvmOverloads constructor(context: Context, items: ArrayList<Any>, private val clickListener: View.OnClickListener? = null) : RecyclerArrayAdapter<Any>(context, items) {
    var isLoading = false
        private set

    /**
     * Linear scan comparing ids against Community items only, so checking n incoming communities
     * against m held items costs about n×m comparisons.
     */
    private operator fun contains(community: Community): Boolean {
        for (i in 0 until items.size) {
            val item = getItem(i)
            if (item is Community) {
                if (item.id == community.id) {
                    return true
                }
            }
        }
        return false
    }

    // the loading indicator occupies the last position while loading
    private val loadingItemPosition: Int
        get() = if (isLoading) itemCount - 1 else -1

    override fun addAll(items: List<Any>) {
        val filteredItems = ArrayList<Any>()
        for (item in items) {
            // Only communities are filtered, by id against items already held. Footers and other
            // items always pass through unchanged.
            if (item is Community) {
                if (contains(item)) {
                    continue
                }
            }
            filteredItems.add(item)
        }
        super.addAll(filteredItems)
    }

    override fun getItemCount(): Int {
        // While loading, the count is one larger than the backing list. For example, 10 items give
        // 11 rows, and the extra row sits at position 10.
        return super.getItemCount() + if (isLoading) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        if (isLoading && position == loadingItemPosition) {
            return TYPE_LOADING
        }
        return if (getItem(toItemsPosition(position)) is FooterItem) {
            TYPE_FOOTER
        } else super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_LOADING) {
            return LoadingHolder(parent)
        }
        return if (viewType == TYPE_FOOTER) {
            FooterHolder(parent, null, null)
        } else CommunityHolder(parent, clickListener)
    }

    fun startLoading() {
        if (isLoading) {
            return
        }
        isLoading = true
        // The flag is set before notifying so that loadingItemPosition already counts the new row.
        // With 5 items, the insert is reported at position 5.
        notifyItemInserted(loadingItemPosition)
    }

    fun stopLoading() {
        if (!isLoading) {
            return
        }
        // Notified while isLoading is still true, so loadingItemPosition still points at the row
        // being removed. Clearing the flag first would make it -1.
        notifyItemRemoved(loadingItemPosition)
        isLoading = false
    }

    companion object {
        private const val TYPE_FOOTER = 3
        private const val TYPE_LOADING = -2
    }
}

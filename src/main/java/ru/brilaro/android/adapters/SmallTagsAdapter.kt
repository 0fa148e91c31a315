/*
 * Lists a post's tags with SmallTagHolder. The click listener and the post are plain mutable
 * fields: the post is read when a holder is created and the listener each time one is bound.
 */
package ru.brilaro.android.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.briletec.adapters.RecyclerArrayAdapter
import ru.brilaro.android.adapters.holders.SmallTagHolder
import ru.brilaro.android.model.post.Post
import ru.brilaro.android.model.post.PostTag

class SmallTagsAdapter(context: Context, items: ArrayList<PostTag>) : RecyclerArrayAdapter<PostTag>(context, items) {
    var tagClickListener: TextSubmitListener? = null
    var post: Post? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is SmallTagHolder) {
            // The listener is assigned before the base bind on every call, so a listener set later
            // still reaches recycled holders.
            holder.tagClickListener = tagClickListener
        }

        super.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The post is captured at creation, so holders that already exist keep the post that was
        // current when they were made.
        return SmallTagHolder(parent, post)
    }

    override fun getItemViewType(position: Int): Int {
        // Every position returns the same view type, so all rows share one holder kind.
        return 7
    }
}

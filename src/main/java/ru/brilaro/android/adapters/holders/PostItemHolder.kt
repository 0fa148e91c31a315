/*
 * Base holder for post items, carrying the parent post, a display mode that defaults to NORMAL and
 * that subclasses may override, and an optional listener reporting item clicks with position and
 * named actions with string parameters.
 */
package ru.brilaro.android.adapters.holders

import android.view.View
import com.briletec.adapters.BaseHolder
import ru.brilaro.android.model.post.Post
import ru.brilaro.android.model.post.PostItem

open class PostItemHolder(itemView: View) : BaseHolder<PostItem>(itemView) {

    var onItemClickListener: OnItemClickListener? = null
    var post: Post? = null
    open var mode: PostHolder.PostMode = PostHolder.PostMode.NORMAL

    interface OnItemClickListener {
        fun onItemClick(item: PostItem, view: View?, position: Int)
        fun onItemAction(item: PostItem, action: String?, params: Map<String, String>)
    }

}

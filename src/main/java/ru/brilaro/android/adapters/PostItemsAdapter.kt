/*
 * Renders the content blocks of one post. Assigning post appends its storyData items, and each
 * item's type picks one of five view types. Holders receive the post, display mode and click
 * listener at bind time. In COM_STORY mode, media, carousel and vote items use dedicated holder
 * classes, and maxCount can cap how many items are shown.
 */
package ru.brilaro.android.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.briletec.adapters.RecyclerArrayAdapter
import ru.brilaro.android.adapters.holders.CarouselComStoryHolder
import ru.brilaro.android.adapters.holders.CarouselHolder
import ru.brilaro.android.adapters.holders.ComPostPreviewHolder
import ru.brilaro.android.adapters.holders.PostHolder
import ru.brilaro.android.adapters.holders.PostItemHolder
import ru.brilaro.android.adapters.holders.PreviewHolder
import ru.brilaro.android.adapters.holders.TextHolder
import ru.brilaro.android.adapters.holders.VoteComStoryHolder
import ru.brilaro.android.adapters.holders.VoteHolder
import ru.brilaro.android.model.post.Post
import ru.brilaro.android.model.post.PostItem
import ru.brilaro.android.model.post.PostItemType

class PostItemsAdapter(context: Context,
                       private val mode: PostHolder.PostMode = PostHolder.PostMode.NORMAL,
                       private val onItemClickListener: PostItemHolder.OnItemClickListener,
                       private val updateView: () -> Unit
) : RecyclerArrayAdapter<PostItem>(context, ArrayList()) {
    var post: Post? = null
        set(value) {
            // Adds to the items already held; a null post or null storyData adds nothing.
            field = value
            field?.storyData?.let { addAll(it) }
        }

    /**
     * -1 means no limit; otherwise only the first maxCount items show, e.g. 10 items with maxCount
     * 3 give a count of 3.
     */
    var maxCount = -1

    override fun getItemCount(): Int {
        return if (maxCount != -1 && super.getItemCount() > maxCount) {
            maxCount
        } else super.getItemCount()
    }

    // view types: 1 - media, 2 - text, 17 - carousel, 18 - vote, 3 - anything else
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position) ?: return 3
        return when (item.type) {
            PostItemType.IMAGE, PostItemType.VIDEO -> 1
            PostItemType.HTML, PostItemType.TEXT, PostItemType.SEPARATOR -> 2
            PostItemType.CAROUSEL -> 17
            PostItemType.VOTE -> 18
            else -> 3
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder created here is a PostItemHolder, and the fields are set before the base
        // bind so they are in place when it runs.
        val h = holder as PostItemHolder
        h.post = post
        h.mode = mode
        h.onItemClickListener = onItemClickListener
        super.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostItemHolder {
        // Its callback runs the constructor's updateView; it is returned only for type 18 outside
        // COM_STORY.
        val voteHolder = VoteHolder(parent) { updateView() }
        return when (viewType) {
            1 -> if (mode == PostHolder.PostMode.COM_STORY)
                ComPostPreviewHolder(parent)
            else
                PreviewHolder(parent)
            2 -> TextHolder(parent)
            17 -> if (mode == PostHolder.PostMode.COM_STORY)
                CarouselComStoryHolder(parent)
            else
                CarouselHolder(parent)
            18 -> if (mode == PostHolder.PostMode.COM_STORY)
                VoteComStoryHolder(parent)
            else
                voteHolder
            else -> PostItemHolder(View(context))
        }
    }

}

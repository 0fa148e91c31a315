/*
 * Extends PostAdapter to show a user's comments as a flat list in which a comment's children
 * follow it and are expanded or collapsed in place. Parent comments, ComStory comments and an
 * optional trailing post footer get their own view types (1, 44 and TYPE_COMMENTS_EMPTY). Every
 * other row uses UserCommentHolder, which asks ChildEndChecker whether a group ends beneath it.
 * Expanding a comment either reinserts loaded descendants from allItems when hasChildren() is
 * false, or otherwise sends a local broadcast carrying the comment's index and type. Collapsing
 * goes through removeChildren, and setPostFooter adds or drops the footer row and notifies only
 * that position.
 */
package ru.brilaro.android.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import ru.brilaro.android.adapters.holders.ComStoryHolder
import ru.brilaro.android.adapters.holders.CommentHolder
import ru.brilaro.android.adapters.holders.FooterHolder
import ru.brilaro.android.adapters.holders.ParentCommentHolder
import ru.brilaro.android.adapters.holders.UserCommentHolder
import ru.brilaro.android.databinding.ItemParentCommentBinding
import ru.brilaro.android.databinding.ItemUserCommentBinding
import ru.brilaro.android.model.comment.Comment
import ru.brilaro.android.model.comment.FreshCommentType
import ru.brilaro.android.model.comment.OverflowInfo
import ru.brilaro.android.model.post.FooterItem
import ru.brilaro.android.model.post.Post
import ru.brilaro.android.screens.CommentPayload

class UserCommentsAdapter(
    context: Context,
    items: ArrayList<Comment>,
    overflow: OverflowInfo,
    showParentListener: PostAdapter.ShowParentListener,
    private val showAnswer: Boolean,
    private val type: FreshCommentType?
) : PostAdapter(context, items, overflow, -1, showParentListener, null, null, false, NoOpAction) {

    /**
     * Built over the constructor's list and passed to every UserCommentHolder, so a row can ask
     * whether its group ends among its descendants.
     */
    private val commentAction: CommentAction = ChildEndChecker(items)

    /**
     * Non-null only while the post footer row is shown; while it is present, getItemCount reports
     * one extra row.
     */
    private var footerItem: FooterItem? = null

    private val userItemClickListener: CommentHolder.ItemClickListener = object : CommentHolder.ItemClickListener {

        override fun onBranchShown(commentHolder: CommentHolder) {
            val item = commentHolder.item ?: return
            if (!item.hasChildren()) {
                // The parent's end-of-group flag moves to the last inserted descendant, so the
                // parent row is cleared and redrawn first.
                val endGroup = item.isEndGroup
                item.isEndGroup = false
                notifyItemChanged(commentHolder.bindingAdapterPosition)
                val insertComments: ArrayList<Comment> = arrayListOf()
                buildInsertedChildren(item, insertComments)
                var index = 1
                for (i in insertComments.indices) {
                    insertComments[i].apply {
                        // Example: if the parent ended a group and three descendants are inserted,
                        // only the third gets isEndGroup true. Rows are added counting up from one
                        // index below the parent.
                        this.isEndGroup = i >= insertComments.size - 1 && endGroup
                        addItem(toItemsPosition(commentHolder.bindingAdapterPosition) + index++, this)
                    }
                }
                item.isExpand = true
            } else {
                // When hasChildren() is true, a local broadcast asks a receiver to load the
                // children, identified by the comment's index in items and, when set, by type.
                val broadcastIntent = Intent("ru.brilaro.android.fragments.UserCommentsFragment.ACTION_GET_CHILDREN_COMMENTS")
                if (type != null) {
                    broadcastIntent.putExtra("type", type)
                }
                broadcastIntent.putExtra("index", items.indexOf(item))
                LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastIntent)
            }
        }

        override fun onItemClick(itemHolder: CommentHolder) {
            val item = itemHolder.item ?: return
            var i = 0
            val size = items.size
            // Finds the clicked comment's parent by id and checks that the parent lists this
            // comment among its child ids. It then highlights the parent with two partial
            // refreshes and shows it through showParentListener. The loop does not stop at a
            // match, so every item with that id is handled.
            while (i < size) {
                if (items[i].id == item.parentId) {
                    for (integer in items[i].getChildIds()) {
                        if (integer != null && integer == item.id) {
                            items[i].isHighlight = true
                            notifyItemChanged(toNotifyPosition(i), CommentPayload.BACKGROUND)
                            notifyItemChanged(toNotifyPosition(i), CommentPayload.EXTEND)
                            showParentListener.showParent(items[i])
                            break
                        }
                    }
                }
                i++
            }
        }

        override fun getHiddenChildrenCount(holder: CommentHolder): Int {
            // Takes the count from the inherited itemClickListener, stores it on the comment, then
            // rebinds that row.
            val allChildrenCount = itemClickListener.getHiddenChildrenCount(holder)
            holder.item?.let {
                notifyItemChanged(toNotifyPosition(items.indexOf(it.apply { this.allChildrenCount = allChildrenCount })))
            }

            return allChildrenCount
        }
    }

    private val postFooterPosition: Int
        /**
         * The footer is the last row, or the second-to-last while isLoading; without a footer the
         * position is -1. Example: 10 rows while loading puts the footer at 8.
         */
        private get() = if (footerItem != null) {
            if (itemCount == 0) 0 else if (isLoading) itemCount - 2 else itemCount - 1
        } else {
            -1
        }

    /**
     * Collects, depth-first and in display order, the children of item found after it in allItems.
     * It descends into a child only if that child is itself expanded.
     */
    fun buildInsertedChildren(item: Comment, insertComments: ArrayList<Comment>) {
        val indexOfParent: Int = allItems.indexOf(item)
        if (indexOfParent != -1) {
            for (integer in item.getChildIds()) {
                // children are looked up only after the parent's position
                val commentPosition: Int = (indexOfParent + 1 until allItems.size)
                    .firstOrNull { integer != null && allItems[it].id == integer } ?: -1
                if (commentPosition != -1) {
                    val comment: Comment = allItems[commentPosition]
                    insertComments.add(comment)
                    if (comment.isExpand) {
                        buildInsertedChildren(comment, insertComments)
                    }
                }
            }
        }
    }

    override fun getItemCount() = super.getItemCount() + if (footerItem != null) 1 else 0

    override fun getItemViewType(position: Int): Int {
        // Parent and ComStory flags take precedence over the footer check; the footer row is
        // recognized only by its position.
        val comment: Comment? = getItem(toItemsPosition(position)) as Comment?
        if (comment != null) {
            if (comment.isParent) return 1
            if (comment.isComStory) return 44
        }
        return when {
            footerItem != null
                    && position == postFooterPosition -> TYPE_COMMENTS_EMPTY
            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> ParentCommentHolder(
                ItemParentCommentBinding.inflate(
                    LayoutInflater.from(
                        context
                    ), parent, false
                ),
                overflow, itemClickListener, showAnswer, type
            )

            // Gets the header as a Post, or null if it is not one.
            44 -> ComStoryHolder(
                parent, overflow, header as? Post, true, true, true
            ).setGlobalInfo(globalInfo)

            TYPE_COMMENTS_EMPTY -> FooterHolder(parent, null, null)

            else -> UserCommentHolder(
                ItemUserCommentBinding.inflate(LayoutInflater.from(context), parent, false),
                overflow, userItemClickListener, commentAction, showAnswer, type
            ).setGlobalInfo(
                globalInfo
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            // Negative positions are ignored; a FooterHolder binds the current footerItem, and
            // every other holder goes to PostAdapter.
            position <= -1 -> return
            holder is FooterHolder -> {
                footerItem?.let { (holder as FooterHolder).update(it) }
            }

            else -> super.onBindViewHolder(holder, position)
        }
    }

    /**
     * Removes an expanded comment's loaded descendants depth-first and returns the sum of their
     * groupSize values plus nested counts. A comment that is not expanded removes nothing and
     * returns 0.
     */
    override fun removeChildren(item: Comment): Int {
        var removed = 0
        if (!item.isExpand) {
            return 0
        }
        val indexOfParent: Int = items.indexOf(item)
        if (indexOfParent != -1) {
            for (integer in item.getChildIds()) {
                val commentPosition: Int = (indexOfParent + 1 until items.size)
                    .firstOrNull { integer != null && items[it].id == integer } ?: -1
                if (commentPosition != -1) {
                    // getItem receives the items index here directly; it is not mapped through
                    // toItemsPosition.
                    val target = getItem(commentPosition) as Comment?

                    if (target != null) {
                        removed += target.groupSize
                        // Grandchildren sit after the child, so removing them first leaves
                        // commentPosition valid for removeItem.
                        removed += removeChildren(target)
                        removeItem(commentPosition)
                    }

                }
            }
        }
        return removed
    }

    fun setPostFooter(footerItem: FooterItem?) {
        // Only changes between absent and present are applied; setting a footer while one is shown
        // does not replace it.
        if (this.footerItem != null && footerItem != null) return
        if (this.footerItem == null && footerItem == null) return
        // The old position is read before the field changes, because postFooterPosition becomes -1
        // once footerItem is null.
        val oldFooterPosition = postFooterPosition
        this.footerItem = footerItem
        if (footerItem == null) {
            notifyItemRemoved(oldFooterPosition)
        } else {
            notifyItemInserted(postFooterPosition)
        }
    }

    interface CommentAction {
        fun isGroupEnd(comment: Comment): Boolean
    }

    companion object {
        /**
         * View type for the post footer row, chosen in getItemViewType by position.
         */
        private const val TYPE_COMMENTS_EMPTY = 120
    }
}

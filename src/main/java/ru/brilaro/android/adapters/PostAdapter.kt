/*
 * Shows a post header followed by its threaded comments in a RecyclerView. The adapter keeps two
 * lists that share Comment objects: allItems holds every known comment in thread order, and the
 * base adapter's items holds only the visible rows. Expanding a branch copies descendants from
 * allItems into items, and collapsing removes them again. Each incoming page passes through
 * duplicate filtering, depth trimming (removeOverflowComments), absorption into collapsed
 * ancestors (removeHidedComments) and folding of hidden comments into "more" rows
 * (removeHatedComments) before it is appended. A loading row can follow the last comment, and the
 * overflow flags for each row are set from its neighbours just before binding.
 */
package ru.brilaro.android.adapters

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.briletec.adapters.BaseHolder
import com.briletec.adapters.HeaderArrayAdapter
import java.util.Arrays
import java.util.Stack
import ru.brilaro.android.R
import ru.brilaro.android.adapters.holders.ComStoryHolder
import ru.brilaro.android.adapters.holders.CommentHolder
import ru.brilaro.android.adapters.holders.LoadingHolder
import ru.brilaro.android.adapters.holders.MoreCommentsHolder
import ru.brilaro.android.adapters.holders.PostCommentsHolder
import ru.brilaro.android.adapters.holders.PostHolder
import ru.brilaro.android.databinding.ItemCommentBinding
import ru.brilaro.android.model.comment.Comment
import ru.brilaro.android.model.comment.CommentsData
import ru.brilaro.android.model.comment.OverflowInfo
import ru.brilaro.android.model.post.Post
import ru.brilaro.android.screens.CommentPayload

/**
 * The base adapter gets a copy of allItems, so adding to or removing from the visible list never
 * changes allItems, although both lists start with the same Comment objects.
 */
open class PostAdapter(
    context: Context,
    val allItems: ArrayList<Comment>,
    val overflow: OverflowInfo,
    private val commentId: Int,
    protected val showParentListener: ShowParentListener?,
    protected val actionsListener: PostCommentsHolder.CommunityActionListener?,
    private val onPostClickListener: PostHolder.PostClickListener?,
    var isNeedShowUnderPostAd: Boolean,
    private val onUpdate: () -> Unit
) : HeaderArrayAdapter<Comment, Any>(context, ArrayList(allItems)) {

    /**
     * Receives the parent comment after a reply is tapped and that parent has been highlighted in
     * the visible list.
     */
    interface ShowParentListener {
        fun showParent(comment: Comment?)
    }

    /**
     * View types. The header uses -1 and the loading row uses -2. Type 3 is handled as an empty
     * placeholder view even though getItemViewType never returns it.
     */
    companion object {
        const val TYPE_COMMENT = 0
        const val TYPE_PARENT_COMMENT = 1
        const val TYPE_MORE = 2
        private const val TYPE_LOADING = -2
        const val TYPE_COM_STORY = 44
    }

    /**
     * Given to comment and story holders only when they are created. removeHidedComments also
     * reads its postState to count new comments.
     */
    var globalInfo: CommentHolder.GlobalInfo? = null

    /**
     * Changed only by startLoading and stopLoading. While true, getItemCount reports one extra row
     * at the end.
     */
    var isLoading = false
        private set

    /**
     * Ids of comments already received. addNewItems drops any comment listed here.
     * addItemsWithNoDuplicates and animateToAllItems rebuild the set.
     */
    private val duplicatesIdMap = mutableSetOf<Int>()

    /**
     * One listener shared by every CommentHolder. It handles jumping to the parent, expanding a
     * branch and collapsing a branch.
     */
    protected var itemClickListener: CommentHolder.ItemClickListener = object : CommentHolder.ItemClickListener {
        // Finds the first visible row whose id equals the tapped comment's parentId, highlights it
        // and reports it. If the parent is not visible, nothing happens.
        override fun onItemClick(holder: CommentHolder) {
            items.forEachIndexed { index, o ->
                val item = holder.item
                if (item != null && (o as Comment).id == item.parentId) {
                    o.isHighlight = true
                    notifyItemChanged(toNotifyPosition(index), CommentPayload.BACKGROUND)
                    showParentListener?.showParent(o)
                    return
                }
            }
        }

        // The work is posted to the main looper, so it runs after the current click handling has
        // finished. An already expanded branch is only rebound.
        override fun onBranchShown(holder: CommentHolder) {
            val handler = Handler(Looper.getMainLooper())
            handler.post {
                val item = holder.item
                if (item != null) {
                    if (item.isExpand) {
                        if (holder.bindingAdapterPosition != -1) {
                            notifyItemChanged(holder.bindingAdapterPosition)
                        }
                        return@post
                    }

                    // Keys are indices in allItems, so sorting them restores thread order. For
                    // example, children at indices 7 and 4 with a grandchild at 5 come out as 4,
                    // 5, 7.
                    val childrenMap = HashMap<Int, Comment>()
                    buildInsertedChildren(ArrayList(item.childIds), childrenMap)

                    val keys = childrenMap.keys.toTypedArray()
                    Arrays.sort(keys)

                    val sortedChildren = ArrayList<Comment>()
                    for (key in keys) {
                        val value = childrenMap[key]
                        if (value != null) {
                            sortedChildren.add(value)
                        }
                    }

                    // Hidden children are folded into "more" rows only when at least one direct
                    // child is not hidden. If every child is hidden, the children are inserted as
                    // they are.
                    if (!hasOnlyHatedChildren(item, sortedChildren)) {
                        removeHatedComments(sortedChildren)
                    }

                    // The holder may have lost its position while the post was pending. In that
                    // case nothing is inserted and isExpand stays false.
                    if (holder.bindingAdapterPosition == -1) {
                        return@post
                    }
                    // The descendants go directly below the parent's row.
                    addAll(toItemsPosition(holder.bindingAdapterPosition) + 1, sortedChildren)
                    item.isExpand = true
                }
            }
        }

        // Collapses the branch and returns how many rows were removed, weighted by groupSize.
        // Returns -1 when the holder has no item.
        override fun getHiddenChildrenCount(holder: CommentHolder): Int {
            var result = -1
            val item = holder.item
            if (item != null) {
                result = removeChildren(item)
                item.isExpand = false
            }
            return result
        }
    }

    /**
     * Recurses only into children already marked isExpand, so collapsed sub-branches stay
     * collapsed after their ancestor reopens. Ids missing from allItems are skipped.
     */
    private fun buildInsertedChildren(childIds: List<Int>, commentsMap: HashMap<Int, Comment>) {
        for (childId in childIds) {
            val childIndex = indexAtAll(childId)
            if (childIndex != -1) {
                val child = allItems[childIndex]
                commentsMap[childIndex] = child
                if (child.isExpand) {
                    buildInsertedChildren(ArrayList(child.childIds), commentsMap)
                }
            }
        }
    }

    /**
     * Replaces a tapped "more" row, in place, with the comments built from allItems.
     */
    private val moreEvents: CommentHolder.MoreClickListener = object : CommentHolder.MoreClickListener {
        override fun onMoreClick(holder: MoreCommentsHolder) {
            val item = holder.item
            if (item != null) {
                // Refolding starts one level below the first comment. For example, if the first
                // comment is at level 2, only hidden comments at level 3 or deeper can open a new
                // group. With an empty result the level is -1.
                val moreComments = item.buildMoreComments(allItems)!!
                removeHatedComments(
                    toArrays = moreComments,
                    level = if (moreComments.isNotEmpty()) moreComments[0].getLevel() + 1 else -1
                )

                val itemPosition = toItemsPosition(holder.bindingAdapterPosition)
                removeItem(itemPosition)
                addAll(itemPosition, moreComments)
            }
        }
    }

    /**
     * Deepest level kept visible when a page arrives. A value of -1, which occurs when
     * overflow.level is 0, turns trimming off. animateToAllItems replaces it.
     */
    var maxDepth: Int = overflow.level - 1

    /**
     * Linear scan of the visible list that compares items with ==. Returns -1 when the item is
     * absent.
     */
    override fun indexAt(item: Comment): Int {
        for (i in items.indices) {
            if (items[i] == item) {
                return i
            }
        }
        return -1
    }

    /**
     * Returns the first visible row with this id, or -1.
     */
    fun indexAt(id: Int): Int {
        for (i in items.indices) {
            if ((items[i] as Comment).id == id) {
                return i
            }
        }
        return -1
    }

    /**
     * Inserts into group -1.
     */
    fun insertNewComment(comment: Comment, parentId: Int) {
        insertNewComment(comment, parentId, -1)
    }

    /**
     * Iterative depth-first search through childIds, resolved in allItems. Returns true when id is
     * a descendant of comment. Every descendant id is expected to be present in allItems.
     */
    private fun contains(comment: Comment, id: Int): Boolean {
        val stack = Stack<List<Int>>()
        if (comment.childIds.isNotEmpty()) {
            stack.add(comment.childIds)
        }

        while (stack.isNotEmpty()) {
            val popped = stack.pop()
            for (cId in popped) {
                if (id == cId) {
                    return true
                }
                val childComment = allItems[indexAtAll(cId)]
                if (childComment.childIds.isNotEmpty()) {
                    stack.add(childComment.childIds)
                }
            }
        }
        return false
    }

    /**
     * Adds a reply under parentId within groupId. It always goes into allItems, but it appears on
     * screen only when its whole found ancestor chain is expanded.
     */
    fun insertNewComment(comment: Comment, parentId: Int, groupId: Int) {
        val index = indexAtAllInGroup(parentId, groupId)
        if (index == -1) {
            return
        }

        val item = allItems[index]
        // The parent records the new child before the ancestors' counters change.
        item.childIds.add(comment.id)

        var insertable = true
        var parent: Comment? = item
        // Walks up through parentId, incrementing allChildrenCount and rebinding each visible
        // ancestor. The first collapsed ancestor makes insertable false for good. The walk stops
        // at a parentId of 0 or less, or at an ancestor missing from the group.
        while (parent != null) {
            if (insertable) {
                insertable = parent.isExpand
            }
            parent.allChildrenCount++

            val position = indexAtInGroup(parent.id, groupId)
            if (position > -1) {
                notifyItemChanged(toNotifyPosition(position))
            }
            parent = if (parent.parentId > 0) {
                val indexAt = indexAtAllInGroup(parent.parentId, groupId)
                if (indexAt != -1) allItems[indexAt] else null
            } else {
                null
            }
        }
        // A parent at level 1 gives the reply level 2.
        comment.level = item.level + 1
        comment.groupId = groupId

        // The reply goes directly below its parent, ahead of older siblings. It takes over the
        // parent's isEndGroup flag, and the parent is marked expanded.
        val itemsIndex = indexAtInGroup(parentId, groupId)
        if (insertable && itemsIndex > -1) {
            comment.isEndGroup = item.isEndGroup
            item.isEndGroup = false
            item.isExpand = true
            addItem(itemsIndex + 1, comment)
        }
        // The allItems position mirrors the visible one: right after the parent.
        allItems.add(index + 1, comment)
    }

    /**
     * Collects the chain from commentId up to the root. hidedParent ends on the topmost collapsed
     * comment, and the list is cut just after it. For example, with the chain C(open), P(closed),
     * G(open), R(closed) the result is [C, P, G, R]. If R were open, the result would be [C, P].
     * With no collapsed comment the result is empty.
     */
    private fun findHidedParents(commentId: Int): ArrayList<Comment> {
        var comment: Comment?
        val result = ArrayList<Comment>()
        var hidedParent: Comment? = null
        comment = CommentsData.findById(allItems, commentId)
        while (comment != null) {
            result.add(comment)
            if (!comment.isExpand) {
                hidedParent = comment
            }
            comment = CommentsData.findById(allItems, comment.parentId)
        }
        if (hidedParent == null) {
            result.clear()
        } else if (result.isNotEmpty()) {
            var i = result.indexOf(hidedParent) + 1
            while (i < result.size) {
                result.removeAt(i)
            }
        }
        return result
    }

    /**
     * Returns true when every direct child found in arrays is hidden. It also returns true when no
     * child is found at all.
     */
    private fun hasOnlyHatedChildren(comment: Comment, arrays: ArrayList<Comment>): Boolean {
        for (i in comment.childIds.indices) {
            val id = comment.childIds[i]
            val indexAt = CommentsData.indexAt(arrays, id!!)
            if (indexAt != -1) {
                val child = arrays[indexAt]
                if (!child.isHiddenComment) {
                    return false
                }
            }
        }
        return true
    }

    // Folds hidden comments and their replies into a "more" item, or into the given open "more" group
    private fun removeHatedComments(toArrays: ArrayList<Comment>, parent: Comment? = null, level: Int = -1) {

        // childIds collects the ids folded into the group that is currently open.
        // childrenTotalCount sums their groupSize.
        val childIds = ArrayList<Int?>()
        var children: Comment? = null
        var parent = parent
        // When an open "more" row is passed in, folded ids are appended to it instead of creating
        // a new row. The variable is cleared after its first use.
        var globalLastChild: Comment? = parent
        var childrenTotalCount = 0

        var i = 0
        while (i < toArrays.size) {
            val it = toArrays[i]
            // While a group is open, anything deeper than its current anchor is folded as a
            // descendant.
            if (parent != null && it.getLevel() > parent.getLevel()) {
                childIds.add(it.id)
                childrenTotalCount += it.groupSize
                toArrays.removeAt(i)
                i--
            } else {
                if (parent != null) {
                    // A hidden comment at the anchor's level joins the group and becomes the new
                    // anchor, so consecutive hidden siblings share one "more" row.
                    if (it.getLevel() >= parent.getLevel() && it.isHiddenComment) {
                        childIds.add(it.id)
                        childrenTotalCount += it.groupSize
                        children = toArrays.removeAt(i)
                        i--
                        parent = children
                    } else {
                        // A visible comment at the anchor's level or shallower closes the group.
                        // For example, the levels A0, B1(hidden), C2, D1(hidden), E1 produce a
                        // "more" row holding B, C and D, with D's parentId and level 1, placed
                        // before E.
                        if (globalLastChild != null) {
                            globalLastChild.childIds.addAll(childIds)
                            globalLastChild.allChildrenCount =
                                globalLastChild.allChildrenCount + childrenTotalCount
                            globalLastChild = null
                        } else {
                            toArrays.add(i, Comment.createMore(childIds, childrenTotalCount, parent.parentId, parent.getLevel()))
                            // Moves past the new "more" row, so that the decrement below leaves
                            // the loop on the closing comment again.
                            i++
                        }
                        childIds.clear()
                        childrenTotalCount = 0
                        parent = null
                        // The comment that closed the group is checked again with no group open.
                        i--
                    }
                } else if (it.isHiddenComment && it.getLevel() >= level) {
                    // A hidden comment that is, or contains, the adapter's target commentId is
                    // left visible, which keeps the path to the target open. The default level of
                    // -1 admits every level.
                    val contains = (commentId != -1 && (it.id == commentId || contains(it, commentId)))
                    if (!contains) {
                        childIds.add(it.id)
                        childrenTotalCount += it.groupSize
                        children = toArrays.removeAt(i)
                        i--
                        parent = children
                    }
                }
            }
            i++
        }

        // A group still open at the end of the list is merged into the passed "more" row or
        // appended as a new "more" row.
        if (parent != null) {
            if (globalLastChild != null) {
                globalLastChild.childIds.addAll(childIds)
                globalLastChild.allChildrenCount += childrenTotalCount
            } else {
                toArrays.add(Comment.createMore(childIds, childrenTotalCount, parent.parentId, parent.getLevel()))
            }
        }
    }

    // Moves new comments whose parents are collapsed into those parents' counters instead of the list
    private fun removeHidedComments(comments: ArrayList<Comment>, hidedComments: ArrayList<Comment>) {
        loop@ while (comments.isNotEmpty()) {
            val newItem = comments[0]
            for (i in hidedComments.indices) {
                val oldItem = hidedComments[i]
                if (newItem.parentId == oldItem.id) {
                    for (j in i until hidedComments.size) {
                        hidedComments[j].allChildrenCount = hidedComments[j].allChildrenCount + newItem.groupSize

                        globalInfo?.let {
                            val commentsDiff = if (newItem.isExpand) 0 else newItem.newCommentsCount
                            hidedComments[j].newCommentsCount =
                                hidedComments[j].newCommentsCount + commentsDiff + if (it.postState?.isNewComment(newItem) == true) 1 else 0
                        }
                        if (!hidedComments[j].isExpand && items.contains(hidedComments[j])) {
                            notifyItemChanged(toNotifyPosition(items.indexOf(hidedComments[j])))
                        }
                    }
                    if (!newItem.isMore) {
                        hidedComments.add(i, newItem)
                    }
                    comments.removeAt(0)
                    continue@loop
                }
            }
            break
        }
    }

    private fun getLastNotClosedMoreGroup(): Comment? {
        return if (items.isEmpty()) {
            null
        } else {
            val comment = getItem(items.size - 1) as Comment?
            if (comment != null && comment.isMore) comment else null
        }
    }

    // Drops comments deeper than maxDepth, keeping the branch that leads to the given comment
    private fun removeOverflowComments(comments: ArrayList<Comment>, commentId: Int = -1) {
        // A maxDepth of -1 disables trimming.
        if (maxDepth == -1) {
            return
        }

        // Ids exempt from trimming. Only the target comment's position matters: walking back from
        // it, each parent that is shallower than every parent seen so far is allowed, along with
        // its direct children. The walk ends when a parent is not in this batch.
        val allowed = HashSet<Int>()
        if (commentId != -1) {
            var level = -1
            val map = HashMap<Int, Comment>()
            for (i in comments.indices) {
                val item = comments[i]
                map[item.id] = item

                if (item.id == commentId) {
                    level = map[commentId]!!.getLevel()
                }

                if (level == -1) {
                    continue
                }
                var minLevel = level
                var j = i
                while (j > -1) {
                    val parent: Comment = map[comments[j].parentId] ?: break
                    if (parent.getLevel() < minLevel) {
                        minLevel = parent.getLevel()
                        if (parent.getLevel() < level) {
                            allowed.add(parent.id)
                            allowed.addAll(parent.childIds)
                        }
                    }
                    --j
                }
                break
            }
        }

        // parent is the maxDepth comment currently absorbing trimmed descendants. Each removed
        // comment adds 1 to its allChildrenCount. The index is not advanced after a removal.
        var parent: Comment? = null
        var i = 0
        while (i < comments.size) {
            val it = comments[i]
            if (parent != null && it.getLevel() > maxDepth && !allowed.contains(it.id)) {
                comments.removeAt(i)
                parent.allChildrenCount = parent.allChildrenCount + 1
            } else {
                i++
            }

            // A row at maxDepth or shallower, or an allowed row, ends the absorbing run.
            if (parent != null && (it.getLevel() <= maxDepth || allowed.contains(it.id))) {
                if (i > 0 && comments[i - 1].id == parent.id) {
                    parent.isExpand = true
                }
                parent = null
            }

            // A comment exactly at maxDepth becomes a collapsed anchor, unless it is allowed, its
            // children in the batch are all hidden, or it contains the target. For example, with
            // maxDepth 2 and the levels 0, 1, 2, 3, 3, 2, the first level-2 comment collapses and
            // counts 2 more children, assuming those level-3 comments are its visible replies.
            if (it.getLevel() == maxDepth) {
                if (!allowed.contains(it.id)) {
                    if (hasOnlyHatedChildren(it, comments)) {
                        continue
                    }
                    if (this.commentId != -1 && contains(it, this.commentId)) {
                        continue
                    }
                    it.isExpand = false
                    parent = it
                }
            }
        }
    }

    /**
     * Removes the visible descendants of an expanded comment and returns their total groupSize.
     * "More" rows are counted without recursion. A collapsed comment returns 0. The comment's own
     * isExpand flag is left to the caller.
     */
    open fun removeChildren(item: Comment): Int {
        var childrenCount = 0
        if (!item.isExpand) {
            return childrenCount
        }
        for (i in item.childIds) {
            val index = indexAt(i!!)
            if (index != -1) {
                val comment = getItem(index) as Comment?
                if (comment != null) {
                    childrenCount += comment.groupSize
                    if (!comment.isMore) {
                        // Descendants follow the child, so removing them first keeps the child's
                        // index valid.
                        childrenCount += removeChildren(comment)
                    }
                }
                removeItem(index)
            }
        }
        return childrenCount
    }

    /**
     * Removes a comment's visible direct children, each with its visible descendants, and then the
     * comment itself. Only the visible list changes, and allItems keeps the comment.
     */
    fun removeComment(id: Int) {
        val comment = getItem(indexAt(id)) as Comment?
        if (comment != null) {
            if (comment.childIds != null) {
                for (i in comment.childIds) {
                    val index = indexAt(i!!)
                    if (index != -1) {
                        val child = getItem(index) as Comment?
                        if (child != null) {
                            if (!child.isMore) {
                                removeChildren(child)
                            }
                            removeItem(index)
                        }
                    }
                }
            }
            // The comment is looked up again because the earlier removals shifted indices.
            removeItem(indexAt(comment))
        }
    }

    /**
     * Scans upward from position and returns the nearest level-0 comment, or -1.
     */
    fun findTopBranchIndex(position: Int): Int {
        if (position < 0) {
            return -1
        }
        for (i in position downTo 0) {
            val comment = getItem(i) as Comment?
            if (comment != null && comment.getLevel() == 0) {
                return i
            }
        }
        return -1
    }

    /**
     * Collapses the comment at position. allChildrenCount is overwritten with what removeChildren
     * returns, so a comment that is already collapsed gets 0. Returns position unchanged.
     */
    fun hideTopBranch(position: Int): Int {
        if (position < 0) {
            return -1
        }

        val comment = getItem(position) as Comment?
        if (comment != null) {
            comment.allChildrenCount = removeChildren(comment)
            comment.isExpand = false
            notifyItemChanged(toNotifyPosition(position), CommentPayload.BRANCH)
            notifyItemChanged(toNotifyPosition(position), CommentPayload.FOOTER)
        }
        return position
    }

    /**
     * The same id can appear in several groups, so both fields must match.
     */
    fun indexAtInGroup(id: Int, groupId: Int): Int {
        for (i in items.indices) {
            if ((items[i] as Comment).id == id && (items[i] as Comment).groupId == groupId) {
                return i
            }
        }
        return -1
    }

    /**
     * Returns the first visible row matching both id and parentId, or -1.
     */
    fun indexAt(id: Int, parentId: Int): Int {
        for (i in items.indices) {
            if ((items[i] as Comment).id == id && (items[i] as Comment).parentId == parentId) {
                return i
            }
        }
        return -1
    }

    /**
     * Returns the position in allItems, which includes comments that are trimmed, folded or
     * collapsed.
     */
    fun indexAtAll(id: Int): Int {
        for (i in allItems.indices) {
            if (allItems[i].id == id) {
                return i
            }
        }
        return -1
    }

    /**
     * Looks up a position in allItems by id and groupId.
     */
    fun indexAtAllInGroup(id: Int, groupId: Int): Int {
        for (i in allItems.indices) {
            if (allItems[i].id == id && allItems[i].groupId == groupId) {
                return i
            }
        }
        return -1
    }

    /**
     * Sends each payload as its own change notification to the first visible match.
     */
    fun notifyComment(id: Int, vararg payloads: Any) {
        for (i in items.indices) {
            if ((items[i] as Comment).id == id) {
                for (payload in payloads) {
                    notifyItemChanged(toNotifyPosition(i), payload)
                }
                break
            }
        }
    }

    /**
     * Only visible rows whose target flag actually changes are rebound. allItems is updated as
     * well, so rows revealed later carry the right flag.
     */
    fun setTargetComment(id: Int) {
        for (i in items.indices) {
            val comment = items[i] as Comment
            if (!comment.isTarget && comment.id == id) {
                comment.isTarget = true
                notifyItemChanged(toNotifyPosition(i), CommentPayload.IS_TARGET)
            } else if (comment.isTarget && comment.id != id) {
                comment.isTarget = false
                notifyItemChanged(toNotifyPosition(i), CommentPayload.IS_TARGET)
            }
        }
        for (i in allItems.indices) {
            allItems[i].isTarget = allItems[i].id == id
        }
    }

    /**
     * Appends one page of comments. The previous last row is rebound because the rows after it
     * have changed.
     */
    fun addNewItems(newComments: ArrayList<Comment>?) {
        if (newComments.isNullOrEmpty()) {
            return
        }

        val lastItemIndex = items.size - 1
        val toAdd = ArrayList<Comment>()
        val removedParentsSet = mutableSetOf<Int>()

        // Drops already known comments together with the replies to them
        newComments.removeAll {
            // A reply to a dropped comment is dropped too, and its id is recorded so its own
            // replies also go. For example, if 5 is known and 6 replies to 5 and 7 replies to 6,
            // all three are dropped. This depends on parents preceding replies in the list.
            val isDuplicate = duplicatesIdMap.contains(it.id)
            val isHided = it.parentId > 0 && removedParentsSet.contains(it.parentId)
            if (isDuplicate) {
                removedParentsSet.add(it.id)
            } else if (isHided) {
                removedParentsSet.add(it.id)
            }
            isDuplicate || isHided
        }

        // A first new comment that repeats the last known comment is skipped as page overlap.
        if (allItems.isNotEmpty() && newComments.isNotEmpty() && allItems[allItems.size - 1].id == newComments[0].id) {
            for (i in 1 until newComments.size) {
                toAdd.add(newComments[i])
            }
        } else {
            toAdd.addAll(newComments)
        }

        duplicatesIdMap.addAll(newComments.map { it.id })

        // allItems gets the full page before any trimming or folding, so later expands can still
        // find those comments.
        allItems.addAll(toAdd)

        // The three filters run in this order, and each may empty toAdd. Trimming runs first, then
        // absorption into collapsed ancestors, then folding of hidden comments.
        removeOverflowComments(toAdd)
        if (toAdd.isEmpty()) {
            return
        }

        // The chain starts from the first new comment's parent, so only a leading run of replies
        // is absorbed.
        val hidedComments = findHidedParents(toAdd[0].parentId)
        removeHidedComments(toAdd, hidedComments)
        if (toAdd.isEmpty()) {
            return
        }

        val lastMoreComment = getLastNotClosedMoreGroup()
        // Hidden comments at the start of the page can extend the trailing "more" row instead of
        // creating a new one.
        removeHatedComments(toAdd, lastMoreComment)
        if (toAdd.isEmpty()) {
            if (lastMoreComment != null) {
                // The trailing "more" row may have grown, so it is rebound.
                notifyItemChanged(toNotifyPosition(lastItemIndex))
            }
            return
        }

        addAll(toAdd)
        notifyItemChanged(toNotifyPosition(lastItemIndex))
    }

    /**
     * Replaces the visible list directly, without trimming or folding, and resets the duplicate
     * set to these ids. allItems is unchanged.
     */
    fun addItemsWithNoDuplicates(newComments: ArrayList<Comment>?) {
        if (newComments.isNullOrEmpty()) {
            return
        }

        duplicatesIdMap.clear()
        duplicatesIdMap.addAll(newComments.map { it.id })
        animateTo(newComments)
    }

    /**
     * Replaces everything. allItems gets a copy of the contents first. The passed list is then
     * trimmed and folded in place and shown. The duplicate set is rebuilt from allItems, so
     * trimmed comments still count as known.
     */
    fun animateToAllItems(items: ArrayList<Comment>, maxDepth: Int) {
        allItems.clear()
        allItems.addAll(items)

        this.maxDepth = maxDepth
        this.removeOverflowComments(items)
        removeHatedComments(items)
        animateTo(items)

        duplicatesIdMap.clear()
        duplicatesIdMap.addAll(allItems.map { it.id })
    }

    fun startLoading() {
        if (isLoading) {
            return
        }

        // The flag is set first, so loadingItemPosition already points at the new last row.
        isLoading = true
        notifyItemInserted(loadingItemPosition)
    }

    fun stopLoading() {
        if (!isLoading) {
            return
        }

        // Notifies before clearing the flag, because loadingItemPosition is -1 once isLoading is
        // false.
        notifyItemRemoved(loadingItemPosition)
        isLoading = false
    }

    override fun getItemCount(): Int = super.getItemCount() + if (isLoading) 1 else 0

    /**
     * The last adapter position while loading, otherwise -1.
     */
    private val loadingItemPosition: Int get() = if (isLoading) getItemCount() - 1 else -1

    /**
     * The loader is checked before the header, so the last position is always the loader while
     * loading. Story comments take precedence over "more" rows.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isLoading && position == loadingItemPosition) {
            TYPE_LOADING
        } else if (position == 0) {
            -1
        } else if (getItem(toItemsPosition(position)) is Comment && (getItem(toItemsPosition(position)) as Comment).isComStory) {
            TYPE_COM_STORY
        } else if (getItem(toItemsPosition(position)) is Comment && (getItem(toItemsPosition(position)) as Comment).isMore) {
            TYPE_MORE
        } else {
            TYPE_COMMENT
        }
    }

    /**
     * Placeholder and loader rows are never passed to super for binding. Overflow flags are set on
     * the Comment before binding so the holder sees them.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemPosition = toItemsPosition(position)
        if (getItemViewType(position) != 3 && getItemViewType(
                position
            ) != TYPE_LOADING
        ) {
            if (itemPosition > 0) {
                val prev = getItem(toItemsPosition(position - 1)) as Comment?
                val current = getItem(itemPosition) as Comment?
                if (current != null) {
                    if (prev != null && overflow.level > 0) {
                        // For example, with overflow.level 4 and max 2, a previous level of 3
                        // qualifies because 3 is less than 4 and 3 % 4 equals 3. A previous level
                        // of 9 also qualifies, because 9 % 4 is 1 and 1 % 2 equals max - 1. In
                        // both cases the current row must be deeper than the previous one.
                        val prevOpened = prev.getLevel() % overflow.level
                        current.setStartOverflow((prev.getLevel() >= overflow.level && prevOpened % overflow.max == overflow.max - 1 || prev.getLevel() < overflow.level && prevOpened == overflow.level - 1) && current.getLevel() > prev.getLevel())
                    }

                    // Not computed for the last item, which keeps its earlier end flag.
                    if (itemPosition < items.size - 1) {
                        val next = getItem(toItemsPosition(position + 1)) as Comment?
                        if (next != null) {
                            // The end flag is set when the current row is at overflow.level or
                            // deeper and the next row is shallower than overflow.level.
                            current.setEndOverflow(current.getLevel() >= overflow.level && next.getLevel() < overflow.level)
                        }
                    }
                }
            }

            super.onBindViewHolder(holder, position)
        }
    }

    /**
     * isNeedShowUnderPostAd and globalInfo are read only when a holder is created. Comment holders
     * get the header as a Post when it is one.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            TYPE_LOADING -> {
                return LoadingHolder(parent)
            }

            -1 -> {
                // The header row shows the post in DETAILS mode with the post and community
                // listeners.
                val holder = PostCommentsHolder(
                    parent = parent,
                    commentId = commentId,
                    pool = null,
                    widgetStateListener = null,
                    clickListener = onPostClickListener,
                    mode = PostHolder.PostMode.DETAILS,
                    listener = actionsListener,
                    showBanner = isNeedShowUnderPostAd,
                    onUpdate = {
                        onUpdate()
                    }
                )
                holder.itemView.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.background
                    )
                )
                return holder
            }

            TYPE_COM_STORY -> {
                return ComStoryHolder(
                        parent = parent,
                        overflow = overflow,
                        post = if (header is Post) header as Post? else null,
                        showStoryButton = true,
                        isPost = true
                    )
                    .setGlobalInfo(globalInfo)
            }

            TYPE_MORE -> {
                return MoreCommentsHolder(parent, overflow, moreEvents)
            }

            // An empty View with nothing bound to it.
            3 -> {
                return BaseHolder<Any>(View(context))
            }

            TYPE_COMMENT -> {
                return CommentHolder(
                    ItemCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false).root,
                    overflow = overflow,
                    itemClickListener = itemClickListener,
                    post = if (header is Post) header as Post? else null,
                    isPost = true
                    )
                    .setGlobalInfo(globalInfo)
            }
        }

        // Unknown view types fall back to a regular comment holder.
        return CommentHolder(
            ItemCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false).root,
            overflow = overflow,
            itemClickListener = itemClickListener,
            post = if (header is Post) header as Post? else null,
            isPost = true
            )
            .setGlobalInfo(globalInfo)
    }
}

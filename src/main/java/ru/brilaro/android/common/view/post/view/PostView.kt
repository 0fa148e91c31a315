/*
 * Shows one post as a compound view, with the header, title, tags, content blocks, author row,
 * footer and rating all reached through a single inflated binding. Assigning postItem stores it
 * and re-renders every child from it. onFinishInflate wires the listeners and list managers once,
 * and those listeners read postItem and the lambda properties at tap time, so they act on the
 * current post and handlers. Callback setters forward straight to the child views, so callers may
 * set them before or after postItem.
 */
package ru.brilaro.android.common.view.post.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import ru.brilaro.android.R
import ru.brilaro.android.common.adapters.tag.TagListAdapter
import ru.brilaro.android.common.android.loadCircularPlaceholderRes
import ru.brilaro.android.common.android.loadImageWithPlaceholderRes
import ru.brilaro.android.common.view.post.presentation.items.PostBlockItem
import ru.brilaro.android.common.view.post.presentation.items.PostItem
import ru.brilaro.android.common.view.post.view.post_blocks.PostBlockListAdapter
import ru.brilaro.android.databinding.ViewPostNewBinding
import ru.brilaro.android.feature.community.CommunityView
import ru.brilaro.android.feature.post_footer.PostFooterView
import ru.brilaro.android.feature.post_rate.PostRateView
import ru.brilaro.android.utils.AppUtils

class PostView : ConstraintLayout {

    /**
     * The delegate creates the binding on first access, and every child view in this class is
     * reached through it.
     */
    private val binding: ViewPostNewBinding by viewBinding(CreateMethod.INFLATE, false)

    /**
     * Any assignment, even of the same item, triggers a full renderPost. Assigning null stores
     * null but leaves the previous content on screen, because renderPost returns early.
     */
    var postItem: PostItem? = null
        set(value) {
            field = value
            renderPost()
        }

    var communityCallback: CommunityView.CommunityCallback?
        get() {
            binding.postCommunity.callback
            return null
        }
        set(value) {
            binding.postCommunity.callback = value
        }

    /**
     * Both accessors delegate to the footer child, so this view keeps no copy of the callback.
     */
    var footerCallback: PostFooterView.Callback?
        get() {
            return binding.postFooter.callback
        }
        set(value) {
            binding.postFooter.callback = value
        }

    var rateCallback: PostRateView.PostRateCallback?
        get() {
            return binding.postRateView.callback
        }
        set(value) {
            binding.postRateView.callback = value
        }

    /**
     * Receives the author name rather than an id.
     */
    var onUserClick: (String) -> Unit = {}

    var onCommunityClick: (String) -> Unit = {}

    /**
     * Receives postItem.parentPostId and is invoked only from the title's touch listener when its
     * end drawable is tapped.
     */
    var onParentPostClick: (Int) -> Unit = {}

    /**
     * Receives the post id, or -1 when no post has been set.
     */
    var onTitleClick: (Int) -> Unit = {}

    var onTagClick: (String) -> Unit = {}

    var onMediaClick: (PostBlockItem) -> Unit = {}

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Inflation from XML calls this once. A PostView built in code without inflation gets none of
     * this wiring unless the method is called.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.apply {
            // Passes an empty string when no post is set or it has no link, so the handler must
            // accept "".
            communityClickZone.setOnClickListener { onCommunityClick.invoke(postItem?.communityLink ?: "") }
            // User taps are ignored until a post exists.
            userClickZone.setOnClickListener { postItem?.let { onUserClick.invoke(it.authorName) } }
            postTitle.setOnClickListener { onTitleClick.invoke(postItem?.id ?: -1) }

            // A tap on the title's right drawable opens the parent post
            postTitle.setOnTouchListener(object: View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    event?.let { event ->
                        if (event.action == MotionEvent.ACTION_UP) {
                            // With no end drawable (renderPost clears it for posts without a
                            // parent), the touch falls through so the normal title click can run.
                            postTitle.compoundDrawables[2] ?: return false

                            // The tap counts as hitting the end drawable when its X in the title is
                            // within the drawable's width left of the right padding; with width
                            // 1000, paddingRight 16 and drawable width 48, that means x >= 936.
                            if (event.x >= postTitle.width - postTitle.paddingRight - postTitle.compoundDrawables[2].bounds.width()) {
                                postItem?.let { postItem ->
                                    onParentPostClick.invoke(postItem.parentPostId)
                                }
                                // Consuming ACTION_UP keeps the title's own click listener from
                                // also firing for this tap.
                                return true
                            }
                        }
                    }

                    // Returning false for every other event lets TextView's own handling,
                    // including the click on postTitle, proceed.
                    return false
                }
            })

            // Tags are laid out left to right and wrap onto new lines when a row is full.
            postTags.layoutManager = FlexboxLayoutManager(context).apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
            }
            postTags.itemAnimator = DefaultItemAnimator()
            // The tapped tag string is forwarded to onTagClick, which is read at tap time so later
            // reassignments take effect.
            postTags.adapter = TagListAdapter { onTagClick.invoke(it) }

            postBlockList.layoutManager = LinearLayoutManager(context).apply {
                orientation = RecyclerView.VERTICAL
            }
            postBlockList.itemAnimator = DefaultItemAnimator()
            val itemDecor = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            val drawable = ContextCompat.getDrawable(context, R.drawable.divider_transparent_6)
            // If the divider drawable fails to load, the decoration keeps its default divider.
            if (drawable != null) {
                itemDecor.setDrawable(drawable)
            }
            postBlockList.addItemDecoration(itemDecor)
            // renderPost installs a new PostBlockListAdapter on each render, replacing this one.
            postBlockList.adapter = PostBlockListAdapter()
        }
    }

    private fun renderPost() {
        val post = postItem ?: return
        binding.apply {
            postCommunity.renderModel(post.communityRenderModel)
            postFooter.renderModel(post.footerRenderModel)
            postRateView.renderModel(post.rateRenderModel)

            // HTML markup in the title becomes styled text, and surrounding whitespace is trimmed.
            postTitle.text = AppUtils.fromHtml(post.title).trim()
            // The end drawable set here is what the touch listener tests for, so clearing it
            // disables the parent-post tap.
            if (post.hasParentPost) {
                val icon = ContextCompat.getDrawable(context, R.drawable.ic_react_comment)
                binding.postTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
            } else {
                binding.postTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }

            (postTags.adapter as? TagListAdapter)?.submitList(post.tags)

            val itemDecor = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            val drawable = ContextCompat.getDrawable(context, R.drawable.divider_transparent_6)
            if (drawable != null) {
                itemDecor.setDrawable(drawable)
            }
            // The list keeps one divider across renders (onFinishInflate adds it), so spacing stays the same.
            if (postBlockList.itemDecorationCount == 0) postBlockList.addItemDecoration(itemDecor)
            // A fresh adapter is created per render; its first handler is a no-op and its second
            // forwards media taps to onMediaClick.
            postBlockList.adapter = PostBlockListAdapter(
                {},
                { onMediaClick.invoke(it) }
            )
            (postBlockList.adapter as? PostBlockListAdapter)?.submitList(post.postBlocks)

            postAuthorName.text = post.authorName
            postAuthorAvatar.loadCircularPlaceholderRes(post.authorAvatar, R.drawable.avatar_default)

            // This runs after the footer's renderModel, so it takes precedence over any text
            // renderModel put in this field; the same holds for the rating below.
            postFooter.binding.commentsCount.text = post.commentCount

            postRateView.binding.postRating.text = post.rating

            // The community avatar is hidden when the community name is empty, yet its image is
            // still loaded below.
            postCommunityAvatar.isVisible = post.communityName.isNotEmpty()
            postCommunityName.text = AppUtils.fromHtml(post.communityName).trim()
            postCommunityAvatar.loadImageWithPlaceholderRes(post.communityAvatar, R.drawable.community_avatar_default)
        }
    }
}

/*
 * Binds one Post into the row and wires its clicks. The constructor sets up two nested lists, the
 * post's blocks and a horizontal tag row, and gives mode and the click listener to the footer's
 * actions view. update rebinds everything, while update with payloads rebinds only the header or
 * footer. Whether a long body is open is kept on the Post (isExpand) and in llData's state, and
 * after binding only setExpanded changes it. Subscription and pin requests go to the server with
 * callbacks, and the pin callback posts its result onto itemView.
 */
package ru.brilaro.android.adapters.holders

import android.app.Activity
import android.graphics.Point
import android.graphics.Rect
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briletec.adapters.BaseHolder
import com.briletec.utils.UrlUtils
import java.io.IOException
import java.util.Date
import ru.brilaro.android.R
import ru.brilaro.android.adapters.PostItemsAdapter
import ru.brilaro.android.adapters.PostsAdapter
import ru.brilaro.android.adapters.SmallTagsAdapter
import ru.brilaro.android.adapters.TextSubmitListener
import ru.brilaro.android.clickhouse.PostTransitionType
import ru.brilaro.android.common.android.ViewUtils
import ru.brilaro.android.controls.ExpandableLinearLayout
import ru.brilaro.android.controls.PostActionsView
import ru.brilaro.android.feature.main.MainActivity
import ru.brilaro.android.model.Search
import ru.brilaro.android.model.post.Post
import ru.brilaro.android.model.post.PostCarouselItem
import ru.brilaro.android.model.post.PostImageItem
import ru.brilaro.android.model.post.PostItem
import ru.brilaro.android.model.post.PostTag
import ru.brilaro.android.model.profile.Action
import ru.brilaro.android.screens.CommentPayload
import ru.brilaro.android.screens.CommunityActivity
import ru.brilaro.android.screens.PostActivity
import ru.brilaro.android.screens.SearchActivity
import ru.brilaro.android.screens.media.GifViewerActivity
import ru.brilaro.android.screens.media.ImagesViewerActivity
import ru.brilaro.android.server.BrilaroApi
import ru.brilaro.android.server.BrilaroServerApi
import ru.brilaro.android.utils.AppUtils
import ru.brilaro.android.utils.DeepLinkRouter
import ru.brilaro.android.utils.ImageRequest
import ru.brilaro.android.utils.MediaUtils
import jsonrpc.ApiResponse
import jsonrpc.ApiResponseCallback

/**
 * One post of a feed (or the post on top of its comments, in DETAILS mode): author and community
 * header, title, the post's blocks in a collapsible body, tags and the actions footer (rating,
 * comments, save, share). A long post shows collapsed until its expand button is tapped.
 */
open class PostHolder @JvmOverloads constructor(
    parent: ViewGroup,
    pool: RecyclerView.RecycledViewPool?,
    private val widgetStateListener: PostsAdapter.WidgetStateListener?,
    val onPostClickListener: PostClickListener?,
    val mode: PostMode,
    private val isFromMyPosts: Boolean = false,
    @LayoutRes layoutId: Int = R.layout.item_post,
    private val onUpdate: (Int) -> Unit
) : BaseHolder<Post>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

    /**
     * Only NORMAL lets the body collapse. PREVIEW hides the subscribe and actions buttons and,
     * like DETAILS, leaves the title inert. COM_STORY shows the full body while its title still
     * opens the post.
     */
    enum class PostMode { NORMAL, PREVIEW, DETAILS, COM_STORY }

    /**
     * onAuthRequired comes from the subscribe button when signed out, onPostOpen from the title,
     * the hide, save and delete calls from the actions menu, and onRefresh after a pin change. The
     * footer view gets the same listener.
     */
    interface PostClickListener {
        fun onAuthRequired(post: Post?)
        fun onExpandChanged(userId: Int, isExpend: Boolean)
        fun onPostOpen(post: Post?, postAt: PostTransitionType?, voteType: Int)
        fun onHidePost(post: Post?)
        fun onSavePost(post: Post?)
        fun onDeletePost(post: Post?)
        fun onRefresh()
    }

    /**
     * needRefresh lives in the companion, so one flag is shared by all holders.
     */
    companion object {
        /** Set when a post's place in its author's profile changed; the profile feed reloads on resume. */
        var needRefresh = false

        /**
         * Item ids of the actions popup. showMenu adds items under these ids and switches on the
         * same values, so they must stay distinct.
         */
        private const val MENU_PIN = 1
        private const val MENU_UNPIN = 2
        private const val MENU_HIDE_IN_PROFILE = 3
        private const val MENU_UNHIDE_IN_PROFILE = 4
        private const val MENU_BLOCK_AUTHOR = 5
    }

    private val ivAvatar: ImageView = itemView.findViewById(R.id.iv_avatar)
    private val tvUserName: TextView = itemView.findViewById(R.id.tv_user_name)
    private val tvTimeAgo: TextView = itemView.findViewById(R.id.tv_time_ago)
    private val ivNote: View = itemView.findViewById(R.id.iv_note)
    private val btnUserSubscribe: View = itemView.findViewById(R.id.btn_user_subscribe)
    val ivUserSubscribe: ImageView = itemView.findViewById(R.id.iv_user_subscribe)
    val progressBarSubscribe: ProgressBar = itemView.findViewById(R.id.progress_bar_subscribe)
    private val ivCommunityAvatar: ImageView = itemView.findViewById(R.id.iv_community_avatar)
    private val tvCommunity: TextView = itemView.findViewById(R.id.tv_community)
    private val communityClickZone: View = itemView.findViewById(R.id.community_click_zone)
    private val userClickZone: View = itemView.findViewById(R.id.user_click_zone)
    private val btnActions: View = itemView.findViewById(R.id.btn_actions)
    private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    private val tvNsfw: View = itemView.findViewById(R.id.tv_nsfw)
    private val ivPostHiddenInProfile: View = itemView.findViewById(R.id.iv_post_hidden_in_profile)
    private val containerPinned: View = itemView.findViewById(R.id.container_pinned)
    /**
     * Clips the blocks to a preview height when collapsed. Its state, e.g. MINIMIZE or MAXIMIZE,
     * is what isExpanded and setExpanded read.
     */
    private val llData: ExpandableLinearLayout = itemView.findViewById(R.id.ll_data)
    private val rvItems: RecyclerView = itemView.findViewById(R.id.rv_items)
    /**
     * The expand button, visible only while the body is collapsed.
     */
    private val clExpand: View = itemView.findViewById(R.id.cl_expand)
    /**
     * Counts of photos, videos and votes left out of the collapsed preview; each is hidden when
     * zero.
     */
    private val tvPhotos: TextView = itemView.findViewById(R.id.tv_photos)
    private val tvVideos: TextView = itemView.findViewById(R.id.tv_videos)
    private val tvVotes: TextView = itemView.findViewById(R.id.tv_votes)
    private val rvTags: RecyclerView = itemView.findViewById(R.id.rv_tags)
    private val actionsView: PostActionsView = itemView.findViewById(R.id.actions_view)

    private val itemsAdapter: PostItemsAdapter
    private val tagsAdapter = SmallTagsAdapter(context, ArrayList())

    /** Screen bounds of the author's avatar, for the transition into the profile. */
    val avatarBounds: Rect
        get() = Rect().also { ivAvatar.getGlobalVisibleRect(it) }

    /** Screen position of the title. */
    val titlePosition: Point
        get() = ViewUtils.getScreenLocation(tvTitle)

    val isExpanded: Boolean
        get() = llData.state == ExpandableLinearLayout.ExpandState.MAXIMIZE

    /** Full height of the post's body, as measured for the feed. */
    val postHeight: Int
        get() = item?.getViewData(context)?.postHeight ?: 0

    init {
        // A tap on a block opens its media. The trailing lambda reports the bound post's id to
        // onUpdate and does nothing before a post is bound.
        itemsAdapter = PostItemsAdapter(context, mode, object : PostItemHolder.OnItemClickListener {
            override fun onItemClick(item: PostItem, view: View?, position: Int) = openMedia(item)

            // Ignored when no post is bound or there is no action. For a company post whose link
            // carries data-link-hash, a click statistic is sent first. Every action then goes to
            // DeepLinkRouter with the post's advert flags and storyData.
            override fun onItemAction(item: PostItem, action: String?, params: Map<String, String>) {
                val post = this@PostHolder.item ?: return
                if (action == null) return
                val linkHash = params["data-link-hash"]
                if (post.isCompany && linkHash != null) {
                    BrilaroApi.sendClickStat(post.id, BrilaroApi.AdvertEventType.CLICK, post.isHot, mode == PostMode.DETAILS, linkHash, PostHolderNoOpListener())
                }
                DeepLinkRouter.handleLinkClick(context, action, post.isCustomAdvert, post.isCompany, post.storyData)
            }
        }) { item?.let { onUpdate(it.id) } }
        rvItems.layoutManager = LinearLayoutManager(context)
        rvItems.isNestedScrollingEnabled = false
        // With a shared pool, block holders are reused across posts; a null pool keeps this list's
        // own.
        pool?.let { rvItems.setRecycledViewPool(it) }
        rvItems.adapter = itemsAdapter

        rvTags.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rvTags.adapter = tagsAdapter
        // A tag tap opens search for that tag, but only when the context is an Activity.
        tagsAdapter.tagClickListener = TextSubmitListener { tag ->
            (context as? Activity)?.let { SearchActivity.show(it, Search(1, tag), -1) }
        }

        actionsView.mode = mode
        actionsView.setPostClickListener(onPostClickListener)

        // Relays each step of llData's expand animation, with this holder, to the widget listener.
        llData.addExpandProgressListener { progress -> widgetStateListener?.onWidgetProgressChanged(this, progress) }
        // This button only expands; collapsing goes through collapse().
        clExpand.setOnClickListener { setExpanded(true) }

        tvTitle.setOnClickListener { openPost() }
        // The header zone and the avatar both open the author's profile by user name. These clicks
        // do nothing before a post is bound.
        userClickZone.setOnClickListener { item?.let { MainActivity.startProfile(context, it.userName) } }
        ivAvatar.setOnClickListener { item?.let { MainActivity.startProfile(context, it.userName) } }
        communityClickZone.setOnClickListener { item?.communityLink?.let { CommunityActivity.show(context, it) } }
        btnUserSubscribe.setOnClickListener { toggleUserSubscription() }
        btnActions.setOnClickListener { showMenu(it) }
    }

    /**
     * A null post stops right after super.update, leaving the views as they were.
     */
    override fun update(post: Post?) {
        super.update(post)
        if (post == null) return
        bindHeader(post)
        tvTitle.text = post.storyTitle
        tvNsfw.visibility = if (post.isAdult) View.VISIBLE else View.GONE
        // The hidden and pinned badges appear only in the user's own posts list. Comparing with
        // true makes a null flag count as false.
        ivPostHiddenInProfile.visibility = if (isFromMyPosts && post.isHiddenInProfile == true) View.VISIBLE else View.GONE
        containerPinned.visibility = if (isFromMyPosts && post.isPinnedInProfile == true) View.VISIBLE else View.GONE

        // A null tag list binds as empty, which hides the tag row.
        val tags = post.tags ?: ArrayList()
        tagsAdapter.post = post
        tagsAdapter.clear()
        tagsAdapter.addAll(tags.map { PostTag(it) })
        rvTags.visibility = if (tags.isEmpty()) View.GONE else View.VISIBLE

        bindBody(post)
        actionsView.setModel(post)
    }

    /**
     * Without a post or payloads, this falls back to a full update. For example, [HEADER, FOOTER]
     * runs bindHeader, then setModel. Any other payload switches to a full update and ends the
     * loop.
     */
    override fun update(post: Post?, payloads: MutableList<Any>?) {
        if (post == null || payloads.isNullOrEmpty()) return update(post)
        super.update(post, payloads)
        for (payload in payloads) {
            when (payload) {
                CommentPayload.HEADER -> bindHeader(post)
                CommentPayload.FOOTER -> actionsView.setModel(post)
                else -> return update(post)
            }
        }
    }

    fun updateSubscribeUserIcons(isInSubs: Boolean) {
        ivUserSubscribe.setImageResource(if (isInSubs) R.drawable.ic_subscription_less else R.drawable.ic_subscription_add)
    }

    /** Collapses an expanded long post back to its preview height. */
    fun collapse() = setExpanded(false)

    private fun bindHeader(post: Post) {
        MediaUtils.load(ImageRequest.create(ivAvatar, post.userAvatarUrl).circleCrop().placeholderRes(R.drawable.ic_avatar_placeholder).build())
        tvUserName.text = post.userName
        tvTimeAgo.text = AppUtils.createDatePickerConfig(UrlUtils.parseDate(post.storyTime), Date()).format(context, 1, 1)
        ivNote.visibility = if (post.isHasUserNote) View.VISIBLE else View.GONE

        val own = post.userId == AppUtils.getUserId()
        // There is no subscribe button on the user's own posts or in PREVIEW.
        btnUserSubscribe.visibility = if (own || mode == PostMode.PREVIEW) View.GONE else View.VISIBLE
        // The spinner is reset on every bind, so a recycled row does not keep one from another
        // post.
        progressBarSubscribe.visibility = View.GONE
        updateSubscribeUserIcons(post.isUserInSubs)

        val community = post.communityInfo
        // The three community views show and hide together. Text and avatar load only when
        // communityInfo exists.
        val inCommunity = community != null
        tvCommunity.visibility = if (inCommunity) View.VISIBLE else View.GONE
        ivCommunityAvatar.visibility = if (inCommunity) View.VISIBLE else View.GONE
        communityClickZone.visibility = if (inCommunity) View.VISIBLE else View.GONE
        if (community != null) {
            tvCommunity.text = post.buildCommunity(context)
            MediaUtils.load(ImageRequest.create(ivCommunityAvatar, post.communityAvatar).circleCrop().placeholderRes(R.drawable.ic_community_placeholder).build())
        }
        btnActions.visibility = if (mode == PostMode.PREVIEW) View.GONE else View.VISIBLE
    }

    private fun bindBody(post: Post) {
        val viewData = post.getViewData(context)
        // The whole body shows when the mode is not NORMAL, the post is already expanded, or its
        // height is unmeasured (0 or less).
        val full = mode != PostMode.NORMAL || post.isExpand || viewData.postHeight <= 0
        itemsAdapter.clear()
        // -1 lifts the limit, as in setExpanded. For example, a collapsed NORMAL post with
        // postHeight 900 and visibleCount 3 gets 3; with visibleCount 0 it gets -1.
        itemsAdapter.maxCount = if (full || viewData.visibleCount <= 0) -1 else viewData.visibleCount
        itemsAdapter.post = post

        val params = llData.layoutParams
        // Without a collapsible body, llData wraps its content and the expand button hides. The
        // hidden counts are not rebound, since the method returns here.
        if (mode != PostMode.NORMAL || viewData.postHeight <= 0) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            llData.layoutParams = params
            clExpand.visibility = View.GONE
            return
        }
        // configure gets the saved expansion and the measured height. The button shows only if
        // llData ends up in MINIMIZE.
        llData.configure(post.isExpand, viewData.postHeight, 0)
        val collapsed = llData.state == ExpandableLinearLayout.ExpandState.MINIMIZE
        clExpand.visibility = if (collapsed) View.VISIBLE else View.GONE
        bindHiddenCount(tvPhotos, viewData.hidedImages)
        bindHiddenCount(tvVideos, viewData.hidedVideos)
        bindHiddenCount(tvVotes, viewData.hidedVotes)
    }

    /**
     * For example, 2 shows as 2; 0 or a negative count hides the view.
     */
    private fun bindHiddenCount(view: TextView, count: Int) {
        view.text = count.toString()
        view.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    /**
     * Does nothing without a post, for a NOT_EXPANDABLE body, or when the post already has that
     * state, so the listener hears each change once. Writing to the Post lets a later bind restore
     * it. Expanding lifts maxCount and refreshes the blocks before animating, so the hidden blocks
     * exist as the layout grows. Collapsing keeps every block and lets llData clip them.
     */
    private fun setExpanded(expand: Boolean) {
        val post = item ?: return
        if (llData.state == ExpandableLinearLayout.ExpandState.NOT_EXPANDABLE || post.isExpand == expand) return
        post.isExpand = expand
        widgetStateListener?.onWidgetStateChanged(this, expand)
        if (expand) {
            itemsAdapter.maxCount = -1
            itemsAdapter.notifyDataSetChanged()
        }
        clExpand.visibility = if (expand) View.GONE else View.VISIBLE
        llData.animateToState(expand)
    }

    /**
     * In DETAILS or PREVIEW, the title does nothing. Otherwise the listener hears of the open,
     * with TITLE and -1, before PostActivity starts.
     */
    private fun openPost() {
        val post = item ?: return
        if (mode == PostMode.DETAILS || mode == PostMode.PREVIEW) return
        onPostClickListener?.onPostOpen(post, PostTransitionType.TITLE, -1)
        PostActivity.show(context, post, false)
    }

    /**
     * Needs a bound post and an Activity context. Viewers open in PREVIEW for a preview row and in
     * DETAILS otherwise. A carousel opens at its first image and does nothing without data or
     * images. An image with an advertUrl opens that URL instead. A GIF gets this row's adapter
     * position.
     */
    private fun openMedia(postItem: PostItem) {
        val post = item ?: return
        val activity = context as? Activity ?: return
        val viewerMode = if (mode == PostMode.PREVIEW) PostMode.PREVIEW else PostMode.DETAILS
        when (postItem) {
            is PostCarouselItem -> {
                val data = postItem.data ?: return
                val first = data.carouselImages.firstOrNull() ?: return
                ImagesViewerActivity.show(activity, post, first.large, -1, viewerMode, true, postItem.id, data.title)
            }
            is PostImageItem -> when {
                !TextUtils.isEmpty(postItem.advertUrl) -> UrlUtils.openUrl(context, postItem.advertUrl)
                postItem.isGif -> GifViewerActivity.show(activity, post, postItem.data, viewerMode, bindingAdapterPosition, -1)
                else -> ImagesViewerActivity.show(activity, post, postItem.data.large, -1, viewerMode, false, "", "")
            }
        }
    }

    /**
     * A user id of -1 means signed out, so sign-in is asked for instead. Otherwise the action
     * follows the current state: a followed author gets REMOVE, any other author gets ADD.
     */
    private fun toggleUserSubscription() {
        val post = item ?: return
        if (AppUtils.getUserId() == -1) {
            onPostClickListener?.onAuthRequired(post)
            return
        }
        BrilaroServerApi.setUserSubscription(
            AppUtils.getUserId(), post.userId,
            if (post.isUserInSubs) Action.REMOVE else Action.ADD,
            PostHolderSubscribeUserListener(this, context)
        )
    }

    /**
     * Items appear only for permissions that are true, and blocking is never offered on the user's
     * own post. For example, another user's post with canProfilePin and isCanBlockAuthor shows two
     * items. With no items, no popup appears.
     */
    private fun showMenu(anchor: View) {
        val post = item ?: return
        val popup = PopupMenu(context, anchor)
        val menu = popup.menu
        if (post.canProfilePin == true) menu.add(Menu.NONE, MENU_PIN, Menu.NONE, R.string.post_menu_popup_profile_pin)
        if (post.canProfileUnpin == true) menu.add(Menu.NONE, MENU_UNPIN, Menu.NONE, R.string.post_menu_popup_profile_unpin)
        if (post.isCanHideInProfile == true) menu.add(Menu.NONE, MENU_HIDE_IN_PROFILE, Menu.NONE, R.string.post_menu_popup_profile_hide)
        if (post.isCanUnhideInProfile == true) menu.add(Menu.NONE, MENU_UNHIDE_IN_PROFILE, Menu.NONE, R.string.post_menu_popup_profile_unhide)
        if (post.isCanBlockAuthor && post.userId != AppUtils.getUserId()) menu.add(Menu.NONE, MENU_BLOCK_AUTHOR, Menu.NONE, R.string.hide_posts)
        if (menu.size() == 0) return
        popup.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                // Pin and unpin send the post id as a string.
                MENU_PIN -> BrilaroApi.pinProfileStory(post.id.toString(), pinCallback(post, true))
                MENU_UNPIN -> BrilaroApi.unpinProfileStory(post.id.toString(), pinCallback(post, false))
                MENU_HIDE_IN_PROFILE -> onPostClickListener?.onSavePost(post)
                MENU_UNHIDE_IN_PROFILE -> onPostClickListener?.onDeletePost(post)
                MENU_BLOCK_AUTHOR -> onPostClickListener?.onHidePost(post)
            }
            true
        }
        popup.show()
    }

    /** After a pin change the post's menu flips, and the profile list (here or on return) reloads. */
    private fun pinCallback(post: Post, pinned: Boolean) = object : ApiResponseCallback {
        // A response with an error changes nothing. The rest is posted to itemView, so it runs on
        // the main thread.
        override fun onResponse(response: ApiResponse) {
            if (response.error != null) return
            itemView.post {
                if (pinned) post.setCanProfileUnpin() else post.setCanProfilePin()
                needRefresh = true
                onPostClickListener?.onRefresh()
            }
        }

        // A network failure leaves the post's pin state as it was.
        override fun onFailure(e: IOException) {
        }
    }
}

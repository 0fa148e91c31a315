/*
 * Shows a paged, pull-to-refresh list of comments in one of three modes (comments the user
 * commented on, saved comments, or fresh comments filtered by type, search and author), and lets
 * the user reply through a writer view that lives in the parent fragment's layout. reloadComments
 * requests page 1 through getUserCommentsListener, which empties the adapter and then replaces
 * userCommentsData. Reaching the end of the list calls loadNextPage, whose listener appends to
 * both userCommentsData and the adapter. The adapter keeps a visible item list and a separate
 * allItems list, and the mutations here update both. Local broadcasts, registered only between
 * onResume and onPause, drive reloads, child loading, reply targeting and scrolling to the top.
 */
package ru.brilaro.android.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.briletec.adapters.RecyclerArrayAdapter
import com.briletec.controls.ProgressBar
import com.briletec.server.data.ApiResult
import com.briletec.server.ApiRequest
import com.briletec.utils.AnalyticsTracker
import com.briletec.utils.ViewUtils
import app.analytics.FeedType
import java.io.Serializable
import ru.brilaro.android.R
import ru.brilaro.android.adapters.PostAdapter
import ru.brilaro.android.adapters.UserCommentsAdapter
import ru.brilaro.android.adapters.holders.CommentHolder
import ru.brilaro.android.clickhouse.sendLeaveCommentEvent
import ru.brilaro.android.clickhouse.sendPageLoadEvent
import ru.brilaro.android.controls.WriterView
import ru.brilaro.android.decorations.CommentSideDecoration
import ru.brilaro.android.fragments.toolbar.SearchCallback
import ru.brilaro.android.model.EntityData
import ru.brilaro.android.model.comment.Comment
import ru.brilaro.android.model.comment.CommentData
import ru.brilaro.android.model.comment.CommentsData
import ru.brilaro.android.model.comment.CommentsState
import ru.brilaro.android.model.comment.FreshCommentType
import ru.brilaro.android.model.comment.OverflowInfo
import ru.brilaro.android.model.comment.PostState
import ru.brilaro.android.model.comment.UserCommentsData
import ru.brilaro.android.model.guide.GuideManager
import ru.brilaro.android.model.managers.Settings
import ru.brilaro.android.model.post.FooterItem
import ru.brilaro.android.screens.DrawerActivity
import ru.brilaro.android.screens.CommentPayload
import ru.brilaro.android.server.BrilaroCallListener
import ru.brilaro.android.server.BrilaroStatusCallListener
import ru.brilaro.android.server.BrilaroServerApi
import ru.brilaro.android.server.ErrorType
import ru.brilaro.android.server.ServerError
import ru.brilaro.android.utils.AppUtils
import ru.brilaro.android.utils.UiUtils

/**
 * Implements SearchCallback, so a toolbar can store the query with onSearchQueryChanged and then
 * start a fresh first page with onSearch.
 */
class UserCommentsFragment : Fragment(), SearchCallback {
    /**
     * Serializable so it can be stored in the arguments bundle under "mode". SAVED never gets a
     * writer view and builds the adapter with replying turned off. FRESH also reads a
     * FreshCommentType and refreshes the drawer counters after each successful load.
     */
    enum class Mode : Serializable {
        MY,
        SAVED,
        FRESH
    }

    private var mode: Mode? = null
    /**
     * Read from the arguments only in FRESH mode. The receivers compare it with the intent's
     * "type" extra, so only an instance whose type matches reacts. An intent without the extra
     * matches only an instance whose type is null.
     */
    private var type: FreshCommentType? = null
    /**
     * Passed to every page request together with author. It is saved and restored with the
     * instance state because newFreshInstance sets it on the field rather than in the arguments.
     */
    private var search: String? = null
    private var author: String? = null
    private var progressBar: ProgressBar? = null
    private var srlComments: SwipeRefreshLayout? = null
    private var rvComments: RecyclerView? = null
    private var wvComment: WriterView? = null
    /**
     * Both views are looked up in the parent fragment's view and used only by animateError. They
     * stay null when there is no parent view.
     */
    private var slowModeError: TextView? = null
    private var root: ViewGroup? = null
    /**
     * Saves and restores the adapter's allItems and visible lists across recreation.
     */
    private val commentsState: CommentsState =
        CommentsState()
    /**
     * Holds the accumulated server result. Null means nothing has loaded yet, which makes
     * onActivityCreated reload. Comparing data.size with totalComments decides whether another
     * page exists.
     */
    private var userCommentsData: UserCommentsData? = null
    private var adapter: UserCommentsAdapter? = null
    /**
     * True from the first-page onStart until onSuccess or onError. While set, scroll-end paging
     * and the onResume reload are both skipped.
     */
    private var refreshInProgress = false
    /**
     * Number of the last requested page, counted from 1. reloadComments resets it to 0 and
     * pre-increments, so it sends 1. loadNextPage pre-increments again, and a failed next page
     * decrements it back. For example, page 1 loaded, page 2 requested and failed leaves 1, so the
     * next attempt asks for 2 again.
     */
    private var page = 0
    /**
     * Forces a reload in onActivityCreated even when restored data exists. reloadComments clears
     * it.
     */
    private var needUpdate = false
    /**
     * When true, onSaveInstanceState stores all three progress flags as false, so a restored
     * instance starts without spinners.
     */
    private var isCustomSave = false
    /**
     * Saved and restored under "emptyMessage", and its image under "imageId".
     */
    private var emptyMessage: CharSequence? = ""
    private var emptyImageResId = 0
    /**
     * Any ACTION_UPDATE broadcast replaces the whole list with a fresh first page.
     */
    private val updateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            reloadComments()
        }
    }
    /**
     * Expects an "index" extra that is a position in the adapter's visible items; -1 or a missing
     * extra is ignored. The comment at that position is sent with the request, and
     * getChildrenCommentsListener reads it back from request.tag.
     */
    private val getChildrenCommentsReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val type: FreshCommentType? =
                if (intent.hasExtra("type")) intent.getSerializableExtra("type") as FreshCommentType? else null
            if (this@UserCommentsFragment.type != type) return
            val index = intent.getIntExtra("index", -1)
            if (index != -1 && adapter != null) {
                BrilaroServerApi.getCommentChildren(
                    Settings.getInstance().user.id,
                    adapter?.getItem(index) as Comment?,
                    getChildrenCommentsListener
                )
            }
        }
    }
    /**
     * Opens the shared writer to reply to the comment in the "comment" extra. If slow mode is on
     * and no comments remain available, it shows the slow-mode message instead. That check runs
     * before the type comparison, so any instance with a writer view shows the message.
     */
    private val setTargetCommentReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (wvComment == null) return

            val counters = Settings.getInstance().counters
            if (counters.isSlowMode && counters.availableComments == 0) {
                slowModeError?.let { it.text = Settings.getInstance().counters.slowModeError }
                animateError(true)
            } else {
                val type: FreshCommentType? =
                    if (intent.hasExtra("type")) intent.getSerializableExtra("type") as FreshCommentType? else null
                if (this@UserCommentsFragment.type != type) return
                // The writer view belongs to the parent and may be shared, so this fragment
                // rebinds its own send and close callbacks before targeting a comment.
                wvComment?.setFragment(this@UserCommentsFragment)
                wvComment?.setSendClickListener(sendClickListener)
                wvComment?.setCloseTargetRunnable(closeTargetRunnable)
                wvComment?.isLockState = false
                val comment = intent.getSerializableExtra("comment") as Comment?
                if (comment != null) {
                    // Marks the target comment by id in the adapter; closeTargetRunnable clears it
                    // by passing -1.
                    adapter?.setTargetComment(comment.id)
                    wvComment?.setTarget(comment)
                }
            }
        }
    }
    /**
     * Lets comment holders look up any comment by id in allItems, including comments that are not
     * currently visible. There is no post context in this list, so postState is always null.
     */
    private val globalInfo: CommentHolder.GlobalInfo = object : CommentHolder.GlobalInfo {
        override val postState: PostState?
            get() = null

        override fun getComment(commentId: Int): Comment? {
            val index = adapter?.indexAtAll(commentId) ?: -1
            return if (index != -1) adapter?.allItems?.get(index) else null
        }
    }
    /**
     * Closes the reply target. It clears the adapter mark, collapses the writer with setState
     * between an unlock and a relock, and hides the keyboard in a posted task so it runs after the
     * writer's current work. It is skipped while the activity is finishing.
     */
    private val closeTargetRunnable = Runnable {
        if (activity != null && activity!!.isFinishing) return@Runnable
        adapter?.setTargetComment(-1)
        wvComment?.isLockState = false
        wvComment?.setState(false, true)
        wvComment?.isLockState = true
        wvComment?.post(Runnable { ViewUtils.hideKeyboard(activity) })
    }
    private val scrollToStartReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only a visible fragment (userVisibleHint) with a non-empty list scrolls, so a
            // broadcast does not move lists in hidden pages.
            if (adapter != null && userVisibleHint && rvComments != null && !adapter!!.isEmpty) {
                rvComments?.scrollToPosition(0)
            }
        }
    }
    private val scrollItemListener: RecyclerArrayAdapter.OnScrollItemListener =
        object : RecyclerArrayAdapter.OnScrollItemListener {
            override fun onScrollStart(holder: RecyclerView.ViewHolder) {
                // Ignore
            }

            // Pages only when no first-page or next-page load is running; a running next page
            // shows as bottom progress alpha 1. With 20 of 45 comments loaded it requests the next
            // page. With 45 of 45 it removes the 50dp bottom padding reserved for the progress
            // footer.
            override fun onScrollEnd(holder: RecyclerView.ViewHolder) {
                if (refreshInProgress || isShowBottomProgress) return
                if (userCommentsData != null) {
                    if (userCommentsData!!.data.size < userCommentsData!!.totalComments) {
                        loadNextPage()
                    } else {
                        rvComments?.setPadding(0, 0, 0, 0)
                    }
                }
            }
        }
    private val refreshListener =
        SwipeRefreshLayout.OnRefreshListener { reloadComments() }
    /**
     * The first-page listener shared by all three modes. Its status-aware base class routes errors
     * through showError and showServerError below.
     */
    private val getUserCommentsListener: BrilaroStatusCallListener =
        object : BrilaroStatusCallListener(this@UserCommentsFragment, false) {
            override fun onPrepare(result: ApiResult) {
                super.onPrepare(result)
                // Runs prepare on the parsed UserCommentsData during the listener's prepare step,
                // before onSuccess reads the data.
                val data = result.getData(UserCommentsData::class.java)
                data?.prepare()
            }

            // Resets the view before the request: it clears and collapses the writer, empties the
            // list and removes any footer. The refresh spinner is switched on in a posted task,
            // and only if it is not already spinning, as happens after a pull gesture.
            override fun onStart() {
                super.onStart()
                if (wvComment != null) {
                    wvComment?.clear()
                    wvComment?.isLockState = false
                    wvComment?.setState(false, false)
                    wvComment?.isLockState = true
                }
                adapter?.animateTo(ArrayList())
                adapter?.setPostFooter(null)
                if (srlComments != null && !srlComments!!.isRefreshing) {
                    srlComments?.post { srlComments?.isRefreshing = true }
                }
                refreshInProgress = true
            }

            override fun onError(result: ApiResult) {
                super.onError(result)
                refreshInProgress = false
                srlComments?.let { it.isRefreshing = false }
            }

            // When items are already shown, the base class reports the error. For an empty list,
            // processServerError is used, and the showServerError override below puts the message
            // into the list footer.
            override fun showError(request: ApiRequest, result: ApiResult) {
                if (adapter != null && adapter?.getItems() != null && !adapter?.getItems()!!
                        .isEmpty()
                ) {
                    super.showError(request, result)
                } else {
                    processServerError(result)
                }
            }

            override fun showServerError(serverError: ServerError) {
                // Unknown errors show the generic comments_loading_error text. Other errors show
                // the server's own text. Both use the error's image.
                if (serverError.serverErrorType == ErrorType.Unknown) {
                    showFooterView(
                        getString(R.string.comments_loading_error),
                        serverError.imageResId
                    )
                } else {
                    showFooterView(serverError.text, serverError.imageResId)
                }
            }

            override fun onSuccess(result: ApiResult) {
                super.onSuccess(result)
                refreshInProgress = false
                srlComments?.let { it.isRefreshing = false }
                // Replaces rather than merges: the visible list animates to the new comments, and
                // allItems is cleared and refilled with the same comments.
                userCommentsData = result.getData(UserCommentsData::class.java)
                if (userCommentsData != null) {
                    adapter?.animateTo(userCommentsData!!.comments)
                    adapter?.allItems?.clear()
                    adapter?.allItems?.addAll(userCommentsData!!.comments)
                }
                // Shows the empty-state footer only when the loaded data is null or empty.
                showFooterView()
                if (mode == Mode.FRESH) {
                    DrawerActivity.updateCounters(context, true)
                }
            }
        }
    /**
     * Next-page listener. Unlike the first-page listener, it never clears the list; it appends.
     */
    private val getNextUserCommentsListener: BrilaroCallListener =
        object : BrilaroCallListener(this@UserCommentsFragment, false) {
            override fun onPrepare(result: ApiResult) {
                super.onPrepare(result)
                val data = result.getData(UserCommentsData::class.java)
                data?.prepare()
            }

            override fun onStart() {
                super.onStart()
                // Bottom progress is shown only under existing rows; an empty list keeps the
                // footer hidden.
                if (adapter?.getItems() != null && !adapter?.getItems()!!
                        .isEmpty()
                ) changeStateBottomProgress(true)
            }

            override fun onError(result: ApiResult) {
                super.onError(result)
                // Undoes the pre-increment from loadNextPage so the same page is requested again
                // on the next scroll end.
                page--
                changeStateBottomProgress(false)
            }

            override fun onSuccess(result: ApiResult) {
                super.onSuccess(result)
                changeStateBottomProgress(false)
                val data = result.getData(UserCommentsData::class.java)
                // A missing payload is treated as the end of the list, so the reserved bottom
                // space is removed.
                if (data == null || data.data == null) {
                    rvComments?.setPadding(0, 0, 0, 0)
                    return
                }
                // Appends the raw data and the comments, and adopts the latest totalComments so
                // the scroll-end check compares with the server's current total. For example, 20
                // loaded plus 20 new with a total now of 38 gives 40 of 38, which stops paging.
                if (userCommentsData != null) {
                    userCommentsData!!.data.addAll(data.data)
                    userCommentsData!!.comments.addAll(data.comments)
                    userCommentsData!!.totalComments = data.totalComments
                } else {
                    userCommentsData = data
                }
                // An empty page also removes the bottom padding, because nothing more will fill
                // it.
                if (data.comments == null || data.comments.isEmpty()) rvComments?.setPadding(
                    0,
                    0,
                    0,
                    0
                )
                // The new comments go to both the visible list and allItems so that lookups
                // through globalInfo find them.
                adapter?.addAll(data.comments)
                adapter?.allItems?.addAll(data.comments)
                if (mode == Mode.FRESH) {
                    DrawerActivity.updateCounters(context, true)
                }
            }
        }
    private val getChildrenCommentsListener: BrilaroCallListener =
        object : BrilaroCallListener(this@UserCommentsFragment, false) {
            // The comment's loading flag is reset and its row redrawn, so the expand control works
            // again after a failure.
            override fun onError(request: ApiRequest, result: ApiResult) {
                super.onError(request, result)
                val comment = (request.tag as Comment)
                comment.isLoadChildren = false
                var position =
                    adapter?.let { it.items?.indexOf(comment) } ?: -1
                if (position != -1) {
                    adapter?.let { it.notifyItemChanged(position) }
                }
            }

            override fun onSuccess(request: ApiRequest, result: ApiResult) {
                super.onSuccess(request, result)
                val comment = (request.tag as Comment)
                var groupPosition =
                    adapter?.indexAtInGroup(comment.id, comment.groupId) ?: -1
                if (groupPosition == -1) return
                val groupPostItem =
                    adapter?.getItem(groupPosition) as Comment?
                rvComments?.postDelayed(Runnable {
                    if (activity != null && !activity!!.isFinishing) {
                        comment.isLoadChildren = false
                    }
                }, 200)
                comment.setHasChildren(false)
                val commentsData = result.getData(CommentsData::class.java)
                // Links the fetched children into the group item and expands it. The children are
                // then inserted right after the group row in the visible list, but after the
                // requesting comment in allItems.
                UserCommentsData.buildChildren(groupPostItem, commentsData.comments)
                groupPostItem?.isExpand = true
                adapter?.notifyItemChanged(groupPosition)
                adapter?.addAll(groupPosition + 1, commentsData.comments)
                val index =
                    adapter?.allItems?.indexOf(comment) ?: -1
                if (index != -1) {
                    adapter?.allItems?.addAll(index + 1, commentsData.comments)
                }
            }
        }
    /**
     * Sends only when there is HTML text or at least one image, and only when the writer has a
     * target comment. It logs a create_comment analytics event with the story id, then posts the
     * reply together with the writer's plain-text flag.
     */
    private val sendClickListener = View.OnClickListener {
        val html = wvComment?.html
        val images = wvComment?.images
        if (!TextUtils.isEmpty(html) || images != null && images.size > 0) {
            val comment = wvComment?.comment
            if (comment == null) return@OnClickListener
            AnalyticsTracker.logEvent(
                "create_comment",
                "post_id",
                comment.storyId.toString()
            )
            BrilaroServerApi.createComment(
                AppUtils.getUserId(),
                comment.storyId,
                html,
                comment,
                images,
                wvComment!!.isPlainText,
                createCommentBrilaroCallListener
            )
        }
    }
    /**
     * The writer is disabled for the duration of the request and re-enabled on both success and
     * error, which prevents double sends.
     */
    private val createCommentBrilaroCallListener: BrilaroCallListener =
        object : BrilaroCallListener(this@UserCommentsFragment, false) {
            override fun onError(request: ApiRequest, result: ApiResult) {
                super.onError(request, result)
                wvComment?.setEnabled(true)
            }

            override fun onStart(request: ApiRequest) {
                super.onStart(request)
                wvComment?.setEnabled(false)
            }

            override fun onSuccess(request: ApiRequest, result: ApiResult) {
                super.onSuccess(request, result)
                wvComment?.clear()
                wvComment?.setEnabled(true)
                wvComment?.isLockState = false
                wvComment?.setState(false, true)
                wvComment?.isLockState = true
                val commentData = result.getData(CommentData::class.java)
                // The target comment travels as the request tag. Its id and groupId tell the
                // adapter where to insert the new reply.
                val request_comment = request.tag as Comment
                if (adapter != null) {
                    adapter?.insertNewComment(
                        commentData.comment,
                        request_comment.id,
                        request_comment.groupId
                    )
                }
                GuideManager.createComment(activity)
                sendLeaveCommentEvent(
                    commentData.comment,
                    null,
                    AppUtils.getUserId(),
                    requireContext()
                )
                // Decrements the local available-comment counter and persists it. For example, 1
                // becomes 0, and in slow mode the next reply attempt in setTargetCommentReceiver
                // shows the slow-mode message.
                Settings.getInstance().let { settings ->
                    val availableComments =
                        settings.counters.availableComments
                    settings.counters.availableComments = availableComments - 1
                    settings.save()
                }
            }
        }

    //
    // Comments Actions
    //
    private val markAsReadListener: BrilaroCallListener =
        object : BrilaroCallListener(this@UserCommentsFragment, false) {
            override fun onStart(request: ApiRequest) {
                super.onStart(request)
            }

            override fun onError(request: ApiRequest, result: ApiResult) {
                super.onError(request, result)
            }

            // After a successful mark-as-read, the whole list is reloaded so read state comes from
            // the server.
            override fun onSuccess(request: ApiRequest, result: ApiResult) {
                super.onSuccess(request, result)
                reloadComments()
            }
        }
    private val showParentListener: PostAdapter.ShowParentListener =
        object : PostAdapter.ShowParentListener {
            // Expands the comment and smoothly scrolls to it. Its visible-item index is converted
            // with toNotifyPosition before being used as an adapter position. A comment not in the
            // visible list is ignored.
            override fun showParent(comment: Comment?) {
                val position =
                    adapter?.let { it.getItems()?.indexOf(comment) } ?: -1
                if (position != -1) {
                    comment?.isExpand = true
                    val scrollToPosition = adapter?.toNotifyPosition(position)
                    scrollToPosition?.let { rvComments?.smoothScrollToPosition(it) }
                }
            }
        }

    /**
     * Slides the slow-mode message against its anchor inside the parent's root. It does nothing
     * when either parent view is missing. It is hidden on scroll, on reload and on tap.
     */
    private fun animateError(visible: Boolean) {
        if (root != null && slowModeError != null) {
            with(UiUtils) { slowModeError!!.slideVisibility(R.id.slow_mode_error_anchor, root!!, visible) }
        }
    }

    /**
     * Reads the mode, and reads the type only for FRESH. The writer, the slow-mode message and the
     * root all come from the parent fragment's view, so they remain null if this fragment has no
     * parent or the parent has no view yet. SAVED never gets a writer.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This local root is the fragment's own layout; the root field holds the parent's cl_root
        // used for error animation.
        val root = inflater.inflate(R.layout.fragment_user_comments, container, false)
        mode = arguments?.getSerializable("mode") as Mode?
        if (Mode.FRESH == mode) {
            type = arguments?.getSerializable("type") as FreshCommentType?
        }
        progressBar = root.findViewById(R.id.progress_bar_footer)
        srlComments = root.findViewById(R.id.srl_comments)
        rvComments = root.findViewById(R.id.rv_comments)
        rvComments?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                animateError(false)
            }
        })
        rvComments?.addItemDecoration(CommentSideDecoration(context))
        if (parentFragment != null && parentFragment!!.view != null) {
            if (Mode.SAVED != mode) {
                wvComment = parentFragment!!.view!!
                    .findViewById<View>(
                        R.id.wv_comment
                    ) as WriterView?
            }
            slowModeError =
                parentFragment!!.view!!.findViewById<View>(R.id.tv_slow_mode_error) as TextView?
            this.root = parentFragment!!.view!!.findViewById<View>(R.id.cl_root) as ViewGroup?
        }
        return root
    }

    /**
     * Builds the adapter once, only if it is null, then registers the call listeners and attaches
     * the adapter after a 180 ms delay. It binds the writer, restores saved state, sets the bottom
     * padding and either reloads or shows the empty footer.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        sendPageLoadEvent(AppUtils.getUserId(), FeedType.USER_COMMENTS, requireContext())
        progressBar?.setBackgroundColor(ContextCompat.getColor( requireContext(), AppUtils.resolveAttrResourceId(context, R.themeattr.progressBackgroundColor) ) )
        srlComments?.setColorSchemeResources(R.color.colorAccent)
        srlComments?.setProgressBackgroundColorSchemeResource(AppUtils.resolveAttrResourceId(context, R.themeattr.progressBackgroundColor))
        srlComments?.setOnRefreshListener(refreshListener)
        if (adapter == null) {
            adapter = UserCommentsAdapter(
                requireContext(),
                ArrayList<Comment>(),
                OverflowInfo(requireContext()),
                showParentListener,
                Mode.SAVED != mode,
                type
            )
            adapter?.setOnScrollItemListener(scrollItemListener)
            adapter?.globalInfo = globalInfo
        }
        getUserCommentsListener?.register()
        getNextUserCommentsListener?.register()
        getChildrenCommentsListener?.register()
        createCommentBrilaroCallListener?.register()
        markAsReadListener?.register()
        // Attachment is delayed and rechecked in attachAdapter, which skips it if the activity is
        // finishing by then.
        rvComments?.postDelayed(Runnable { attachAdapter() }, 180)
        if (wvComment != null) {
            wvComment?.setFragment(this)
            wvComment?.setReputationAvailable(false)
            wvComment?.setSendClickListener(sendClickListener)
            wvComment?.setCloseTargetRunnable(closeTargetRunnable)
            // After recreation, a writer that is closed or has no comment means no reply is in
            // progress, so the adapter's stale target mark is cleared. The check is posted so it
            // reads the writer after the current pass.
            if (savedInstanceState != null) wvComment?.post(Runnable {
                if (wvComment?.isShow == false || wvComment?.comment == null) adapter?.setTargetComment(
                    -1
                )
            })
        }
        slowModeError?.setOnClickListener { animateError(false) }
        if (savedInstanceState != null) {
            userCommentsData =
                savedInstanceState.getSerializable("userCommentsData") as UserCommentsData?
            var allItems: ArrayList<Comment>? = null
            if (adapter != null) {
                allItems = ArrayList<Comment>()
                // CommentsState refills the adapter's allItems and builds a new visible list,
                // which the adapter then animates to.
                commentsState.restoreInstanceState(
                    savedInstanceState,
                    adapter?.allItems,
                    allItems,
                    null
                )
                adapter?.animateTo(allItems)
            }
            refreshInProgress = savedInstanceState.getBoolean("refreshInProgress")
            page = savedInstanceState.getInt("page")
            search = savedInstanceState.getString("search")
            author = savedInstanceState.getString("author")
            emptyImageResId = savedInstanceState.getInt("imageId", 0)
            emptyMessage = savedInstanceState.getCharSequence("emptyMessage")
            // The spinner is restored only if a refresh was running and the spinner was showing.
            // Both flags are saved as false under custom save.
            srlComments?.post(Runnable {
                if (srlComments != null) srlComments!!.isRefreshing =
                    refreshInProgress && savedInstanceState.getBoolean("progress", false)
            })
        }
        // Reserves 50dp for the bottom progress only when more pages remain; for example, 20 of 45
        // gives 50dp and 45 of 45 gives 0.
        val bottomPadding =
            if (userCommentsData != null && userCommentsData!!.getData() != null && userCommentsData!!.getData().size < userCommentsData!!
                    .totalComments
            ) ViewUtils.dpToPx(activity, 50f) else 0
        rvComments?.setPadding(0, 0, 0, bottomPadding)
        changeStateBottomProgress(savedInstanceState != null && savedInstanceState.getBoolean("nextPageInProgress"))
        // Reloads when nothing was restored or when a reload was requested through setNeedUpdate.
        // Otherwise it keeps the restored list and shows the empty footer only if needed.
        if (userCommentsData == null || needUpdate) {
            reloadComments()
        } else {
            showFooterView()
        }
    }

    private fun attachAdapter() {
        if (activity != null && !activity!!.isFinishing) rvComments?.adapter = adapter
    }
    override fun onResume() {
        super.onResume()
        // Restarts the view start time on the adapter's comments, so view time is counted from
        // this resume.
        resetPostItemsStartViewTimes()
        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(updateReceiver, IntentFilter(ACTION_UPDATE))
        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(getChildrenCommentsReceiver, IntentFilter(ACTION_GET_CHILDREN_COMMENTS))
        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(setTargetCommentReceiver, IntentFilter("ru.brilaro.android.adapters.holders.CommentHolder.SET_TARGET_COMMENT"))
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(scrollToStartReceiver, IntentFilter("ru.brilaro.android.ACTION_SCROLL_TO_START"))
        // A positive new-message counter triggers a reload on every resume, unless a first-page
        // load is already running.
        if (!refreshInProgress && Settings.getInstance().counters.newMessagesCount > 0) {
            reloadComments()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("userCommentsData", userCommentsData)
        // List contents are saved only when allItems is not empty; userCommentsData is saved
        // regardless.
        if (adapter != null && !adapter!!.allItems.isEmpty()) {
            commentsState.saveInstanceState(
                outState,
                adapter?.allItems,
                adapter!!.items as ArrayList<Comment>,
                null
            )
        }
        outState.putBoolean("refreshInProgress", !isCustomSave && refreshInProgress)
        outState.putBoolean(
            "progress",
            !isCustomSave && srlComments != null && srlComments!!.isRefreshing
        )
        outState.putBoolean("nextPageInProgress", !isCustomSave && isShowBottomProgress)
        outState.putInt("page", page)
        outState.putString("search", search)
        outState.putString("author", author)
        outState.putCharSequence("emptyMessage", emptyMessage)
        outState.putInt("imageId", emptyImageResId)
    }

    /**
     * Unregisters every receiver registered in onResume, so broadcasts reach only a resumed
     * fragment.
     */
    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(updateReceiver)
        LocalBroadcastManager.getInstance(requireActivity())
            .unregisterReceiver(getChildrenCommentsReceiver)
        LocalBroadcastManager.getInstance(requireActivity())
            .unregisterReceiver(setTargetCommentReceiver)
        LocalBroadcastManager.getInstance(requireActivity())
            .unregisterReceiver(scrollToStartReceiver)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards to the shared writer, which handles picked images and permissions itself.
        wvComment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        wvComment?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Starts over from page 1. It clears needUpdate, hides the slow-mode message and reserves the
     * 50dp footer padding until the result shows whether more pages exist. A null mode sends
     * nothing.
     */
    fun reloadComments() {
        needUpdate = false
        animateError(false)
        rvComments?.setPadding(0, 0, 0, ViewUtils.dpToPx(activity, 50f))
        page = 0
        when (mode) {
            Mode.MY -> {
                BrilaroServerApi.getMyCommentedComments(
                    Settings.getInstance().user.id,
                    Settings.getInstance().myCommentsSort,
                    ++page,
                    search,
                    getUserCommentsListener
                )
            }
            Mode.SAVED -> {
                BrilaroServerApi.getSavedComments(
                    Settings.getInstance().user.id,
                    ++page,
                    search,
                    getUserCommentsListener
                )
            }
            Mode.FRESH -> {
                BrilaroServerApi.getFreshComments(
                    Settings.getInstance().user.id,
                    type,
                    ++page,
                    search,
                    author,
                    getUserCommentsListener
                )
            }
            else -> {
            }
        }
    }

    /**
     * Sends the same request as reloadComments for the next page number, but its results go to the
     * appending listener.
     */
    private fun loadNextPage() {
        when (mode) {
            Mode.MY -> {
                BrilaroServerApi.getMyCommentedComments(
                    Settings.getInstance().user.id,
                    Settings.getInstance().myCommentsSort,
                    ++page,
                    search,
                    getNextUserCommentsListener
                )
            }
            Mode.SAVED -> {
                BrilaroServerApi.getSavedComments(
                    Settings.getInstance().user.id,
                    ++page,
                    search,
                    getNextUserCommentsListener
                )
            }
            Mode.FRESH -> {
                BrilaroServerApi.getFreshComments(
                    Settings.getInstance().user.id,
                    type,
                    ++page,
                    search,
                    author,
                    getNextUserCommentsListener
                )
            }
            else -> {
            }
        }
    }

    /**
     * Alpha also serves as the loading flag read by isShowBottomProgress, so the two must change
     * together.
     */
    private fun changeStateBottomProgress(show: Boolean) {
        if (show) {
            progressBar?.let { it.drawable?.start() }
            progressBar?.alpha = 1f
        } else {
            progressBar?.let { it.drawable?.stop() }
            progressBar?.alpha = 0f
        }
    }

    private val isShowBottomProgress: Boolean
        private get() = progressBar?.alpha == 1f

    /**
     * Acts only when there is no data or it is empty. MY and FRESH show the search-not-found image
     * only when a search is set. FRESH shows nothing_found when either a search or an author
     * filter is set, and the plain empty message otherwise.
     */
    private fun showFooterView() {
        if (userCommentsData == null || userCommentsData!!.getData() == null || userCommentsData != null && userCommentsData!!.getData() != null && userCommentsData!!.getData().isEmpty()) {
            var strRes = 0
            var drawableRes = 0
            if (mode != null) {
                when (mode) {
                    Mode.MY -> {
                        strRes =
                            if (!TextUtils.isEmpty(search)) R.string.comments_not_found else R.string.empty_comments_my
                        drawableRes =
                            if (!TextUtils.isEmpty(search)) R.drawable.ill_search_not_found else R.drawable.ic_no_comments
                    }
                    Mode.SAVED -> {
                        strRes = R.string.empty_saved_comments
                        drawableRes = R.drawable.ill_saved_empty
                    }
                    Mode.FRESH -> {
                        strRes =
                            if (TextUtils.isEmpty(search) && TextUtils.isEmpty(author)) R.string.empty_fresh_comments else R.string.nothing_found
                        drawableRes =
                            if (!TextUtils.isEmpty(search)) R.drawable.ill_search_not_found else R.drawable.ic_no_comments
                    }
                    else -> {
                    }
                }
            }
            showFooterView(getString(strRes), drawableRes)
        }
    }

    override fun onSearch() {
        reloadComments()
    }

    override fun onSearchQueryChanged(search: String?) {
        this.search = search
    }

    /**
     * The footer carries only the message and image, with empty strings for its other two fields.
     * Without an adapter nothing is shown.
     */
    private fun showFooterView(message: CharSequence, @DrawableRes imageResId: Int) {
        if (adapter == null) return
        val footerItem = FooterItem("", message, "", imageResId)
        adapter?.setPostFooter(footerItem)
    }

    /**
     * Applies the edit to every allItems entry with the same id. Then, only if something matched,
     * it redraws each visible row with that id at its converted adapter position.
     */
    fun editComment(comment: Comment) {
        if (adapter == null) return
        var edited = false
        for (index in adapter!!.allItems.indices) {
            if (comment.id == adapter!!.allItems[index].id) {
                adapter!!.allItems[index].editTo(comment)
                edited = true
            }
        }
        if (!edited) return
        for (index in adapter!!.items!!.indices) {
            if (adapter!!.items!![index].id == comment.id) adapter!!.notifyItemChanged(
                adapter!!.toNotifyPosition(
                    index
                )
            )
        }
    }

    /**
     * Removes the comment from allItems and from the visible list. If it closed its group, the
     * previous row becomes the group end and is redrawn. For example, with a group in rows 4–6 and
     * row 6 deleted, row 5 gets isEndGroup. An id of -1 is ignored.
     */
    fun deleteComment(commentId: Int) {
        if (adapter == null) return
        if (commentId == -1) return
        var index = adapter!!.indexAtAll(commentId)
        if (index != -1) adapter!!.allItems.removeAt(index)
        index = adapter!!.indexAt(commentId)
        if (index != -1) {
            val comment =
                adapter!!.getItem(index) as Comment?
            if (comment != null) {
                if (comment.isEndGroup && index > 0) {
                    val prevComment =
                        adapter!!.getItem(index - 1) as Comment?
                    if (prevComment != null) {
                        prevComment.isEndGroup = true
                        adapter!!.notifyItemChanged(adapter!!.toNotifyPosition(index - 1))
                    }
                }
            }
            adapter!!.removeItem(index)
        }
    }

    /**
     * Redraws the parent row with the ANSWER payload, so only that part of the row is rebound
     * rather than the whole item.
     */
    fun answer(parentId: Int, groupId: Int) {
        if (adapter == null) return
        val index = adapter!!.indexAtAllInGroup(parentId, groupId)
        if (index != -1) adapter!!.notifyItemChanged(
            adapter!!.toNotifyPosition(index), CommentPayload.ANSWER
        )
    }

    /**
     * For each incoming entity, it calls update on every stored comment with the same id that is
     * not equal to it. showDialog only records that something changed; it then redraws the
     * matching visible rows.
     */
    fun onCommentsUpdate(comments: Array<EntityData>) {
        if (adapter == null) return
        for (c in comments) {
            var showDialog = false
            for (i in adapter!!.allItems.indices) {
                if (c.id == adapter!!.allItems[i].id && !c.equals(adapter!!.allItems[i])) {
                    c.update(adapter!!.allItems[i])
                    showDialog = true
                }
            }
            if (!showDialog) continue
            for (i in adapter!!.items!!.indices) {
                if (adapter!!.items!![i].id == c.id) adapter!!.notifyItemChanged(
                    adapter!!.toNotifyPosition(i)
                )
            }
        }
    }

    /**
     * Collects every visible position with a matching id before removing any. Removal uses
     * positions converted with toNotifyPosition and touches only the visible list, not allItems.
     */
    fun onCommentsRemoved(comments: Array<EntityData>) {
        if (adapter == null) return
        for (c in comments) {
            val indexes = ArrayList<Int>()
            for (i in adapter!!.items!!.indices) {
                if (adapter!!.items!![i].id == c.id) {
                    indexes.add(i)
                }
            }
            for (i in indexes.indices) {
                adapter!!.removeItem(adapter!!.toNotifyPosition(indexes[i]))
            }
        }
    }

    fun setSearch(search: String?) {
        this.search = search
    }

    fun getSearch(): String? {
        return search
    }

    fun setAuthor(author: String?) {
        this.author = author
    }

    fun getAuthor(): String? {
        return author
    }

    fun setNeedUpdate(needUpdate: Boolean) {
        this.needUpdate = needUpdate
    }

    fun setCustomSave(customSave: Boolean) {
        isCustomSave = customSave
    }

    fun isCustomSave(): Boolean {
        return isCustomSave
    }

    /**
     * Stamps the current time on the adapter's comments, with a null item skipped.
     */
    private fun resetPostItemsStartViewTimes() {
        if (adapter != null) {
            for (i in 0 until adapter!!.allItems.size) {
                val comment =
                    adapter!!.getItem(i) as Comment?
                comment?.viewStartTimeInMillis = System.currentTimeMillis()
            }
        }
    }

    /**
     * These action strings are the LocalBroadcastManager filters registered in onResume; other
     * components send them to reload the list or load children.
     */
    companion object {
        const val ACTION_UPDATE =
            "ru.brilaro.android.fragments.UserCommentsFragment.ACTION_UPDATE"
        const val ACTION_GET_CHILDREN_COMMENTS =
            "ru.brilaro.android.fragments.UserCommentsFragment.ACTION_GET_CHILDREN_COMMENTS"

        /**
         * Puts only the mode in the arguments; search and author start as null.
         */
        fun newInstance(mode: Mode?): UserCommentsFragment {
            val fragment = UserCommentsFragment()
            val args = Bundle()
            args.putSerializable("mode", mode)
            fragment.arguments = args
            return fragment
        }

        /**
         * The mode and type go in the arguments, but search and author are set on fields. Those
         * two survive recreation only through onSaveInstanceState.
         */
        fun newFreshInstance(
            type: FreshCommentType?,
            search: String?,
            author: String?
        ): UserCommentsFragment {
            val fragment = UserCommentsFragment()
            val args = Bundle()
            args.putSerializable("mode", Mode.FRESH)
            args.putSerializable("type", type)
            fragment.arguments = args
            fragment.setSearch(search)
            fragment.setAuthor(author)
            return fragment
        }
    }
}

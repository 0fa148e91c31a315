/*
 * A RecyclerView that shows a paged list of comments driven by a CommentViewModel. When attached
 * to a window, it finds its host fragment, injects itself through that fragment's component and
 * gets the fragment-scoped view model. It then observes the model and one-shot events on the
 * fragment's view lifecycle. Each model update is submitted to the UniversalListAdapter and fires
 * the loading and error callbacks. CommentEffect events are handled here (clipboard, share,
 * dialogs, scrolling), and every other event goes to onRenderEvent. loadComments touches the
 * lateinit viewModel, so it only works after attachment; the request it stores drives later page
 * loads from scrolling.
 */
package ru.brilaro.android.common.view.comment.view

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.snackbar.Snackbar
import com.briletec.utils.UrlUtils
import app.di.report.CommentComponent
import dialogs.BottomDialog
import report.CommentRouter
import ru.brilaro.android.R
import ru.brilaro.android.common.android.LoadMoreScrollListener
import ru.brilaro.android.common.arch.presentation.LambdaFactory
import ru.brilaro.android.common.arch.presentation.ContentItem as UIEvent
import ru.brilaro.android.common.view.comment.presentation.CommentAction
import ru.brilaro.android.common.view.comment.presentation.CommentEffect
import ru.brilaro.android.common.view.comment.presentation.CommentExpandItem
import ru.brilaro.android.common.view.comment.presentation.CommentItem
import ru.brilaro.android.common.view.comment.presentation.CommentListEvent
import ru.brilaro.android.common.view.comment.presentation.CommentPresentationModel
import ru.brilaro.android.common.view.comment.presentation.CommentViewModel
import ru.brilaro.android.common.view.comment.presentation.LoadCommentsData
import ru.brilaro.android.common.view.comment.view.comment.CommentAdapterDelegate
import ru.brilaro.android.common.view.comment.view.comment.CommentExpandAdapterDelegate
import ru.brilaro.android.common.view.comment.view.comment.CommentShimmerAdapterDelegate
import ru.brilaro.android.common.view.comment.view.divider.UserCommentDivider
import ru.brilaro.android.common.view.divider.view.MarginDelegate
import ru.brilaro.android.common.view.divider.view.MarginItemDivider
import ru.brilaro.android.common.view.divider.view.TopDownLineDivider
import ru.brilaro.android.common.view.info.view.InfoItemFactory
import ru.brilaro.android.common.view.progress.ProgressAdapterDelegate
import ru.brilaro.android.common.view.universal_adapter.UniversalListAdapter
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolderFactory
import ru.brilaro.android.data.comment.model.Comment
import ru.brilaro.android.dialogs.RatingDialogNew
import ru.brilaro.android.utils.AppUtils

class CommentListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    /**
     * Read only inside the LambdaFactory lambda, so it must be set before the view model is first
     * created in onAttachedToWindow.
     */
    lateinit var viewModelFactory: CommentViewModel.CommentViewModelFactory

    /**
     * Copied into the view model on every attach.
     */
    lateinit var router: CommentRouter

    private lateinit var fragment: Fragment

    /**
     * Lazy, so the component is resolved once from the first fragment found. The cast throws
     * ClassCastException unless that fragment implements CommentComponentProvider.
     */
    private val component: CommentComponent by lazy {
        (fragment as CommentComponent.CommentComponentProvider).provideCommentComponent()
    }

    private lateinit var viewModel: CommentViewModel

    private var onRenderEvent: (UIEvent) -> Unit = {}

    private var onHideLoadingListener: () -> Unit = {}

    private var onShowError: () -> Unit = {}

    /**
     * A single instance is kept so removeObserver can find and detach it before it is observed
     * again.
     */
    private val modelObserver = Observer<CommentPresentationModel> { renderModel(it) }

    /**
     * Shared by both comment delegates so nested view holders can be reused across rows.
     */
    private val nestedSharedPool = RecycledViewPool()

    /**
     * Stays null until loadComments runs; while null, the scroll listener requests nothing.
     */
    private var loadCommentsData: LoadCommentsData? = null

    /**
     * Kept so the NoOp effect can dismiss the dialog later.
     */
    private var deleteCommentDialog: BottomDialog? = null

    var onAnswerCommentClick: (CommentItem) -> Unit = {}

    /**
     * Looked up again on each access; the cast requires the view's context to be an Activity.
     */
    private val clipboardManager: ClipboardManager
        get() = (context as Activity).getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    /**
     * provideViewHolders runs before viewModel is set. This works because the delegate lambdas
     * read viewModel only when a user acts on a row.
     */
    init {
        provideViewHolders()
        setItemViewCacheSize(6)
        layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Each load-more trigger reuses the last stored request and asks for the next page instead
        // of a refresh.
        addOnScrollListener(LoadMoreScrollListener(
            loadListener = {
                loadCommentsData?.let { loadNextPage(it) }
            },
            visibleThreshold = 2
        ))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Layout previews have no fragment or injection, so setup stops here.
        if (isInEditMode) return

        // Throws IllegalStateException if the view is not inside a fragment.
        fragment = findFragment()

        component.inject(this)

        // ViewModelProvider returns the CommentViewModel already stored for this fragment, so on a
        // reattach the factory lambda is not run again.
        viewModel = ViewModelProvider(
            fragment,
            LambdaFactory(fragment) { viewModelFactory.create(it) }
        )[CommentViewModel::class.java]

        viewModel.run {
            router = this@CommentListView.router

            observableEvent.observe(fragment.viewLifecycleOwner) { renderEvent(it) }
            // Removing first means a reattach rebinds the same observer to the current
            // viewLifecycleOwner. Without it, LiveData rejects the same observer under a different
            // owner.
            observableModel.removeObserver(modelObserver)
            observableModel.observe(fragment.viewLifecycleOwner, modelObserver)
        }
    }

    fun setRenderEvent(onRenderEvent: (UIEvent) -> Unit) {
        this.onRenderEvent = onRenderEvent
    }

    fun setHideLoadingListener(onHideLoadingListener: () -> Unit) {
        this.onHideLoadingListener = onHideLoadingListener
    }

    fun setShowError(onShowError: () -> Unit) {
        this.onShowError = onShowError
    }

    /**
     * Finds the first adapter row whose comment id matches, checking an expand item through its
     * wrapped comment. For rows [progress, CommentItem 5, CommentExpandItem holding 7] and id 7,
     * it scrolls to index 2. It does nothing if there is no adapter, the adapter is of another
     * type or no row matches.
     */
    private fun scrollTo(id: Int) {
        val myAdapter = adapter ?: return

        var index = -1
        if (myAdapter is UniversalListAdapter) {
            val indexOfFirst = myAdapter.currentList.indexOfFirst {
                when (it) {
                    is CommentExpandItem -> it.commentItem.id == id
                    is CommentItem -> it.id == id
                    else -> false
                }
            }
            if (indexOfFirst >= 0) {
                index = indexOfFirst
            }
        }

        if (index >= 0) {
            scrollToPosition(index)
        }
    }

    /**
     * Only CommentEffect subtypes are handled locally; anything else goes to the host through
     * onRenderEvent.
     */
    private fun renderEvent(event: UIEvent) {
        when (event) {
            is CommentEffect -> when (event) {
                is CommentEffect.CopyTextEffect -> copyCommentText(event.comment)

                is CommentEffect.CopyRefEffect -> copyCommentRef(event.comment)

                is CommentEffect.ShareRefEffect -> shareCommentRef(event.comment)

                is CommentEffect.ScrollEffect -> scrollTo(event.id)

                is CommentEffect.RatingDialogEffect -> showRatingDetailDialog(event.x, event.y, event.comment)

                is CommentEffect.DeleteDialogEffect -> showDeleteCommentDialog(event.id)

                is CommentEffect.NoOp -> {
                    // Apart from the cancel button, this is the only path in this view that closes
                    // the delete dialog.
                    closeDeleteCommentDialog()
                }

                is CommentEffect.AnswerClickEffect -> {
                    onAnswerCommentClick(event.comment)
                }
            }
            else -> onRenderEvent(event)
        }
    }

    private fun renderModel(model: CommentPresentationModel) {
        // Models delivered while detached are dropped, so no list is submitted to a detached view.
        if (!isAttachedToWindow) return
        if (!model.isLoading) onHideLoadingListener()
        if (model.isEmptyCommentListErrorShow) onShowError()
        (adapter as? UniversalListAdapter)?.submitList(model.items)
    }

    /**
     * Shares the post URL with the comment id appended by AppUtils, through a chooser with the
     * default title.
     */
    private fun shareCommentRef(comment: Comment) {
        UrlUtils.share(
            context,
            AppUtils.appendCidParam(comment.postUrl, comment.commentId, false),
            context.getString(R.string.default_share_chooser_title)
        )
    }

    private fun copyCommentText(comment: Comment) {
        val text = comment.commentData.text

        // A comment with empty text leaves the clipboard untouched and shows no snackbar.
        if (text.isEmpty()) return

        val clipData = ClipData.newPlainText("comment", text)
        clipboardManager.setPrimaryClip(clipData)

        Snackbar.make(this, R.string.text_copied, Snackbar.LENGTH_SHORT).show()
    }

    private fun copyCommentRef(comment: Comment) {
        // The reference is built by hand: a post URL P and comment id 42 give "P?cid=42".
        val text = "${comment.postUrl}?cid=${comment.commentId}"

        val clipData = ClipData.newPlainText("comment", text)
        clipboardManager.setPrimaryClip(clipData)

        Snackbar.make(this, R.string.comment_ref_copied, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * A long snackbar with a red background.
     */
    private fun showAnswerMaxDepthExceedError() {
        val snackbar = Snackbar.make(this, R.string.answer_max_depth_exceeded, Snackbar.LENGTH_LONG)
        snackbar.view.setBackgroundColor(ContextCompat.getColor(snackbar.context, R.color.red))
        snackbar.show()
    }

    /**
     * Passes the tap coordinates and the plus and minus counts to RatingDialogNew.
     */
    private fun showRatingDetailDialog(x: Int, y: Int, comment: Comment) {
        RatingDialogNew.showRatingDialog(context, x, y, comment.pluses, comment.minuses)
    }

    /**
     * The dialog is not cancelable, so back presses and outside taps do not close it.
     */
    private fun showDeleteCommentDialog(id: Int) {
        deleteCommentDialog = BottomDialog(context).apply {
            setCancelable(false)
            setTitle(context.getString(R.string.comment_delete))
            setMessage(context.getString(R.string.comment_delete_description))
            // buttons do not close the dialog by themselves
            setAutoDismiss(false)
            setPositiveButton(context.getString(R.string.delete), BottomDialog.ButtonStyle.RED) {
                // The dialog stays open after this dispatch, because auto-dismiss is off.
                viewModel.dispatch(CommentAction.DeleteComment(id))
            }
            setNegativeButton(context.getString(R.string.cancel)) {
                dismiss()
            }
            show()
        }
    }

    /**
     * Safe to call repeatedly; once the reference is cleared, further calls do nothing.
     */
    private fun closeDeleteCommentDialog() {
        deleteCommentDialog?.dismiss()
        deleteCommentDialog = null
    }

    /**
     * Stores the request first so later scroll paging repeats it, then asks for a refresh. Other
     * LoadCommentsData subtypes are stored but dispatch nothing.
     */
    fun loadComments(loadCommentsData: LoadCommentsData) {
        this.loadCommentsData = loadCommentsData
        when (loadCommentsData) {
            is LoadCommentsData.MyComments -> {
                viewModel.dispatch(CommentAction.LoadMyCommentsList(
                    loadType = CommentListEvent.Refresh,
                    sort = loadCommentsData.sort,
                    search = loadCommentsData.search,
                ))
            }
            is LoadCommentsData.FreshComments -> {
                viewModel.dispatch(CommentAction.LoadAnswersList(
                    loadType = CommentListEvent.Refresh,
                    type = loadCommentsData.type,
                    search = loadCommentsData.search,
                    author = loadCommentsData.author
                ))
            }
            else -> {}
        }
    }

    /**
     * Same dispatch as loadComments, but with LoadNextPage so the view model appends a page.
     */
    private fun loadNextPage(loadCommentsData: LoadCommentsData) {
        when (loadCommentsData) {
            is LoadCommentsData.MyComments -> {
                viewModel.dispatch(CommentAction.LoadMyCommentsList(
                    loadType = CommentListEvent.LoadNextPage,
                    sort = loadCommentsData.sort,
                    search = loadCommentsData.search,
                ))
            }
            is LoadCommentsData.FreshComments -> {
                viewModel.dispatch(CommentAction.LoadAnswersList(
                    loadType = CommentListEvent.LoadNextPage,
                    type = loadCommentsData.type,
                    search = loadCommentsData.search,
                    author = loadCommentsData.author
                ))
            }
            else -> {}
        }
    }

    /**
     * Registers the row factories and the decorations for each row type.
     */
    private fun provideViewHolders() {

        val commentAdapterDelegate = CommentAdapterDelegate(nestedSharedPool)

        // Expand rows report expand-state changes and post-open clicks as view model actions.
        val commentExpandAdapterDelegate = CommentExpandAdapterDelegate(
            nestedSharedPool,
            { id, state -> viewModel.dispatch(CommentAction.CommentChangeExpand(id, state)) },
            { viewModel.dispatch(CommentAction.OpenPost(it)) }
        )

        val delegates = mutableListOf<UniversalViewHolderFactory>(
            ProgressAdapterDelegate(),
            commentAdapterDelegate,
            MarginDelegate(),
            commentExpandAdapterDelegate,
            InfoItemFactory(),
            CommentShimmerAdapterDelegate(),
        )

        with(resources) {
            // The dimension is truncated to whole pixels.
            val commentIconSize = getDimension(R.dimen.comment_avatar_radius).toInt()

            addItemDecoration(UserCommentDivider(commentIconSize))
        }

        adapter = UniversalListAdapter(delegates).apply {
            // Stable ids let RecyclerView keep view holders matched to rows across list updates.
            setHasStableIds(true)
        }

        addItemDecoration(MarginItemDivider())

        // Only plain and expandable comment rows get the top and bottom line divider.
        setOf(commentExpandAdapterDelegate.viewType, commentAdapterDelegate.viewType).let {
            addItemDecoration(TopDownLineDivider(it))
        }

    }

}

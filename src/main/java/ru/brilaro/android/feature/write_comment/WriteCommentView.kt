/*
 * Custom comment composer layout that turns user input into intents for a WriteCommentViewModel
 * and redraws itself from the model and side-effect streams it observes. Listeners are set up in
 * onFinishInflate, so the view must be inflated from XML. setViewModel must be called before any
 * listener fires, because every listener dispatches through the lateinit viewModel. Each rendered
 * model updates the text field, send button, user name, attachment badge and list. Side effects
 * either open the image source dialog or call the action listener.
 */
package ru.brilaro.android.feature.write_comment

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding


import ru.brilaro.android.common.arch.presentation.ContentItem as UIEvent
import ru.brilaro.android.databinding.ViewWriteCommentBinding
import ru.brilaro.android.feature.write_comment.presentation.WriteCommentIntent
import ru.brilaro.android.feature.write_comment.presentation.WriteCommentPresentationModel
import ru.brilaro.android.feature.write_comment.presentation.WriteCommentSideEffect
import ru.brilaro.android.feature.write_comment.presentation.WriteCommentViewModel
import ru.brilaro.android.feature.write_comment.view.CommentAttachmentListAdapter
import ru.brilaro.android.utils.hideKeyboard
import ru.brilaro.android.utils.showKeyboard

class WriteCommentView : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val binding by viewBinding(ViewWriteCommentBinding::class.java, CreateMethod.INFLATE, false)
    /**
     * Set only by setViewModel; a listener that fires earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: WriteCommentViewModel
    /**
     * Keeps the most recently shown dialog so the selection callback can dismiss it.
     */
    private var imageSourceDialog: Dialog? = null
    private var actionListener: WriteCommentRouter? = null
    /**
     * Invoked by the delete button; does nothing until the host assigns a handler.
     */
    var onCloseClick: () -> Unit = {}

    private fun initViews() {
        binding.commentAttachImage.setOnClickListener { viewModel.dispatch(WriteCommentIntent.ResetInput) }

        binding.commentAttachmentsList.run {
            val linearLayoutManager = LinearLayoutManager(context)
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            layoutManager = linearLayoutManager
            // A null animator makes list updates redraw without item change animations.
            itemAnimator = null
            // Each attachment's remove callback becomes a RemoveAttachmentClick intent carrying
            // that item.
            adapter = CommentAttachmentListAdapter {
                viewModel.dispatch(WriteCommentIntent.RemoveAttachmentClick(it))
            }
        }

        binding.commentInput.run {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                // Fires on every edit, including the programmatic setText in renderModel, and each
                // time dispatches the whole current body, not just the changed part.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.dispatch(WriteCommentIntent.CommentBodyChanged(s.toString()))
                }
            })

            // Done hides the keyboard and consumes the action; any other action returns false so
            // default handling still runs.
            setOnEditorActionListener { _, actionId, _ ->
                return@setOnEditorActionListener when (actionId) {
                    EditorInfo.IME_ACTION_DONE -> {
                        hideKeyboard()
                        true
                    }

                    else -> false
                }
            }
        }
        binding.commentSend.setOnClickListener { viewModel.dispatch(WriteCommentIntent.SendClick) }
        binding.deleteIv.setOnClickListener { onCloseClick.invoke() }
    }

    private fun renderEvent(event: UIEvent) {
        when (event) {
            is WriteCommentSideEffect.Dismiss -> {
                showImageSourceDialog()
            }

            is WriteCommentSideEffect.Submitted -> {
                actionListener?.pickFromGallery()
            }

            is WriteCommentSideEffect.ShowError -> {
                actionListener?.pickFromCamera()
            }
        }
    }

    private fun renderModel(model: WriteCommentPresentationModel) {
        // setText fires the TextWatcher, which dispatches the same body again, so the text is
        // replaced only when the model asks for it and not on every render.
        if (model.shouldUpdateInput) {
            binding.commentInput.setText(model.commentBody)
        }
        // setOnClickListener marks a view clickable, so this value holds only because initViews
        // already set the listener before any render.
        binding.commentSend.isClickable = model.isSendAvailable
        binding.userNameTv.text = model.userName

        // The badge is hidden for an empty list; with three attachments it is shown and reads 3.
        binding.countBadge.isVisible = model.attachmentList.isNotEmpty()
        binding.countBadge.text = model.attachmentList.size.toString()

        (binding.commentAttachmentsList.adapter as CommentAttachmentListAdapter).submitList(model.attachmentList)
    }

    private fun showImageSourceDialog() {
        // Each call builds a new dialog and overwrites the field; the callback dismisses whichever
        // dialog the field holds when the choice is made.
        imageSourceDialog = ImageSourceDialog.create(this) {
            viewModel.dispatch(WriteCommentIntent.ImageSourceSelected(it))
            imageSourceDialog?.dismiss()
        }
        imageSourceDialog?.show()
    }

    fun showKeyboard() = binding.commentInput.showKeyboard()

    fun hideKeyboard() = binding.commentInput.hideKeyboard()

    /**
     * Runs only after inflation from a layout, which makes it the single place where listeners are
     * set up.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        initViews()
    }

    fun setViewModel(
        owner: LifecycleOwner,
        viewModel: WriteCommentViewModel,
        router: WriteCommentRouter,
        actionListener: WriteCommentRouter,
    ) {
        this.viewModel = viewModel
        // Both observations are scoped to owner, so rendering follows that owner's lifecycle
        // rather than the view's.
        viewModel.observableModel.observe(owner) { renderModel(it) }
        viewModel.observableEvent.observe(owner) { renderEvent(it) }
        // The router parameter goes to the view model, while actionListener stays in the view and
        // is used only by renderEvent.
        viewModel.router = router
        this.actionListener = actionListener
    }
}

/*
 * Runs the post editor screen: user actions become PostEditorEvent dispatches to
 * PostEditorViewModel, its model LiveData is drawn by renderModel, and its one-off effects are
 * acted on by renderEvent. onCreate must inject from the parent fragment's component before the
 * view model is first read, since the factory and router are lateinit. Permission, picker and
 * capture launchers are registered as properties at construction. Each launcher's callback leads
 * on to the next launcher or to a dispatch. Camera capture writes to a FileProvider URI kept in
 * imageUri or videoUri and saved in instance state, so the result callback can still find the file
 * after recreation.
 */
package ru.brilaro.android.feature.write_post.editor_post

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import postdi.PostEditorComponent
import postdialogs.LinkDialogFactory
import videosource.VideoSourceDialogFactory
import app.posteditor.PostEditorRouter
import ru.brilaro.android.ApplicationEx
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.FragmentViewModelFactory as SavedStateViewModelFactoryProducer
import ru.brilaro.android.common.android.showFragmentSnackbar
import ru.brilaro.android.common.arch.presentation.ContentItem
import ru.brilaro.android.common.utils.PhotoFileFactory
import ru.brilaro.android.common.utils.VideoFileUtils
import ru.brilaro.android.databinding.FragmentPostEditorBinding
import ru.brilaro.android.feature.write_post.editor_post.presentation.PostEditorEvent
import ru.brilaro.android.feature.write_post.editor_post.presentation.PostEditorPresentationModel
import ru.brilaro.android.feature.write_post.editor_post.presentation.PostEditorEffect
import ru.brilaro.android.feature.write_post.editor_post.presentation.PostEditorViewModel
import ru.brilaro.android.feature.write_post.editor_post.view.PostDraftBlockListAdapter

class PostEditorFragment : BaseFragment(R.layout.fragment_post_editor) {
    /**
     * Binds the already inflated layout given to BaseFragment, so it is only usable between
     * onViewCreated and onDestroyView.
     */
    private val binding: FragmentPostEditorBinding by viewBinding(CreateMethod.BIND)
    /**
     * URI handed to the last photo capture; read back when the camera result arrives.
     */
    private var imageUri: Uri? = null
    /**
     * Set by component.inject and passed to the view model in onViewCreated.
     */
    lateinit var router: PostEditorRouter
    private var videoUri: Uri? = null
    lateinit var viewModelFactory: PostEditorViewModel.PostEditorViewModelFactory
    /**
     * Dialog references are kept so their own callbacks and onDestroyView can dismiss them.
     */
    private var addLinkDialog: Dialog? = null
    private var videoSourceDialog: Dialog? = null

    /**
     * Resolved on first use; the cast throws if there is no parent fragment or it does not
     * implement ComponentProvider.
     */
    private val component: PostEditorComponent by lazy {
        (parentFragment as PostEditorComponent.ComponentProvider).providePostEditorComponent()
    }

    /**
     * The factory reads the lateinit viewModelFactory, so viewModel must not be touched before
     * component.inject in onCreate.
     */
    private val viewModel: PostEditorViewModel by viewModels(
        factoryProducer = SavedStateViewModelFactoryProducer(this) { stateHandle: SavedStateHandle ->
            viewModelFactory.createViewModel(stateHandle)
        }
    )

    /**
     * These launchers must be registered during construction, before the fragment is created,
     * which is why they are properties rather than set up in lifecycle methods.
     */
    private val galleryPermissionCall = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                galleryResultCall.launch(Unit)
            }
    }
    /**
     * Whatever URI list the picker returns is forwarded in one ImagesAdded event.
     */
    private val galleryResultCall = registerForActivityResult(GetImagesContract()) { list ->
            viewModel.dispatch(PostEditorEvent.ImagesAdded(list))
    }
    private val videoGalleryPermissionCall = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                videoGalleryResultCall.launch(Unit)
            }
    }
    private val videoGalleryResultCall = registerForActivityResult(GetVideoContract()) { list ->
            viewModel.dispatch(PostEditorEvent.VideosAdded(list))
    }
    private val cameraPermissionCall = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                takePicture.run()
            }
    }
    /**
     * If PhotoFileFactory returns no file, nothing is launched and the flow ends silently.
     */
    private val takePicture: Runnable = Runnable {
            val file = PhotoFileFactory.createImageFile(requireContext())
            if (file != null) {
                // The authority must match the FileProvider declared for the app package plus
                // ".provider", otherwise getUriForFile throws.
                val uriForFile = FileProvider.getUriForFile(requireContext(), "${ApplicationEx.getAppContext().packageName}.provider", file)
                // Stored before launch because TakePicture only reports success, not the URI.
                imageUri = uriForFile
                cameraResultCall.launch(uriForFile)
            }
    }
    /**
     * The photo is added only when the camera reports it saved to the URI.
     */
    private val cameraResultCall = registerForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
            if (saved) {
                val uri: Uri? = imageUri
                if (uri != null) {
                    viewModel.dispatch(PostEditorEvent.ImagesAdded(listOf(uri)))
                }
            }
    }
    private val cameraVideoPermissionCall = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                takeVideo.run()
            }
    }
    private val takeVideo: Runnable = Runnable {
            val file = VideoFileUtils.createVideoFile(requireContext())
            if (file != null) {
                val uriForFile = FileProvider.getUriForFile(requireContext(), "${requireContext().packageName}.provider", file)
                videoUri = uriForFile
                cameraVideoResultCall.launch(uriForFile)
            }
    }
    /**
     * Unlike the photo path, this callback does not look at the contract's result and relies only
     * on videoUri being set.
     */
    private val cameraVideoResultCall = registerForActivityResult(ActivityResultContracts.TakeVideo()) {
            val uri: Uri? = videoUri
            if (uri != null) {
                viewModel.dispatch(PostEditorEvent.VideosAdded(listOf(uri)))
            }
    }

    /**
     * Maps each effect to one action: permission requests that lead on to pickers or capture,
     * dialogs, or snackbars. Any effect not matched here goes to processCommonEvent from
     * BaseFragment.
     */
    private fun renderEvent(event: ContentItem) {
        if (event is PostEditorEffect.PostAddedEvent) {
            // Asks for the storage read permission; if granted, the image picker opens.
            this.galleryPermissionCall.launch("android.permission.READ_EXTERNAL_STORAGE")
        } else if (event is PostEditorEffect.ImageAddedEvent) {
            // Requests the same storage permission string; if granted, photo capture starts.
            this.cameraPermissionCall.launch("android.permission.READ_EXTERNAL_STORAGE")
        } else if (event is PostEditorEffect.ShowKeyboardEvent) {
            showVideoSourceDialog()
        } else if (event is PostEditorEffect.PostPublishedEvent) {
            showAddLinkDialog()
        } else if (event is PostEditorEffect.NavigateBackEvent) {
            // If granted, video capture starts through takeVideo.
            this.cameraVideoPermissionCall.launch("android.permission.READ_EXTERNAL_STORAGE")
        } else if (event is PostEditorEffect.DraftDiscardedEvent) {
            // If granted, the video picker opens.
            this.videoGalleryPermissionCall.launch("android.permission.READ_EXTERNAL_STORAGE")
        } else if (event is PostEditorEffect.CannotAddPostEvent) {
            this.showFragmentSnackbar(event.message)
        } else if (event is PostEditorEffect.WrongTitleEvent) {
            // minLength is both the quantity that picks the plural form and the format argument,
            // so a minLength of 5 yields the form for 5 with 5 inserted.
            val quantityString: String = resources.getQuantityString(R.plurals.title_short_error, event.minLength, event.minLength)
            this.showFragmentSnackbar(quantityString)
        } else if (event is PostEditorEffect.PostCancelledEvent) {
            val string: String = getString(R.string.post_without_content)
            this.showFragmentSnackbar(string)
        } else if (event is PostEditorEffect.PostSavedEvent) {
            val string2: String = getString(R.string.message_wait_upload)
            this.showFragmentSnackbar(string2)
        } else {
            processCommonEvent(event)
        }
    }

    private fun renderModel(model: PostEditorPresentationModel) {
        val binding = this.binding
        // setText fires the title TextWatcher, so it is only called when the shown title
        // differs from the model.
        if (binding.postTitle.text.toString() != model.title) {
            // setText puts the cursor at the start, so the cursor is moved to the end afterwards.
            binding.postTitle.setText(model.title)
            binding.postTitle.setSelection(model.title.length)
        }
        binding.progress.setVisibility(if (model.isLoading) View.VISIBLE else View.GONE)
        // The cast relies on initViews having set this adapter, which onViewCreated does before
        // attaching observers.
        val adapter = binding.postBlocksList.getAdapter() as PostDraftBlockListAdapter
        adapter.submitList(model.postBlocks)
        model.postBlocks.isEmpty()
    }

    private fun showAddLinkDialog() {
        // The factory may return null, in which case nothing is shown and the field is cleared.
        val linkDialog = LinkDialogFactory.createLinkDialog(
            binding.postEditorParent,
            {
                // The first callback confirms: it dispatches and closes. The second only closes.
                // The third forwards every link edit.
                viewModel.dispatch(PostEditorEvent.AddVideoClick)
                addLinkDialog?.dismiss()
            },
            {
                addLinkDialog?.dismiss()
            },
            { link: String ->
                viewModel.dispatch(PostEditorEvent.OnVideoLinkChanged(link))
            },
        )
        this.addLinkDialog = linkDialog
        if (linkDialog != null) {
            linkDialog.show()
        }
    }

    private fun showVideoSourceDialog() {
        // Picking a source both dispatches it and closes the dialog.
        val dialog = VideoSourceDialogFactory.createVideoSourceDialog(binding.postEditorParent) { source ->
            viewModel.dispatch(PostEditorEvent.OnVideoSourceSelected(source))
            videoSourceDialog?.dismiss()
        }
        this.videoSourceDialog = dialog
        if (dialog != null) {
            dialog.show()
        }
    }

    private fun initViews() {
        val binding = this.binding
        // Every control here only dispatches an event; the resulting changes come back through the
        // model or effect observers.
        binding.postEditorToolbar.setNavigationOnClickListener { viewModel.dispatch(PostEditorEvent.AddImageClick) }
        val postBlocksList: RecyclerView = binding.postBlocksList
        val linearLayoutManager = LinearLayoutManager(getContext())
        linearLayoutManager.setOrientation(1)
        postBlocksList.setLayoutManager(linearLayoutManager)
        // No item animator, so list updates are applied without animation.
        binding.postBlocksList.setItemAnimator(null)
        binding.postBlocksList.setAdapter(
            PostDraftBlockListAdapter(
                { id: String, text: String -> viewModel.dispatch(PostEditorEvent.TextChanged(id, text)) },
                { viewModel.dispatch(PostEditorEvent.RetryUploadImageClick(it)) },
                { viewModel.dispatch(PostEditorEvent.RetryUploadVideoClick(it)) },
            )
        )
        binding.addText.setOnClickListener { viewModel.dispatch(PostEditorEvent.SaveDraftClick) }
        binding.addVideo.setOnClickListener { viewModel.dispatch(PostEditorEvent.PreviewClick) }
        binding.addImage.setOnClickListener { viewModel.dispatch(PostEditorEvent.PublishClick) }
        binding.addPhoto.setOnClickListener { viewModel.dispatch(PostEditorEvent.BackClick) }
        binding.postTitle.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Fires on every keystroke and also when renderModel calls setText, so each change
            // reaches the view model immediately.
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.dispatch(PostEditorEvent.PostTitleChanged(text.toString()))
            }
        })
        binding.postPreviewIcon.setOnClickListener { viewModel.dispatch(PostEditorEvent.ClearDraftClick) }
        binding.postEditBlocksIcon.setOnClickListener { viewModel.dispatch(PostEditorEvent.RefreshClick) }
        binding.postSettingsIcon.setOnClickListener { viewModel.dispatch(PostEditorEvent.DismissErrorClick) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after the launcher properties are registered and before anything reads viewModel or
        // router.
        component.inject(this)
        // Falls back to the current value when there is no saved state or the key is absent.
        imageUri = savedInstanceState?.getParcelable<Uri>("imageUri") ?: imageUri
        videoUri = savedInstanceState?.getParcelable<Uri>("videoUri") ?: videoUri
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so a capture result delivered after recreation can still be matched to its file.
        outState.putParcelable("imageUri", imageUri)
        outState.putParcelable("videoUri", videoUri)
    }

    override fun onDestroyView() {
        // The dialogs are built from the view hierarchy, so they are dismissed and dropped before
        // it is torn down, and a recreated view starts without them.
        addLinkDialog?.dismiss()
        addLinkDialog = null
        videoSourceDialog?.dismiss()
        videoSourceDialog = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews runs first so the adapter exists before renderModel can be called.
        initViews()
        this.viewModel.router = this.router
        // Observing with viewLifecycleOwner removes the observers when the view is destroyed, so a
        // recreated view does not register them twice.
        this.viewModel.observableModel.observe(viewLifecycleOwner) { model -> renderModel(model) }
        this.viewModel.observableEvent.observe(viewLifecycleOwner) { event -> renderEvent(event) }
    }

    companion object {
        /**
         * Returns a new instance with no arguments; all state comes from injection and the view
         * model.
         */
        fun createFragment(): Fragment = PostEditorFragment()
    }
}

/*
 * A screen that lists answers and lets the user filter them by a search query and an author,
 * refresh them, mark them as read and reply inline with gallery or camera attachments. Views send
 * user actions to AnswersListViewModel; its models drive the progress indicators and its events
 * reload the list, update the author chip or show the mark-as-read button. The fragment gets its
 * dependencies from the parent fragment's component in onCreate, so the view models and routers
 * are usable only after that. Replies go through a second view model, WriteCommentViewModel, which
 * receives picked images as AttachmentsAdded intents.
 */
package ru.brilaro.android.feature.answers_list

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.SavedStateHandle
import by.kirich1409.viewbindingdelegate.viewBinding
import javax.inject.Inject
import ru.brilaro.android.ApplicationEx
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.ErrorDisplay
import ru.brilaro.android.common.android.FragmentProvider
import ru.brilaro.android.common.android.FragmentViewModelFactory
import ru.brilaro.android.common.android.ViewModelExtrasLambda
import ru.brilaro.android.common.android.ViewModelOwnerProducer
import ru.brilaro.android.common.android.ViewModelStoreProducer
import ru.brilaro.android.common.android.loadCircularPlaceholderRes
import ru.brilaro.android.common.arch.presentation.ContentItem
import ru.brilaro.android.common.utils.PhotoFileFactory
import ru.brilaro.android.common.view.comment.presentation.LoadCommentsData
import ru.brilaro.android.databinding.FragmentAnswersListBinding
import ru.brilaro.android.feature.answers_list.presentation.AnswersListAction
import ru.brilaro.android.feature.answers_list.presentation.AnswersListEvent
import ru.brilaro.android.feature.answers_list.presentation.AnswersListPresentationModel
import ru.brilaro.android.feature.answers_list.presentation.AnswersListViewModel
import ru.brilaro.android.feature.filter.presentation.ShortUser
import ru.brilaro.android.feature.write_comment.WriteCommentRouter as AttachmentPickListener
import ru.brilaro.android.feature.write_comment.presentation.WriteCommentIntent
import ru.brilaro.android.feature.write_comment.presentation.WriteCommentViewModel
import ru.brilaro.android.feature.write_post.editor_post.GetImagesContract
import ru.brilaro.android.utils.hideBottomNav2
import ru.brilaro.android.utils.hideKeyboard
import ru.brilaro.android.utils.hideView
import ru.brilaro.android.utils.showBottomNav2
import ru.brilaro.android.utils.showView
import answers.di.AnswersListComponent
import search.router.AnswersListRouter
import app.di.report.CommentComponent
import ru.brilaro.android.feature.write_comment.WriteCommentRouter

class AnswersListFragment(
) : BaseFragment(R.layout.fragment_answers_list), CommentComponent.CommentComponentProvider {

    /**
     * Hands child views the comment subcomponent of this screen's own component, so they share its
     * graph.
     */
    override fun provideCommentComponent(): CommentComponent {
        return component.commentComponentProvider().commentComponent()
    }

    /**
     * Built on first use from the fragment arguments set by newInstance; the parent fragment must
     * implement AnswersListComponent.ComponentProvider or the cast throws.
     */
    private val component: AnswersListComponent by lazy {
        val inputData = requireArguments().getInputData()
        val componentProvider = parentFragment as AnswersListComponent.ComponentProvider
        componentProvider.provideAnswersListComponent(inputData)
    }

    private val binding: FragmentAnswersListBinding by viewBinding()

    @Inject
    lateinit var router: AnswersListRouter

    @Inject
    lateinit var writeCommentViewModelFactory: WriteCommentViewModel.ViewModelFactory

    // The view model is built from its SavedStateHandle by the injected factory
    private val viewModel: AnswersListViewModel by run {
        // viewModelFactory is a lateinit field filled by inject in onCreate, so this lambda and
        // the view model behind it must not be reached before onCreate runs.
        val factoryProducer = FragmentViewModelFactory(this) { stateHandle: SavedStateHandle ->
            viewModelFactory.create(stateHandle)
        }
        val owner = lazy(LazyThreadSafetyMode.NONE, ViewModelOwnerProducer(FragmentProvider(this)))
        createViewModelLazy(
            AnswersListViewModel::class,
            ViewModelStoreProducer(owner),
            ViewModelExtrasLambda(null, owner),
            factoryProducer
        )
    }

    @Inject
    lateinit var viewModelFactory: AnswersListViewModel.Factory

    /**
     * Built the same way as viewModel, but by the separate reply factory.
     */
    private val writeCommentViewModel: WriteCommentViewModel by run {
        val factoryProducer = FragmentViewModelFactory(this) { stateHandle: SavedStateHandle ->
            writeCommentViewModelFactory.create(stateHandle)
        }
        val owner = lazy(LazyThreadSafetyMode.NONE, ViewModelOwnerProducer(FragmentProvider(this)))
        createViewModelLazy(
            WriteCommentViewModel::class,
            ViewModelStoreProducer(owner),
            ViewModelExtrasLambda(null, owner),
            factoryProducer
        )
    }

    @Inject
    lateinit var writeCommentRouter: WriteCommentRouter


    /**
     * Kept so onResume can apply the last model again after it resets the refresh spinner.
     */
    private var lastModel: AnswersListPresentationModel? = null

    /**
     * Result launchers are registered as property initializers, before the fragment is created, as
     * the Activity Result API requires. Once permission is granted the image picker opens at once.
     * If it is denied nothing happens.
     */
    private val galleryPermissionCall = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            galleryResultCall.launch(Unit)
        }
    }
    /**
     * Each returned URI goes to the reply view model as an attachment, and an empty list is passed
     * on unchanged.
     */
    private val galleryResultCall = registerForActivityResult(
        GetImagesContract()
    ) { results: List<@JvmSuppressWildcards Uri> ->
        writeCommentViewModel.dispatch(WriteCommentIntent.AttachmentsAdded(results))
    }

    /**
     * TakePicture reports only success or failure, so the target URI is kept here for
     * cameraResultCall to read.
     */
    private var imageUri: Uri? = null

    /**
     * On grant the takePicture runnable runs; on denial nothing happens.
     */
    private val cameraPermissionCall = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) takePicture.run()
    }
    /**
     * If no image file can be created, the camera is not launched. Otherwise the file is exposed
     * through the FileProvider whose authority is the package name plus ".provider", which has to
     * match the provider declared in the manifest.
     */
    private val takePicture = Runnable {
        val file = PhotoFileFactory.createImageFile(requireContext())
        if (file != null) {
            val uri = FileProvider.getUriForFile(
                requireContext(),
                ApplicationEx.getAppContext().packageName + ".provider",
                file
            )
            imageUri = uri
            cameraResultCall.launch(uri)
        }
    }
    private val cameraResultCall = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { wasImageSaved: Boolean ->
        if (wasImageSaved) {
            imageUri?.let {
                val uris = listOf(it)
                writeCommentViewModel.dispatch(WriteCommentIntent.AttachmentsAdded(uris))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any injected field or view model is touched, including in onViewCreated.
        component.inject(this)
    }

    override fun onResume() {
        super.onResume()
        with(binding) {
            // Clears the spinner first, then renders lastModel again, which sets isRefreshing back
            // to the model's value. With no model yet, the spinner stays off.
            answersListSwipeRefresh.isRefreshing = false
            lastModel?.let { renderModel(it) }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()

        // The router is set before the observers are attached, so events delivered on subscription
        // can already navigate. Observers are bound to the view lifecycle and are dropped when the
        // view is destroyed.
        viewModel.router = router
        viewModel.observableModel.observe(viewLifecycleOwner, ::renderModel)
        viewModel.observableEvent.observe(viewLifecycleOwner, ::renderEvent)

        // Wires the inline reply view to the reply view model. Gallery and camera picks first go
        // through the permission launchers above.
        binding.answerCommentView.setViewModel(
            viewLifecycleOwner,
            writeCommentViewModel,
            writeCommentRouter,
            object : AttachmentPickListener {
                override fun pickFromGallery() {
                    galleryPermissionCall.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                }

                override fun pickFromCamera() {
                    cameraPermissionCall.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                }
            })
    }


    private fun initViews() = with(binding) {
        with(answersListSearchEditText) {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                // Each text change, an empty one included, sends the whole query to the view
                // model. The clear icon is shown only while the field holds text.
                override fun onTextChanged(search: CharSequence?, start: Int, before: Int, count: Int) {
                    if (search?.isEmpty() == true) {
                        deleteIv.hideView()
                    } else {
                        deleteIv.showView()
                    }
                    viewModel.dispatch(
                        AnswersListAction.SearchQueryChanged(
                            searchQuery = search.toString()
                        )
                    )
                }

                override fun afterTextChanged(s: Editable?) {}

            })
            // Done only hides the keyboard and consumes the action. Any other IME action returns
            // false and keeps its default handling.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard()
                    true
                } else {
                    false
                }
            }
        }

        // Pull-to-refresh and the mark-as-read button both send Retry.
        answersListSwipeRefresh.setOnRefreshListener {
            viewModel.dispatch(AnswersListAction.Retry)
        }

        with(answersList) {
            // The list's own events go through renderEvent, the same path as view-model events.
            setRenderEvent(::renderEvent)
            setHideLoadingListener {
                viewModel.dispatch(AnswersListAction.Hide)
            }
            // The error is shown only when the parent fragment implements ErrorDisplay, and
            // retrying from it sends Refresh.
            setShowError {
                (parentFragment as? ErrorDisplay)?.showError {
                    viewModel.dispatch(AnswersListAction.Refresh)
                }
            }
        }

        userChoiceLayout.userChoiceClick.setOnClickListener {
            viewModel.dispatch(AnswersListAction.OpenUserSearch)
        }
        // The reset button starts disabled and is enabled by updateSelectedUserChanges only once
        // an author is selected.
        with(userChoiceLayout.userLeftIv) {
            isEnabled = false
            setOnClickListener {
                viewModel.dispatch(AnswersListAction.ResetUser)
            }
        }
        // Clearing the text fires onTextChanged with an empty query, which hides this icon and
        // sends the empty search.
        deleteIv.setOnClickListener {
            answersListSearchEditText.setText("")
        }
        markAsRead.setOnClickListener {
            viewModel.dispatch(AnswersListAction.Retry)
        }
        // Opening a reply passes the answer to the reply view model and switches the window to
        // ADJUST_RESIZE, so the input sits above the keyboard. It also hides the bottom
        // navigation.
        answersList.onAnswerCommentClick = {
            writeCommentViewModel.dispatch(WriteCommentIntent.SetData(it))
            activity?.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            )
            hideBottomNav2()
            answerCommentView.showView()
            answerCommentView.showKeyboard()
        }
        // Closing undoes the opening steps: ADJUST_PAN is restored and the bottom navigation comes
        // back.
        answerCommentView.onCloseClick = {
            activity?.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            )
            showBottomNav2()
            answerCommentView.hideView()
            answerCommentView.hideKeyboard()
        }
    }

    /**
     * Only the two progress indicators come from the model; the list content is loaded through
     * LoadComments events.
     */
    private fun renderModel(model: AnswersListPresentationModel) = with(binding) {
        answersListSwipeRefresh.isRefreshing = model.isRefreshProgressVisible
        answersListProgress.isVisible = model.isLoadProgressVisible
        lastModel = model
    }

    private fun renderEvent(event: ContentItem) {
        // Events that are not AnswersListEvent are handled by processCommonEvent.
        if (event is AnswersListEvent) {
            // LoadComments makes the list fetch fresh comments for the event's type, search and
            // author.
            when (event) {
                is AnswersListEvent.LoadComments ->
                    binding.answersList.loadComments(
                        LoadCommentsData.FreshComments(
                            event.type,
                            event.search,
                            event.author
                        )
                    )
                is AnswersListEvent.SelectedUserChanged -> updateSelectedUserChanges(event.user)
                is AnswersListEvent.SetUnreadedCommentsState -> setUnreadedCommentsState(event.hasUnreaded)
            }
        } else {
            processCommonEvent(event)
        }
    }

    /**
     * The mark-as-read button is visible only while unread comments exist.
     */
    private fun setUnreadedCommentsState(hasUnreaded: Boolean) = with(binding) {
        if (hasUnreaded) {
            markAsRead.showView()
        } else {
            markAsRead.hideView()
        }
    }

    private fun updateSelectedUserChanges(user: ShortUser) = with(binding.userChoiceLayout) {
        // ShortUser.empty stands for no author filter, shown as "all authors" with the add icon
        // and the reset button disabled.
        if (user == ShortUser.empty) {
            userAvatarIv.setImageResource(R.drawable.ic_default_avatar)
            userNameTv.text = resources.getText(R.string.all_authors)
            userNameTv.setTextColor(resources.getColor(R.color.black_400))
            userLeftIv.setImageResource(R.drawable.ic_plus_new)
            userLeftIv.isEnabled = false
        } else {
            userAvatarIv.loadCircularPlaceholderRes(user.avatar, R.drawable.ic_default_avatar)
            userNameTv.text = user.name
            userNameTv.setTextColor(resources.getColor(R.color.common_black_700))
            userLeftIv.setImageResource(R.drawable.ic_cross)
            userLeftIv.isEnabled = true
        }

        // Every author change, a reset to no author included, ends with a Refresh dispatch.
        viewModel.dispatch(AnswersListAction.Refresh)
    }

    companion object {

        /**
         * The input data is stored as arguments, which the component reads when it is first built;
         * a fragment created any other way has no arguments and fails in requireArguments.
         */
        fun newInstance(
            inputData: AnswersListInputData
        ): Fragment {
            val fragment = AnswersListFragment()
            fragment.arguments = inputData.toBundle()

            return fragment
        }
    }
}

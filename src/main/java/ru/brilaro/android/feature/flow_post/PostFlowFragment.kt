/*
 * Shows one post with its comment thread, a comment composer and a post toolbar menu, wiring three
 * view models through one injected component. The component is built lazily from the fragment
 * arguments and the host activity and injected in onCreate. That must happen before any view model
 * delegate or launcher callback runs, because the view model factories are injected fields. The
 * flow view model pushes presentation models to renderModel, which drives the progress indicators,
 * the list adapter and the menu. Its events and the post view model's events both pass through
 * renderEvent, and the write-comment view model receives attachments from the gallery and camera
 * result launchers.
 */
package ru.brilaro.android.feature.flow_post

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.snackbar.Snackbar
import ru.brilaro.android.feature.write_comment.WriteCommentRouter
import di.PostFlowComponent
import app.di.report.CommentComponent
import authflow.AuthFlowNavigator
import javax.inject.Inject
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder
import navigation.PostRouter
import ru.brilaro.android.ApplicationEx
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BackPressHandler
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.FragmentViewModelFactory
import ru.brilaro.android.common.android.LoadMoreScrollListener
import ru.brilaro.android.common.arch.presentation.ContentItem as UIEvent
import ru.brilaro.android.common.utils.PhotoFileFactory
import ru.brilaro.android.common.view.comment.view.comment.CommentAdapterDelegate
import ru.brilaro.android.common.view.post.presentation.PostAdapterListener
import ru.brilaro.android.common.view.post.presentation.PostEvent
import ru.brilaro.android.common.view.post.presentation.PostViewModel
import ru.brilaro.android.common.view.post.view.PostViewHolderFactory
import ru.brilaro.android.common.view.progress.ProgressAdapterDelegate
import ru.brilaro.android.common.view.universal_adapter.ItemFilter
import ru.brilaro.android.common.view.universal_adapter.UniversalListAdapter
import ru.brilaro.android.data.post.model.Post
import ru.brilaro.android.databinding.FragmentFlowPostBinding
import ru.brilaro.android.feature.flow_post.presentation.PostFlowAction
import ru.brilaro.android.feature.flow_post.presentation.PostFlowPresentationModel
import ru.brilaro.android.feature.flow_post.presentation.PostFlowViewModel
import ru.brilaro.android.feature.write_comment.WriteCommentRouter as AttachmentPicker
import ru.brilaro.android.feature.write_comment.WriteCommentModule
import ru.brilaro.android.feature.write_comment.presentation.WriteCommentIntent
import ru.brilaro.android.feature.write_comment.presentation.WriteCommentViewModel
import ru.brilaro.android.feature.write_post.editor_post.GetImagesContract
import ru.brilaro.android.utils.AppUtils

class PostFlowFragment : BaseFragment(R.layout.fragment_flow_post), BackPressHandler,
  CommentComponent.CommentComponentProvider {

  private val binding by viewBinding<FragmentFlowPostBinding>()
  /**
   * Assigned in initViews; renderModel calls submitList on it, so onViewCreated must call
   * initViews before it starts observing the model.
   */
  private lateinit var adapter: UniversalListAdapter

  /**
   * Latest rendered model; menu clicks read postId from it and return false, doing nothing, until
   * the first model arrives.
   */
  private var lastModel: PostFlowPresentationModel? = null

  @Inject
  lateinit var postViewModelFactory: PostViewModel.PostViewModelFactory

  @Inject
  lateinit var postRouter: PostRouter

  @Inject
  lateinit var writeCommentViewModelFactory: WriteCommentViewModel.ViewModelFactory

  @Inject
  lateinit var writeCommentRouter: WriteCommentRouter

  @Inject
  lateinit var viewModelFactory: PostFlowViewModel.Factory

  @Inject
  lateinit var navigator: Navigator

  @Inject
  lateinit var router: AuthFlowNavigator

  @Inject
  lateinit var navigatorHolder: NavigatorHolder

  /**
   * Built on first access, which is component.inject in onCreate. It needs the arguments set by
   * createFragment and a host activity implementing ComponentProvider, or requireArguments or the
   * cast throws. The post id scopes WriteCommentModule to this post.
   */
  private val component: PostFlowComponent by lazy {
    val inputData = requireArguments().fromBundle()
    val componentProvider = activity as PostFlowComponent.ComponentProvider
    componentProvider.providePostFlowComponent(
      this, inputData, WriteCommentModule(inputData.postId)
    )
  }

  // ╔═════════════════════╗
  // ║Flow Component       ║
  // ║.* ViewModel         ║
  // ╚═════════════════════╝
  private val viewModel: PostFlowViewModel by viewModels<PostFlowViewModel>(
    factoryProducer = FragmentViewModelFactory(this) { stateHandle ->
      viewModelFactory.create(stateHandle)
    })

  // ╔═════════════════════╗
  // ║Write Comment        ║
  // ║.* ViewModel         ║
  // ╚═════════════════════╝
  private val writeCommentViewModel: WriteCommentViewModel by viewModels<WriteCommentViewModel>(
    factoryProducer = FragmentViewModelFactory(this) { stateHandle ->
      writeCommentViewModelFactory.create(stateHandle)
    })

  // ╔═════════════════════╗
  // ║Post ViewModel       ║
  // ╚═════════════════════╝
  private val postViewModel: PostViewModel by viewModels<PostViewModel>(
    factoryProducer = FragmentViewModelFactory(this) { stateHandle ->
      postViewModelFactory.create(stateHandle)
    })

  /**
   * Filters asked in order by renderEvent; cleared in onDestroyView and refilled by initViews for
   * each new view.
   */
  private val eventProviderList = mutableListOf<ItemFilter>()

  /**
   * Assigned in initToolbar and read by updateMenuItems. community and itemCommunity resolve to
   * the same menu item, as do edit and itemEdit.
   */
  private lateinit var itemSave: MenuItem
  private lateinit var itemShare: MenuItem
  private lateinit var similar: MenuItem
  private lateinit var copy: MenuItem
  private lateinit var edit: MenuItem
  private lateinit var community: MenuItem
  private lateinit var itemCommunity: MenuItem
  private lateinit var itemEdit: MenuItem

  // ╔═════════════════════╗
  // ║Gallery              ║
  // ╚═════════════════════╝
  private val galleryPermissionCall =
    registerForActivityResult(ActivityResultContracts.RequestPermission()) { status ->
      if (status) galleryResultCall.launch(Unit)
    }

  /**
   * Receives the picked URIs and hands them to the comment view model as one AttachmentsAdded
   * intent. It is launched only from the permission callback above when the grant succeeds, so a
   * denial ends the flow without feedback.
   */
  private val galleryResultCall = registerForActivityResult(GetImagesContract()) { uriList ->
    writeCommentViewModel.dispatch(WriteCommentIntent.AttachmentsAdded(uriList))
  }

  // ╔═════════════════════╗
  // ║Camera               ║
  // ╚═════════════════════╝
  private val cameraPermissionCall =
    registerForActivityResult(ActivityResultContracts.RequestPermission()) { status ->
      if (status) takePicture.run()
    }

  /**
   * If PhotoFileFactory returns no file, nothing is launched. The authority, package name plus
   * ".provider", must match a FileProvider declared in the manifest, otherwise getUriForFile
   * throws.
   */
  private val takePicture = Runnable {
    val directory = PhotoFileFactory.createImageFile(requireContext())
    if (directory != null) {
      val uri = FileProvider.getUriForFile(
        requireContext(), ApplicationEx.getAppContext().packageName + ".provider", directory
      )
      // TakePicture reports only a boolean, so the target URI is kept here for the result callback
      // to read back.
      imageUri = uri
      cameraResultCall.launch(uri)
    }
  }

  /**
   * Target of the latest camera launch; it is not cleared after a result, and the next launch
   * overwrites it.
   */
  private var imageUri: Uri? = null

  private val cameraResultCall =
    registerForActivityResult(ActivityResultContracts.TakePicture()) { isCaptured ->
      if (isCaptured) {
        // The camera wrote into this URI, so it is added as a single attachment only when capture
        // succeeded.
        imageUri?.let { uri ->
          writeCommentViewModel.dispatch(WriteCommentIntent.AttachmentsAdded(listOf(uri)))
        }
      }
    }

  companion object {

    const val KEY_POST_ID = "ru.brilaro.android_POST_ID"
    const val KEY_COMMENT_ID = "ru.brilaro.android_COMMENT_ID"

    /**
     * Arguments are stored as a bundle that the component reads back with fromBundle, so instances
     * need these arguments to be injected.
     */
    fun createFragment(inputData: PostFlowArgs): Fragment {
      val fragment = PostFlowFragment()
      fragment.arguments = inputData.toBundle()
      return fragment
    }
  }

  // The comment rows' views take their view model from here.
  override fun provideCommentComponent(): CommentComponent {
    // Each call builds a fresh comment component from the flow component's factory.
    return component.commentComponentFactory().commentComponent()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Must run before the viewModels delegates are first read, since their factory lambdas use the
    // injected factories; an earlier read would hit an uninitialized lateinit.
    component.inject(this)
  }

  override fun onPause() {
    // While no navigator is set, Cicerone keeps router commands queued and applies them once
    // onResume sets the navigator again.
    navigatorHolder.removeNavigator()
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    navigatorHolder.setNavigator(navigator)
  }

  override fun onDestroyView() {
    // The filters hold the current view; initViews adds them again for the next view.
    eventProviderList.clear()
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initViews()
    initToolbar()
    // View models outlive the view, so routers are reassigned on each view creation before
    // observation starts and events can navigate.
    viewModel.router = router
    viewModel.observableModel.observe(viewLifecycleOwner) { model -> renderModel(model) }
    viewModel.observableEvent.observe(viewLifecycleOwner) { event -> renderEvent(event) }
    postViewModel.router = postRouter
    // Post view model events share renderEvent, so the same filters get the first chance at them.
    postViewModel.observableEvent.observe(viewLifecycleOwner) { event -> renderEvent(event) }
    binding.writeCommentView.setViewModel(viewLifecycleOwner,
      writeCommentViewModel,
      writeCommentRouter,
      object : AttachmentPicker {
        override fun pickFromGallery() {
          galleryPermissionCall.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        override fun pickFromCamera() {
          cameraPermissionCall.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
      })
  }

  private fun initViews() {
    binding.swipeRefreshLayout.setOnRefreshListener { viewModel.dispatch(PostFlowAction.RefreshComments) }
    binding.postToolbar.setNavigationOnClickListener { viewModel.dispatch(PostFlowAction.BackClick) }

    // Added per view with the current RecyclerView; this is why onDestroyView must clear the list.
    eventProviderList.add(PostAdapterListener(postViewModel, binding.rvComments))
    adapter = UniversalListAdapter(
      mutableListOf(
        ProgressAdapterDelegate(), PostViewHolderFactory(postViewModel, ignoreTitleClick = true),
        CommentAdapterDelegate(RecyclerView.RecycledViewPool())
      )
    )
    // Change animations are off so updated rows rebind in place; the cast throws if the animator
    // is not a SimpleItemAnimator.
    with(binding) {
      rvComments.adapter = adapter
      (rvComments.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
      rvComments.addOnScrollListener(LoadMoreScrollListener({ viewModel.dispatch(PostFlowAction.LoadMore) }))
    }
  }

  private fun initToolbar() {
    // Each view creation inflates into a new toolbar, so items are not duplicated.
    binding.postToolbar.inflateMenu(R.menu.menu_post)
    val menu = binding.postToolbar.menu
    itemSave = menu.findItem(R.id.post_save)
    itemShare = menu.findItem(R.id.post_share)
    itemCommunity = menu.findItem(R.id.post_to_community)
    itemEdit = menu.findItem(R.id.post_menu_edit)
    copy = menu.findItem(R.id.post_menu_copy)
    similar = menu.findItem(R.id.post_menu_similar)
    community = menu.findItem(R.id.post_to_community)
    edit = menu.findItem(R.id.post_menu_edit)
    // Icons start as the unsaved flag; updateMenuItems swaps the save icon once a post is known.
    itemSave.icon = AppUtils.getTintedDrawable(requireContext(), R.drawable.ic_flag_off, R.color.icon_gray)
    itemShare.icon = AppUtils.getTintedDrawable(requireContext(), R.drawable.ic_share, R.color.icon_gray)
    // Returning true marks a click consumed. post_menu_edit is consumed without dispatching
    // anything.
    binding.postToolbar.setOnMenuItemClickListener { menuItem ->
      val model = lastModel ?: return@setOnMenuItemClickListener false
      when (menuItem.itemId) {
        R.id.post_save -> {
          postViewModel.dispatch(PostEvent.PostSaveClick(model.postId))
          return@setOnMenuItemClickListener true
        }
        R.id.post_to_community -> {
          viewModel.dispatch(PostFlowAction.GotoCommunity)
          return@setOnMenuItemClickListener true
        }
        R.id.post_share -> {
          postViewModel.dispatch(PostEvent.PostShareClick(model.postId))
          return@setOnMenuItemClickListener true
        }
        R.id.post_menu_similar -> { viewModel.dispatch(PostFlowAction.ShowSimilarPosts); true }
        R.id.post_menu_edit -> { true }
        // The snackbar is shown right after dispatch, without waiting for the view model.
        R.id.post_menu_copy -> { viewModel.dispatch(PostFlowAction.CopyPostRef); showPostRefCopiedSnackbar(); true }
        else -> return@setOnMenuItemClickListener false
      }
    }

    // Every item starts hidden; they appear only once renderModel delivers a post other than
    // Post.EMPTY.
    hideMenu()
  }

  /**
   * Runs on each emission: sets both progress indicators, lets the adapter diff the new items,
   * then refreshes the menu from the post.
   */
  fun renderModel(model: PostFlowPresentationModel) {
    lastModel = model
    with(model) {
      binding.progress.isVisible = isPostLoadProgressVisible
      binding.swipeRefreshLayout.isRefreshing = isPostRefreshProgressVisible
      adapter.submitList(items)
      updateMenuItems(post)
    }
  }

  private fun renderEvent(event: UIEvent) {
    // any stops at the first filter returning true, so later filters and the inherited
    // processCommonEvent never see that event.
    val isProcessed = eventProviderList.any { eventProvider -> eventProvider.handleEvent(event) }
    if (isProcessed.not()) processCommonEvent(event)
  }

  // A visible child fragment that handles back presses gets the first chance to consume it
  override fun onBackPress(): Boolean {
    // Only the first child that is a BackPressHandler is asked. With no such child, or a hidden
    // one, isHandled is false and BackClick is dispatched.
    val fragment = childFragmentManager.fragments.firstOrNull { it is BackPressHandler }
    val isHandled = fragment?.takeIf { it.isVisible }
      ?.let { (it as? BackPressHandler)?.onBackPress() } ?: false
    if (isHandled.not()) viewModel.dispatch(PostFlowAction.BackClick)
    // Always true, so the host never applies its own back handling to this fragment; leaving is up
    // to the flow view model.
    return true
  }

  private fun showPostRefCopiedSnackbar() {
    val snackbar = Snackbar.make(requireView(), getString(R.string.post_copied), Snackbar.LENGTH_LONG)
    snackbar.view.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.accent))
    snackbar.show()
  }

  private fun updateMenuItems(post: Post) {
    // Post.EMPTY marks a post not yet loaded, and then the whole menu is hidden.
    if (post != Post.EMPTY) {
      with(post) {
        itemSave.isVisible = true
        itemShare.isVisible = true
        itemSave.icon = if (isSaved) {
          AppUtils.getTintedDrawable(requireContext(), R.drawable.ic_flag_on, R.color.icon_gray)
        } else AppUtils.getTintedDrawable(requireContext(), R.drawable.ic_flag_off, R.color.icon_gray)
        // A blank link such as "" or "  " hides the community item.
        itemCommunity.isVisible = communityLink.isBlank().not()
        itemEdit.isVisible = canEdit
        copy.isVisible = true
      }
      updateToolbarState()
    } else {
      hideMenu()
    }
  }

  private fun updateToolbarState() {
  }

  private fun hideMenu() {
    // Hides items by index across the whole menu; getItem results are null-checked.
    with(binding.postToolbar.menu) { for (i in 0 until size()) getItem(i)?.isVisible = false }
  }
}

/*
 * Hosts the media viewing flow. It reads MediaInputData from its arguments and asks the host
 * activity to build a MediaFlowComponent, which injects the view model factory, navigator holder,
 * navigator and router. The same component is the parent for the gif, image and video-detail
 * components that child screens request through the provider interfaces. The view model receives
 * the router, its model sets the toolbar title, and its events go to processCommonEvent. The
 * toolbar button and any back press that no visible child handles both dispatch Dismiss.
 */
package ru.brilaro.android.feature.flow_media

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import by.kirich1409.viewbindingdelegate.viewBinding
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder
import ru.brilaro.android.feature.viewer_gif.di.GifViewerComponent
import di.ImageViewerComponent
import javax.inject.Inject
import mediaflow.MediaFlowComponent
import router.MediaFlowRouter as Router
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BackPressHandler
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.FragmentViewModelFactory
import ru.brilaro.android.common.arch.presentation.ContentItem as UIEvent
import ru.brilaro.android.common.view.video.VideoPlayerSource
import ru.brilaro.android.databinding.FragmentFlowMediaBinding
import ru.brilaro.android.feature.flow_media.presentation.MediaFlowAction
import ru.brilaro.android.feature.flow_media.presentation.MediaFlowPresentationModel
import ru.brilaro.android.feature.flow_media.presentation.MediaFlowViewModel
import ru.brilaro.android.feature.viewer_gif.GifViewerInputData
import ru.brilaro.android.feature.viewer_image.ImageViewerArgs
import ru.brilaro.android.feature.web_video_details.WebVideoDetailsArgs
import ru.brilaro.android.feature.youtube_details.YoutubeVideoDetailsArgs
import ru.brilaro.android.utils.AppUtils
import video.details.di.VideoDetailsComponent
import ru.brilaro.android.feature.web_video_details.di.WebVideoDetailsComponent
import di.YoutubeVideoDetailsComponent

class MediaFlowFragment :
    BaseFragment(R.layout.fragment_flow_media),
    BackPressHandler,
    VideoDetailsComponent.ComponentProvider,
    YoutubeVideoDetailsComponent.ComponentProvider,
    WebVideoDetailsComponent.ComponentProvider,
    GifViewerComponent.ComponentProvider,
    ImageViewerComponent.ComponentProvider {

  @Inject lateinit var viewModelFactory: MediaFlowViewModel.Factory
  @Inject lateinit var navigatorHolder: NavigatorHolder
  @Inject lateinit var navigator: Navigator
  @Inject lateinit var router: Router

  private val binding by viewBinding<FragmentFlowMediaBinding>()

  /**
   * This is created lazily, on its first access in onCreate. requireArguments throws if no
   * arguments were set, which is why newInstance is the way to build this fragment. The cast fails
   * unless the host activity implements MediaFlowComponent.ComponentProvider.
   */
  private val component: MediaFlowComponent by lazy {
    val fragmentArgs = requireArguments().fromBundle()
    (activity as MediaFlowComponent.ComponentProvider)
        .provideMediaFlowComponent(this, fragmentArgs)
  }

  /**
   * viewModelFactory is lateinit, so the view model must not be touched before injection in
   * onCreate. The delegate defers creation until its first use.
   */
  private val viewModel: MediaFlowViewModel by viewModels {
    FragmentViewModelFactory(this) { viewModelFactory.create(it) }.invoke()
  }

  // The first visible child that handles back gets it first; otherwise the flow is dismissed.
  override fun onBackPress(): Boolean {
    // Only the first child implementing BackPressHandler is asked. If that child is absent or
    // hidden, or it returns false, the press counts as unhandled here.
    val childFragment = childFragmentManager.fragments.firstOrNull { it is BackPressHandler }
    val handled = childFragment != null && childFragment.isVisible &&
        (childFragment as? BackPressHandler)?.onBackPress() == true
    if (!handled) {
      viewModel.dispatch(MediaFlowAction.Dismiss)
    }
    // Returns true even after dispatching Dismiss, so callers always see the press as consumed.
    return true
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Injection has to come before any @Inject field is read. This first access also builds the
    // lazy component.
    component.inject(this)
  }

  override fun onPause() {
    // Removing the navigator on pause and setting it again on resume means navigation commands are
    // applied only while this fragment is resumed.
    navigatorHolder.removeNavigator()
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    navigatorHolder.setNavigator(navigator)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initViews()

    // The router is handed to the view model each time a view is created, before the observers are
    // attached.
    viewModel.router = router
    // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
    // They are then added again on the next onViewCreated without stacking.
    viewModel.observableModel.observe(viewLifecycleOwner, Observer(::renderModel))
    viewModel.observableEvent.observe(viewLifecycleOwner, Observer(this::renderEvent))
  }

  private fun renderModel(model: MediaFlowPresentationModel) {
    binding.mediaToolbar.title = model.title
  }

  private fun renderEvent(event: UIEvent) {
    processCommonEvent(event)
  }

  /**
   * Each provider builds the requested child component from this flow's component and passes the
   * caller's input through unchanged.
   */
  override fun provideGifViewerComponent(inputData: GifViewerInputData): GifViewerComponent {
    return component.gifViewerComponentFactory().create(inputData)
  }

  override fun provideImageViewerComponent(inputData: ImageViewerArgs): ImageViewerComponent {
    return component.imageViewerComponentFactory().create(inputData)
  }

  override fun provideVideoDetailsComponent(source: VideoPlayerSource): VideoDetailsComponent {
    return component.videoDetailsComponentFactory().create(source)
  }

  override fun provideWebVideoDetailsComponent(inputData: WebVideoDetailsArgs): WebVideoDetailsComponent {
    return component.webVideoDetailsComponentFactory().create(inputData)
  }

  override fun provideYoutubeVideoDetailsComponent(inputData: YoutubeVideoDetailsArgs): YoutubeVideoDetailsComponent {
    return component.youtubeVideoDetailsComponentFactory().create(inputData)
  }

  private fun initViews() = with(binding) {
    mediaToolbar.setNavigationOnClickListener { viewModel.dispatch(MediaFlowAction.Dismiss) }
    AppUtils.applyNotchFlags(activity, mediaParent)
  }

  companion object {
    /**
     * The input is stored as arguments so that the component can rebuild it with fromBundle,
     * including after the fragment is recreated.
     */
    fun newInstance(inputData: MediaInputData): MediaFlowFragment {
      val fragment = MediaFlowFragment()
      fragment.arguments = inputData.toBundle()
      return fragment
    }
  }
}

/*
 * Shows a video details screen built around a long-form video player. It injects its dependencies
 * in onCreate from a component that is created lazily from the fragment arguments and the parent
 * fragment. onViewCreated gives the router to the details view model, observes that model's state
 * and events, and connects the player's close, fullscreen and event callbacks. The player follows
 * the fragment's lifecycle: it pauses and resumes with the fragment and is released when the view
 * is destroyed.
 */
package ru.brilaro.android.feature.video_details

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import video.details.di.VideoDetailsComponent
import javax.inject.Inject
import router.MediaFlowRouter as VideoDetailsRouter
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BackPressHandler
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.toggleOrientation
import ru.brilaro.android.common.android.viewModel
import ru.brilaro.android.common.arch.presentation.ContentItem as UIEvent
import ru.brilaro.android.common.view.video.LongVideoPlayerViewModel
import ru.brilaro.android.common.view.video.VideoPlayerSource
import ru.brilaro.android.common.view.video.fromBundle
import ru.brilaro.android.common.view.video.toBundle
import ru.brilaro.android.databinding.FragmentVideoDetailsBinding
import ru.brilaro.android.feature.video_details.presentation.VideoDetailsPresentationModel
import ru.brilaro.android.feature.video_details.presentation.VideoDetailsViewModel

class VideoDetailsFragment : BaseFragment(R.layout.fragment_video_details), BackPressHandler {

    companion object {
        /**
         * The source goes into the arguments because the component reads it back from them with
         * fromBundle, so instances should be created here.
         */
        fun newInstance(source: VideoPlayerSource): Fragment = VideoDetailsFragment().apply {
            arguments = source.toBundle()
        }
    }

    @Inject
    lateinit var viewModelFactory: VideoDetailsViewModel.Factory

    @Inject
    lateinit var playerViewModelFactory: LongVideoPlayerViewModel.Factory

    @Inject
    lateinit var router: VideoDetailsRouter

    private val binding by viewBinding<FragmentVideoDetailsBinding>()
    /**
     * Both view models are created lazily, on first access. The factories only exist after
     * injection in onCreate, and the first access here is in onViewCreated.
     */
    private val viewModel: VideoDetailsViewModel by viewModel { stateHandle -> viewModelFactory.create(stateHandle) }
    private val playerViewModel: LongVideoPlayerViewModel by viewModel { stateHandle -> playerViewModelFactory.create(stateHandle) }

    /**
     * When the fragment is detached, context is null, so this returns false instead of failing on
     * resources.
     */
    private val isLandscape: Boolean get() = context != null && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading component builds it lazily here, so the arguments and the parent fragment must
        // already be in place before this call.
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()

        // The router is assigned again on each view creation, because the view model can outlive
        // the view.
        viewModel.router = router

        viewModel.observableModel.observe(viewLifecycleOwner) { renderModel(it) }
        viewModel.observableEvent.observe(viewLifecycleOwner) { renderEvent(it) }

        // Close goes through the same back handling, so in landscape it rotates first; in portrait
        // it leaves the flow.
        playerViewModel.onCloseAction = { if (!onBackPress()) router.dismiss() }
        playerViewModel.onFullscreenAction = { toggleOrientation() }

        binding.videoPlayer.setViewModel(viewLifecycleOwner, playerViewModel)
        // The orientation is read only once, when the view is created.
        binding.videoPlayer.setLandscape(isLandscape)
        // Events from the player take the same path as events from the view model.
        binding.videoPlayer.commonEventHandler = {
            renderEvent(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player belongs to the view binding, so it is released with the view rather than with
        // the fragment.
        binding.videoPlayer.release()
    }

    override fun onPause() {
        super.onPause()
        binding.videoPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.videoPlayer.resume()
    }

    /**
     * In landscape, back only switches orientation and returns true; false is returned only in
     * portrait, so the flow closes.
     */
    override fun onBackPress(): Boolean {
        if (isLandscape) {
            toggleOrientation()
            return true
        }
        return false
    }

    private val component: VideoDetailsComponent by lazy {
        // This throws if the fragment has no arguments, or if there is no parent fragment or the
        // parent does not implement the provider.
        val source = requireArguments().fromBundle()
        (parentFragment as VideoDetailsComponent.ComponentProvider)
            .provideVideoDetailsComponent(source)
    }

    private fun initViews() {

    }

    private fun renderModel(model: VideoDetailsPresentationModel) {

    }

    private fun renderEvent(event: UIEvent) {
        processCommonEvent(event)
    }

}

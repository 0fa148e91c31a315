/*
 * Plays one YouTube video whose url comes from the fragment arguments. A lazy component, built by
 * the parent fragment from those arguments, injects the view model factory and the router in
 * onCreate. In onViewCreated the fragment hands the router to the view model and observes its
 * model and its events. Each model loads its videoId into the web view, and events go to the
 * shared handling in the base fragment.
 */
package ru.brilaro.android.feature.youtube_details

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import di.YoutubeVideoDetailsComponent
import router.MediaFlowRouter as Router
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BackPressHandler
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.FragmentViewModelFactory
import ru.brilaro.android.common.android.toggleOrientation
import ru.brilaro.android.common.arch.presentation.ContentItem as UIEvent
import ru.brilaro.android.databinding.FragmentYoutubeVideoDetailsBinding
import ru.brilaro.android.feature.youtube_details.presentation.YoutubeVideoDetailsPresentationModel
import ru.brilaro.android.feature.youtube_details.presentation.YoutubeVideoDetailsViewModel

class YoutubeVideoDetailsFragment: BaseFragment(R.layout.fragment_youtube_video_details), BackPressHandler {

    private val binding: FragmentYoutubeVideoDetailsBinding by viewBinding(CreateMethod.BIND)

    lateinit var viewModelFactory: YoutubeVideoDetailsViewModel.ViewModelFactory
    lateinit var router: Router

    /**
     * The first access is in onCreate. It needs arguments set as in newInstance, and a parent
     * fragment that implements ComponentProvider, or the cast throws.
     */
    private val component by lazy {
        val args = requireArguments().fromBundle()
        val componentProvider = (parentFragment as YoutubeVideoDetailsComponent.ComponentProvider)
        componentProvider.provideYoutubeVideoDetailsComponent(args)
    }

    /**
     * The factory reads viewModelFactory, which only exists after inject, so the view model must
     * not be touched before onCreate. The lambda's argument is passed to create as the
     * SavedStateHandle.
     */
    private val viewModel: YoutubeVideoDetailsViewModel by viewModels {
        FragmentViewModelFactory(this) {
            viewModelFactory.create(it)
        }.invoke()
    }

    /**
     * In landscape it switches orientation and returns false. Otherwise it returns true.
     */
    override fun onBackPress(): Boolean {
        if (isLandscape()) {
            toggleOrientation()
            return false
        }
        return true
    }

    /**
     * With no context the fragment is detached, so it returns false without reading resources.
     */
    private fun isLandscape() = context?.let {
        resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    } ?: false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()

        // The view model can outlive this fragment instance, so the newly injected router is
        // assigned again on each view creation.
        viewModel.router = router

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so binding
        // is never used without a view.
        viewModel.observableModel.observe(viewLifecycleOwner, Observer(::renderModel))
        viewModel.observableEvent.observe(viewLifecycleOwner, Observer(::renderEvent))
    }

    private fun initViews() {

    }

    private fun renderModel(model: YoutubeVideoDetailsPresentationModel) {
        // Every model emission reloads the video into the web view.
        binding.youtubeWebView.loadVideo(model.videoId)
    }

    private fun renderEvent(event: UIEvent) {
        processCommonEvent(event)
    }

    companion object {
        /**
         * The arguments Bundle keeps the url across recreation, and the lazy component reads it
         * back through fromBundle.
         */
        fun newInstance(inputData: YoutubeVideoDetailsArgs): Fragment =
            YoutubeVideoDetailsFragment().apply {
                arguments = inputData.toBundle()
            }
    }
}

/*
 * Shows a web video page inside a WebView, taking the video url from the fragment arguments.
 * onCreate builds the Dagger component from those arguments through the parent fragment, then
 * injects the view model factory and the router. onViewCreated sets up the WebView, hands the
 * router to the view model and observes its models and events. Each presentation model loads its
 * url into the WebView, and events go to the base fragment's shared handling. Injection has to run
 * before the view model is first read, because the view model's factory comes from an injected
 * field.
 */
package ru.brilaro.android.feature.web_video_details

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.SavedStateHandle

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import javax.inject.Inject

import router.MediaFlowRouter as WebVideoDetailsRouter

import ru.brilaro.android.R
import ru.brilaro.android.common.android.BackPressHandler
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.FragmentViewModelFactory
import ru.brilaro.android.common.android.ViewModelOwnerProducer as OwnerLazyInitializer
import ru.brilaro.android.common.android.ViewModelExtrasLambda
import ru.brilaro.android.common.android.FragmentProvider
import ru.brilaro.android.common.android.ViewModelStoreProducer
import ru.brilaro.android.common.arch.presentation.ContentItem as UIEvent
import ru.brilaro.android.databinding.FragmentWebVideoDetailsBinding
import ru.brilaro.android.feature.web_video_details.di.WebVideoDetailsComponent
import ru.brilaro.android.feature.web_video_details.presentation.WebVideoDetailsPresentationModel
import ru.brilaro.android.feature.web_video_details.presentation.WebVideoDetailsViewModel

class WebVideoDetailsFragment : BaseFragment(R.layout.fragment_web_video_details), BackPressHandler {

    companion object {

        /**
         * Stores the args as a Bundle so they survive recreation; the component later reads them
         * back through fromBundle.
         */
        fun newInstance(inputData: WebVideoDetailsArgs): Fragment =
            WebVideoDetailsFragment().apply {
                arguments = inputData.toBundle()
            }
    }

    private val binding: FragmentWebVideoDetailsBinding by viewBinding(CreateMethod.BIND)

    @Inject
    lateinit var viewModelFactory: WebVideoDetailsViewModel.Factory

    @Inject
    lateinit var router: WebVideoDetailsRouter

    /**
     * Built on first access. requireArguments throws if no arguments were set, and the cast fails
     * if the parent fragment does not implement ComponentProvider.
     */
    private val component by lazy {
        requireArguments().fromBundle()
            .let {
                (parentFragment as WebVideoDetailsComponent.ComponentProvider)
                    .provideWebVideoDetailsComponent(it)
            }
    }

    // Fragment-scoped view model created through the assisted factory
    private val viewModel: WebVideoDetailsViewModel by run {
        // The lambda reads viewModelFactory only when the view model is first created, so this
        // works only after inject has run in onCreate.
        val factoryProducer = FragmentViewModelFactory(this) { stateHandle: SavedStateHandle ->
            viewModelFactory.create(stateHandle)
        }
        // Resolves the owner once, and both the store producer and the extras lambda share it.
        val ownerLazy = lazy(LazyThreadSafetyMode.NONE, OwnerLazyInitializer(FragmentProvider(this)))
        createViewModelLazy(
            WebVideoDetailsViewModel::class,
            ViewModelStoreProducer(ownerLazy),
            ViewModelExtrasLambda(null, ownerLazy),
            factoryProducer
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This first read of component triggers the lazy build from the arguments.
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // Set again on every view creation, because the router is handed over here rather than
        // injected into the view model.
        viewModel.router = router

        // Bound to viewLifecycleOwner, so callbacks stop once the view is destroyed and binding is
        // touched only while the view exists.
        viewModel.observableModel.observe(
            viewLifecycleOwner,
            ::renderModel
        )
        viewModel.observableEvent.observe(
            viewLifecycleOwner,
            ::renderEvent
        )
    }

    private fun initViews() {
        with(binding.webVideoView) {
            webChromeClient = WebChromeClient()
            // With a WebViewClient set, navigations stay inside this WebView.
            webViewClient = WebViewClient()

            // Turns on script and DOM storage for the page, and LOAD_DEFAULT lets the page's cache
            // headers decide when the cache is used.
            settings.apply {
                javaScriptEnabled = true
                cacheMode = WebSettings.LOAD_DEFAULT
                domStorageEnabled = true
                saveFormData = true
            }
        }
    }

    private fun renderModel(model: WebVideoDetailsPresentationModel) {
        // Every emitted model calls loadUrl, so a model that is delivered again loads the page
        // again.
        binding.webVideoView.loadUrl(model.url)
    }

    private fun renderEvent(event: UIEvent) {
        // This screen adds no event handling of its own.
        processCommonEvent(event)
    }

    /**
     * Returns false for every back press.
     */
    override fun onBackPress(): Boolean = false
}

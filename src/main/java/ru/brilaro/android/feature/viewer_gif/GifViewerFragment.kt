/*
 * Displays a single GIF loaded from a URL passed in the fragment arguments. newInstance packs the
 * input into arguments, and on creation the fragment builds its DI component from them through the
 * parent fragment and injects the view model factory and router. Once the view exists, it hands
 * the router to the view model, renders each presentation model by loading its URL into the GIF
 * view, and passes events to the base class's common handling.
 */
package ru.brilaro.android.feature.viewer_gif

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.SavedStateHandle
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import javax.inject.Inject
import router.MediaFlowRouter as Router
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BackPressHandler
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.FragmentProvider
import ru.brilaro.android.common.android.FragmentViewModelFactory
import ru.brilaro.android.common.android.ViewModelExtrasLambda
import ru.brilaro.android.common.android.ViewModelOwnerProducer
import ru.brilaro.android.common.android.ViewModelStoreProducer
import ru.brilaro.android.common.android.loadImageUrl
import ru.brilaro.android.common.arch.presentation.ContentItem as UIEvent
import ru.brilaro.android.databinding.FragmentGifViewerBinding
import ru.brilaro.android.feature.viewer_gif.di.GifViewerComponent
import ru.brilaro.android.feature.viewer_gif.presentation.GifViewerPresentationModel
import ru.brilaro.android.feature.viewer_gif.presentation.GifViewerViewModel

class GifViewerFragment : BaseFragment(R.layout.fragment_gif_viewer), BackPressHandler {

    @Inject
    lateinit var viewModelFactory: GifViewerViewModel.Factory

    @Inject
    lateinit var router: Router

    private val binding: FragmentGifViewerBinding by viewBinding<FragmentGifViewerBinding>(CreateMethod.BIND)

    /**
     * Built on first use from the arguments: requireArguments throws if none were set, and the
     * cast fails if the parent fragment is missing or is not a ComponentProvider.
     */
    private val component: GifViewerComponent by lazy {
        requireArguments().fromBundle().let {
            val parentPicContentComponent =
                parentFragment as GifViewerComponent.ComponentProvider

            parentPicContentComponent.provideGifViewerComponent(
                inputData = it
            )
        }
    }

    // Fragment-scoped view model created by the factory from the saved state handle
    private val viewModel: GifViewerViewModel by run {
        // The lambda reads viewModelFactory only when the view model is first built, which happens
        // in onViewCreated, after inject has filled it.
        val factoryProducer = FragmentViewModelFactory(this) { stateHandle: SavedStateHandle ->
            viewModelFactory.create(stateHandle)
        }
        val ownerProducer = FragmentProvider(this)
        // One unsynchronized lazy owner is shared by the store and extras producers, so both
        // resolve to the same owner.
        val owner = lazy(LazyThreadSafetyMode.NONE, ViewModelOwnerProducer(ownerProducer))
        createViewModelLazy(
            GifViewerViewModel::class,
            ViewModelStoreProducer(owner),
            ViewModelExtrasLambda(null, owner),
            factoryProducer
        )
    }

    override fun onBackPress(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the view model is first accessed, since its factory comes from this
        // injection.
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()

        viewModel.router = router

        // Observing with the view lifecycle stops delivery once the view is destroyed, so
        // renderModel never touches a binding whose view is gone.
        viewModel.observableModel.observe(viewLifecycleOwner) {
            renderModel(it)
        }

        viewModel.observableEvent.observe(viewLifecycleOwner) {
            renderEvent(it)
        }
    }

    private fun renderEvent(event: UIEvent) {
        processCommonEvent(event)
    }

    private fun renderModel(model: GifViewerPresentationModel) {
        binding.gifView.loadImageUrl(
            url = model.url
        )
    }

    private fun initViews() {

    }

    companion object {

        fun newInstance(inputData: GifViewerInputData): Fragment {
            return GifViewerFragment().apply {
                arguments = inputData.toBundle()
            }
        }
    }
}

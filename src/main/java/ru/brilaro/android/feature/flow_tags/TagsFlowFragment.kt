/*
 * Hosts the tags flow screen. Its dependencies are injected from a component taken from the host
 * activity. Header clicks become TagsFlowAction values sent to the view model, and the view
 * model's model and event streams are rendered back into the header. The navigator is attached
 * only between onResume and onPause. The same component also builds child components for tag and
 * popular-tag fragments, and a back press is offered to a visible child handler before the view
 * model.
 */
package ru.brilaro.android.feature.flow_tags

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.SavedStateHandle
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import tagsflow.TagsFlowComponent
import javax.inject.Inject
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder
import populartag.PopularTagComponent
import tagsflowrouter.TagsFlowRouter
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BackPressHandler
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.FragmentProvider
import ru.brilaro.android.common.android.FragmentViewModelFactory
import ru.brilaro.android.common.android.ViewModelExtrasLambda
import ru.brilaro.android.common.android.ViewModelOwnerProducer
import ru.brilaro.android.common.android.ViewModelStoreProducer
import ru.brilaro.android.common.arch.presentation.ContentItem as UIEvent
import ru.brilaro.android.databinding.FragmentFlowTagsBinding
import ru.brilaro.android.feature.flow_tags.presentation.TagsFlowAction
import ru.brilaro.android.feature.flow_tags.presentation.TagsFlowPresentationModel
import ru.brilaro.android.feature.flow_tags.presentation.TagsFlowViewModel
import ru.brilaro.android.feature.tag.TagArguments
import ru.brilaro.android.feature.tag.TagFragment
import ru.brilaro.android.feature.tag_popular.PopularTagFragment
import app.navigation.ScreenChangeListener
import app.navigation.ScreenType
import ru.brilaro.android.feature.tag.di.TagComponent

class TagsFlowFragment : BaseFragment(R.layout.fragment_flow_tags), BackPressHandler,
    PopularTagComponent.ComponentProvider,
    TagComponent.ComponentProvider,
    ScreenChangeListener {

    private val binding by viewBinding<FragmentFlowTagsBinding>(CreateMethod.BIND)

    /**
     * Lazy and cached, so injection and both provide methods share one component; the host
     * activity must implement TagsFlowComponent.ComponentProvider or the cast throws.
     */
    private val component by lazy {
        (activity as TagsFlowComponent.ComponentProvider).provideTagsFlowComponent(this)
    }

    /**
     * Set by injectTagsFlow in onCreate; the view model lazy reads it only on first access in
     * onViewCreated, which comes after injection.
     */
    @Inject
    internal lateinit var viewModelFactory: TagsFlowViewModel.Factory

    // The view model is created from the saved state handle; its owner is resolved lazily from this fragment.
    private val viewModel: TagsFlowViewModel by run {
        // The factory hands the SavedStateHandle built for this fragment to the injected factory,
        // so state survives process recreation.
        val factoryProducer = FragmentViewModelFactory(this) { stateHandle: SavedStateHandle ->
            viewModelFactory.create(stateHandle)
        }
        // One owner, resolved from this fragment on first use, backs both the store producer and
        // the extras, so they agree on where the view model lives.
        val owner = lazy(LazyThreadSafetyMode.NONE, ViewModelOwnerProducer(FragmentProvider(this)))
        createViewModelLazy(
            TagsFlowViewModel::class,
            ViewModelStoreProducer(owner),
            ViewModelExtrasLambda(null, owner),
            factoryProducer
        )
    }

    @Inject
    lateinit var router: TagsFlowRouter

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    companion object {
        fun newInstance(): TagsFlowFragment {
            return TagsFlowFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, which reads router and viewModelFactory; otherwise the
        // lateinit fields throw.
        component.injectTagsFlow(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // Reassigned on every view creation, before observing, so dispatched actions always have a
        // router.
        viewModel.router = router
        // Bound to viewLifecycleOwner, so observers are dropped when the view is destroyed and are
        // not duplicated when it is recreated.
        viewModel.observableModel.observe(viewLifecycleOwner, ::renderModel)
        viewModel.observableEvent.observe(viewLifecycleOwner, ::renderEvent)
    }

    override fun onResume() {
        super.onResume()
        // Commands reach this navigator only while the fragment is resumed; NavigatorHolder keeps
        // commands issued without a navigator until one is set again.
        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        // Removed before super.onPause so no navigation is applied to a fragment that is leaving
        // the foreground.
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    // <editor-fold desc="ПК - НАВИГАЦИИ -------------------------------------------------------- [">


    private fun initViews() {
        with(binding) {
            with(header) {
                onMenuClick = { viewModel.dispatch(TagsFlowAction.CloseAction) }
                onLoginClick = { viewModel.dispatch(TagsFlowAction.LoginAction) }
                onWritePostClick = { viewModel.dispatch(TagsFlowAction.DismissAction) }
                onNotificationClick = {
                    viewModel.dispatch(TagsFlowAction.OpenSettingsAction)
                }
            }
        }
    }

    // </editor-fold>

    // <editor-fold desc="ПК - МОДЕЛЬ ПРЕДСТАВЛЕНИЯ --------------------------------------------- [">

    private fun renderEvent(event: UIEvent) {
        // Events get no tag-specific handling here and go straight to the shared BaseFragment
        // handler.
        processCommonEvent(event)
    }

    private fun renderModel(model: TagsFlowPresentationModel) {
        // Only the header data of the model is rendered.
        binding.header.renderModel = model.headerData
    }

    // </editor-fold>
    override fun provideTagComponent(inputData: TagArguments, target: TagFragment): TagComponent {
        // Child components come from this flow's component, so tag screens draw on the same
        // dependency graph.
        return component.tagComponentFactory().create(target, inputData)
    }

    override fun providePopularTagComponent(target: PopularTagFragment): PopularTagComponent {
        return component.popularTagComponentFactory().create(target)
    }

    override fun onBackPress(): Boolean {
        var used = false
        // Only the first child that handles back press is checked; if it is not visible, used
        // stays false.
        childFragmentManager.fragments.firstOrNull { it is BackPressHandler }?.let { childFragment ->
            if (childFragment.isVisible) {
                if (childFragment is BackPressHandler) {
                    used = childFragment.onBackPress()
                }
            }
        }

        // Back presses the child did not consume go to the view model as BackAction.
        if (!used) {
            viewModel.dispatch(TagsFlowAction.BackAction)
        }

        // Always true, so the caller treats every back press as handled here.
        return true
    }

    override fun onScreenChanged(screen: ScreenType) {
         // Each screen change sets the header title from that screen's title resource.
         binding.header.screenResId = screen.title
    }
}

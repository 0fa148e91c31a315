/*
 * Hosts the post-writing flow. It injects itself from a component that the activity supplies, and
 * it gives child screens their own Dagger subcomponents built from that component. It also wires
 * up a view model that drives navigation through a shared router. A back press goes first to a
 * visible child that handles it, and otherwise becomes a BackPressed action. The screen navigator
 * is attached only between onResume and onPause.
 */
package ru.brilaro.android.feature.write_post.flow_write_post

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import di.CreatePostSettingsComponent
import di.DuplicatesComponent
import ru.brilaro.android.feature.write_post.edit_post_blocks.di.EditPostBlocksComponent
import javax.inject.Inject
import com.github.terrakok.cicerone.Navigator as ScreenNavigator
import com.github.terrakok.cicerone.NavigatorHolder as ScreenNavigatorHolder
import ru.brilaro.android.feature.write_post.preview_post.di.PostPreviewComponent
import postdi.PostEditorComponent
import writepostrouter.WritePostParentRouter
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BackPressHandler
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.FragmentViewModelFactory
import ru.brilaro.android.common.arch.presentation.ContentItem as UIEvent
import ru.brilaro.android.feature.write_post.flow_write_post.di.WritePostFlowComponent
import ru.brilaro.android.feature.write_post.flow_write_post.presentation.WritePostFlowAction
import ru.brilaro.android.feature.write_post.flow_write_post.presentation.WritePostFlowPresentationModel
import ru.brilaro.android.feature.write_post.flow_write_post.presentation.WritePostFlowViewModel

class WritePostFlowFragment : BaseFragment(R.layout.write_post_flow_fragment), BackPressHandler, PostEditorComponent.ComponentProvider,
    CreatePostSettingsComponent.ComponentProvider, EditPostBlocksComponent.ComponentProvider, PostPreviewComponent.ComponentProvider, DuplicatesComponent.ComponentProvider {
    companion object {
        fun createFragment(): WritePostFlowFragment {
            return WritePostFlowFragment()
        }
    }

    @Inject
    lateinit var viewModelFactory: WritePostFlowViewModel.Factory

    /**
     * Created lazily on first access, which happens in onViewCreated, after onCreate has injected
     * viewModelFactory. Reading it earlier would hit an uninitialized lateinit. The
     * SavedStateHandle from FragmentViewModelFactory is passed to the assisted factory.
     */
    private val viewModel by viewModels<WritePostFlowViewModel> {
        FragmentViewModelFactory(this) { stateHandle -> viewModelFactory.create(stateHandle) }.invoke()
    }

    @Inject
    lateinit var router: WritePostParentRouter

    /**
     * Resolved on first use in onCreate. The host activity must implement
     * WritePostFlowComponent.ComponentProvider, or the cast throws ClassCastException.
     */
    private val component: WritePostFlowComponent by lazy {
        (activity as WritePostFlowComponent.ComponentProvider).provideWritePostFlowComponent(this)
    }

    @Inject
    lateinit var navigatorHolder: ScreenNavigatorHolder

    @Inject
    lateinit var navigator: ScreenNavigator

    private fun initViews() {

    }

    private fun renderModel(model: WritePostFlowPresentationModel) {

    }

    private fun renderEvent(event: UIEvent) {
        processCommonEvent(event)
    }

    override fun onBackPress(): Boolean {
        // Only the first child that is a BackPressHandler is considered. If that child is hidden,
        // later handlers are not tried and the press goes to the view model.
        val isChildHandled = childFragmentManager.fragments.firstOrNull {
            it is BackPressHandler
        }?.takeIf {
            it.isVisible
        }?.let { it as? BackPressHandler }?.onBackPress() ?: false
        if (!isChildHandled) {
            viewModel.dispatch(WritePostFlowAction.BackPressed)
        }
        // Returns true in every case, whether a child or the view model took the press.
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.inject(this)
    }

    /**
     * Each provide method builds a new subcomponent from the flow component on every call, so
     * every caller gets its own instance.
     */
    override fun providePostEditorComponent(): PostEditorComponent {
        return component.postEditorBuilder().build()
    }

    override fun provideCreatePostSettingsComponent(): CreatePostSettingsComponent {
        return component.createPostSettingsBuilder().build()
    }

    override fun provideEditPostBlocksComponent(): EditPostBlocksComponent {
        return component.editPostBlocksBuilder().build()
    }

    override fun providePostPreviewComponent(): PostPreviewComponent {
        return component.postPreviewBuilder().build()
    }

    override fun provideDuplicatesComponent(): DuplicatesComponent {
        return component.duplicatesBuilder().build()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // Assigned before the observers are attached. The view model reaches the router only
        // through safe calls, so anything it routes while this is null is skipped.
        viewModel.router = router
        viewModel.observableModel.observe(viewLifecycleOwner, this::renderModel)
        viewModel.observableEvent.observe(viewLifecycleOwner, this::renderEvent)
    }

    override fun onResume() {
        super.onResume()
        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        // Detached before super.onPause, so router commands issued while paused are not applied by
        // this fragment's navigator.
        navigatorHolder.removeNavigator()
        super.onPause()
    }
}

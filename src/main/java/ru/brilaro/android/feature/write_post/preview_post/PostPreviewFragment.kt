/*
 * Shows a read-only preview of a post being written, with a progress indicator while it loads. The
 * fragment gets its dependencies from a component supplied by its parent fragment and injects them
 * in onCreate. In onViewCreated it hands the router to the view model and observes the view
 * model's model and event streams for the lifetime of the view. Clicks on the toolbar and the post
 * view become PostPreviewAction values dispatched to the view model, which decides what happens.
 */
package ru.brilaro.android.feature.write_post.preview_post

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import javax.inject.Inject
import writepostrouter.WritePostParentRouter as Router
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.viewModel as fragmentViewModels
import ru.brilaro.android.common.arch.presentation.ContentItem
import ru.brilaro.android.databinding.FragmentPostPreviewBinding
import ru.brilaro.android.feature.write_post.preview_post.di.PostPreviewComponent
import ru.brilaro.android.feature.write_post.preview_post.presentation.PostPreviewAction
import ru.brilaro.android.feature.write_post.preview_post.presentation.PostPreviewPresentationModel
import ru.brilaro.android.feature.write_post.preview_post.presentation.PostPreviewViewModel

class PostPreviewFragment : BaseFragment(R.layout.fragment_post_preview) {

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var viewModelFactory: PostPreviewViewModel.Factory

    /**
     * Resolved lazily from the parent fragment, so it is usable only once the fragment sits inside
     * a parent that implements the provider; otherwise the cast fails.
     */
    private val component: PostPreviewComponent by lazy {
        val parent = parentFragment
        (parent as PostPreviewComponent.ComponentProvider).providePostPreviewComponent()
    }

    /**
     * The lambda calls the injected factory, so the view model must not be requested before
     * onCreate has run inject.
     */
    private val viewModel: PostPreviewViewModel by fragmentViewModels { stateHandle ->
        viewModelFactory.create(stateHandle)
    }

    private val binding: FragmentPostPreviewBinding by viewBinding(CreateMethod.BIND)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()

        // Assigned on every view creation because the view model can outlive the view and its
        // previous router reference.
        viewModel.router = router
        viewModel.observableModel.observe(viewLifecycleOwner) { renderModel(it) }
        viewModel.observableEvent.observe(viewLifecycleOwner) { renderEvent(it) }
    }

    private fun initViews() {
        binding.postPreviewToolbar.setNavigationOnClickListener {
            viewModel.dispatch(PostPreviewAction.CloseClick)
        }
        binding.postView.onUserClick = { viewModel.dispatch(PostPreviewAction.UserClick(it)) }
        binding.postView.onCommunityClick = {
            viewModel.dispatch(PostPreviewAction.CommunityClick(it))
        }
        binding.postView.onParentPostClick = { viewModel.dispatch(PostPreviewAction.PostClick(it)) }
    }

    private fun renderEvent(item: ContentItem) {
        processCommonEvent(item)
    }

    private fun renderModel(model: PostPreviewPresentationModel) {
        binding.progress.isVisible = model.isProgressVisible
        binding.postView.postItem = model.postItem
        // The post view stays hidden while the item has no id
        binding.postView.isVisible = model.postItem.id != -1
    }

    companion object {

        fun newFragment(): Fragment {
            return PostPreviewFragment()
        }
    }
}

/*
 * Shows an editable post title and a vertically reorderable list of draft blocks that can be
 * removed. Title edits, drag moves, remove clicks and the toolbar close button each become an
 * EditPostBlocksAction dispatched to the view model, and the model it publishes is rendered back
 * into the views. Dependencies come from a component supplied by the parent fragment and are
 * injected in onCreate. This has to happen before the view model is first read, because the view
 * model is built by the injected factory.
 */
package ru.brilaro.android.feature.write_post.edit_post_blocks

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import javax.inject.Inject
import writepostrouter.WritePostParentRouter as EditPostBlocksRouter
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.ListItemTouchHelper
import ru.brilaro.android.common.arch.presentation.ContentItem
import ru.brilaro.android.databinding.FragmentEditPostBlocksBinding
import ru.brilaro.android.feature.write_post.edit_post_blocks.di.EditPostBlocksComponent
import ru.brilaro.android.feature.write_post.edit_post_blocks.presentation.EditPostBlocksAction
import ru.brilaro.android.feature.write_post.edit_post_blocks.presentation.EditPostBlocksPresentationModel
import ru.brilaro.android.feature.write_post.edit_post_blocks.presentation.EditPostBlocksViewModel
import ru.brilaro.android.feature.write_post.edit_post_blocks.view.PostDraftBlockListAdapter

class EditPostBlocksFragment : BaseFragment(R.layout.fragment_edit_post_blocks) {

    @Inject
    lateinit var router: EditPostBlocksRouter

    @Inject
    lateinit var viewModelFactory: EditPostBlocksViewModel.Factory

    private val binding by viewBinding(FragmentEditPostBlocksBinding::class.java)
    /**
     * Fails with an exception if there is no parent fragment or if the parent does not implement
     * EditPostBlocksComponent.ComponentProvider.
     */
    private val component by lazy {
        (parentFragment as EditPostBlocksComponent.ComponentProvider).provideEditPostBlocksComponent()
    }
    /**
     * Only up and down drags are allowed. Each move reports its from and to positions to the view
     * model, which owns the block order.
     */
    private val touchHelper by lazy {
        ItemTouchHelper(
            ListItemTouchHelper(
                { from, to ->
                    viewModel.dispatch(EditPostBlocksAction.OnBlockMoved(from, to))
                },
                ItemTouchHelper.UP or ItemTouchHelper.DOWN,
            )
        )
    }

    // The view model is created by the injected factory from the fragment's SavedStateHandle.
    private val viewModel: EditPostBlocksViewModel by run {
        val owner: ViewModelStoreOwner by lazy(LazyThreadSafetyMode.NONE) { this }
        createViewModelLazy(
            EditPostBlocksViewModel::class,
            { owner.viewModelStore },
            {
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            },
            {
                // Uses the fragment as the saved-state owner and its arguments as defaults, so the
                // handle is restored after the process is recreated. The key is ignored.
                object : AbstractSavedStateViewModelFactory(this, arguments) {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(
                        key: String,
                        modelClass: Class<T>,
                        handle: SavedStateHandle,
                    ): T = viewModelFactory.create(handle) as T
                }
            },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything touches viewModel, since its lazy creation reads
        // viewModelFactory.
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()

        // The router is assigned before the observers are registered, so it is in place before any
        // model or event is delivered.
        viewModel.router = router
        // Bound to viewLifecycleOwner, so the observers are dropped when the view is destroyed and
        // attached again once when it is recreated.
        viewModel.observableModel.observe(viewLifecycleOwner, Observer(::renderModel))
        viewModel.observableEvent.observe(viewLifecycleOwner, Observer(::renderEvent))
    }

    private fun initViews() {
        binding.editPostBlocksToolbar.setNavigationOnClickListener { viewModel.dispatch(EditPostBlocksAction.CloseClick) }
        binding.postBlocksList.apply {
            layoutManager = LinearLayoutManager(this@EditPostBlocksFragment.context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            itemAnimator = DefaultItemAnimator()
            // The first callback removes a block by its id. The second starts a manual drag
            // through the shared touchHelper.
            adapter = PostDraftBlockListAdapter(
                { blockId ->
                    viewModel.dispatch(EditPostBlocksAction.OnRemoveBlockClick(blockId))
                },
                { viewHolder ->
                    touchHelper.startDrag(viewHolder)
                }
            )
        }
        // Attaching is what makes both drags and the startDrag calls from the adapter take effect
        // on this list.
        touchHelper.attachToRecyclerView(binding.postBlocksList)

        binding.postTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The whole current title is sent on every change, not just the edited range.
                viewModel.dispatch(EditPostBlocksAction.PostTitleChanged(s.toString()))
            }
            override fun afterTextChanged(s: Editable?) = Unit
        })
    }

    /**
     * Events are not handled here and are left to the common handling in BaseFragment.
     */
    private fun renderEvent(event: ContentItem) = processCommonEvent(event)

    private fun renderModel(model: EditPostBlocksPresentationModel) {
        binding.postTitle.setText(model.title)
        // setText places the cursor at the start, so it is moved back to the end. For the title
        // "Hello", the selection becomes 5.
        binding.postTitle.setSelection(model.title.length)
        binding.progress.isVisible = model.isLoading
        (binding.postBlocksList.adapter as PostDraftBlockListAdapter).submitList(model.postBlocks)
    }

    companion object {
        /**
         * No arguments are set, so the SavedStateHandle starts with no defaults.
         */
        fun newInstance(): Fragment = EditPostBlocksFragment()
    }
}

/*
 * Shows a list of duplicate posts, sends the user's clicks to DuplicatesViewModel as actions, and
 * draws the models and events the view model emits. The parent fragment must implement
 * DuplicatesComponent.ComponentProvider, because that is where the Dagger component comes from.
 * Injection in onCreate fills router and viewModelFactory, and both are later used when the view
 * model is built and in onViewCreated. The view model is built lazily with a SavedStateHandle.
 * Each time a view is created, the router is handed to it again.
 */
package ru.brilaro.android.feature.write_post.duplicates

import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.SavedStateHandle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import di.DuplicatesComponent

import javax.inject.Inject

import writepostrouter.WritePostParentRouter as DuplicatesRouter

import ru.brilaro.android.R
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.FragmentProvider
import ru.brilaro.android.common.android.FragmentViewModelFactory
import ru.brilaro.android.common.android.ViewModelExtrasLambda
import ru.brilaro.android.common.android.ViewModelOwnerProducer
import ru.brilaro.android.common.android.ViewModelStoreProducer
import ru.brilaro.android.common.arch.presentation.ContentItem
import ru.brilaro.android.databinding.FragmentDuplicatesBinding
import ru.brilaro.android.feature.write_post.duplicates.presentation.DuplicatesAction
import ru.brilaro.android.feature.write_post.duplicates.presentation.DuplicatesPresentationModel
import ru.brilaro.android.feature.write_post.duplicates.presentation.DuplicatesViewModel
import ru.brilaro.android.feature.write_post.duplicates.view.DuplicateListAdapter

class DuplicatesFragment : BaseFragment(R.layout.fragment_duplicates) {

    companion object {
        fun create(): Fragment = DuplicatesFragment()
    }

    @Inject
    lateinit var router: DuplicatesRouter

    @Inject
    lateinit var viewModelFactory: DuplicatesViewModel.Factory

    private val binding: FragmentDuplicatesBinding by viewBinding(createMethod = CreateMethod.BIND)

    /**
     * If the parent fragment does not implement ComponentProvider, this cast throws the first time
     * it runs, which is during onCreate.
     */
    private val component by lazy {
        (parentFragment as DuplicatesComponent.ComponentProvider).provideDuplicatesComponent()
    }

    /**
     * The view model is built on first access. The injected factory gets the SavedStateHandle, and
     * the store and the creation extras both come from the same owner, which is resolved lazily.
     */
    private val viewModel: DuplicatesViewModel by run {
        val factoryProducer = FragmentViewModelFactory(this) { stateHandle: SavedStateHandle ->
            viewModelFactory.create(stateHandle)
        }
        val owner = lazy(LazyThreadSafetyMode.NONE, ViewModelOwnerProducer(FragmentProvider(this)))
        createViewModelLazy(
            DuplicatesViewModel::class,
            ViewModelStoreProducer(owner),
            ViewModelExtrasLambda(null, owner),
            factoryProducer,
        )
    }

    private fun initViews(): Unit = with(binding) {
        // The toolbar's navigation button sends Close, and the add icon sends AddPost.
        duplicatesToolbar.setNavigationOnClickListener { viewModel.dispatch(DuplicatesAction.Close) }
        addPostIcon.setOnClickListener { viewModel.dispatch(DuplicatesAction.AddPost) }
        duplicatesList.apply {
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            itemAnimator = DefaultItemAnimator()
            // Each item click sends the clicked post's id to the view model as a PostClick action.
            adapter = DuplicateListAdapter { postId ->
                viewModel.dispatch(DuplicatesAction.PostClick(postId))
            }
        }
    }

    /**
     * Events get only the common handling that BaseFragment provides.
     */
    private fun renderEvent(event: ContentItem) {
        processCommonEvent(event)
    }

    /**
     * The progress bar and the add icon always have opposite visibility. The adapter cast relies
     * on initViews having already set a DuplicateListAdapter.
     */
    private fun renderModel(model: DuplicatesPresentationModel) = with(binding) {
        progress.isVisible = model.isProgressVisible
        addPostIcon.isVisible = !model.isProgressVisible
        (duplicatesList.adapter as DuplicateListAdapter).submitList(model.duplicates)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before anything reads viewModel, since the factory it uses is a lateinit
        // field.
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list's adapter must be set before the observers below can call renderModel.
        initViews()
        // The router is set before the observers attach, so actions dispatched while rendering
        // already have a router.
        viewModel.router = router
        // The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and attach again when it is recreated.
        viewModel.observableModel.observe(viewLifecycleOwner, ::renderModel)
        viewModel.observableEvent.observe(viewLifecycleOwner, ::renderEvent)
    }
}

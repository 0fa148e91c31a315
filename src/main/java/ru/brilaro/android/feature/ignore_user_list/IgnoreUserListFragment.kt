/*
 * Hosts the ignored-users list and its search field. User taps, remove taps, load-more on scroll
 * and query changes all go to IgnoreUserListViewModel as actions, and the model's items are
 * rendered into the adapter. The dependencies come from a component supplied by the parent
 * fragment and are injected in onCreate. onViewCreated then wires the views, gives the router to
 * the view model, and observes the model and event streams for the view's lifetime.
 */
package ru.brilaro.android.feature.ignore_user_list

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import app.di.ignoreuserlist.IgnoreUserListComponent
import javax.inject.Inject
import ignoreusers.IgnoreUserListRouter
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.LoadMoreScrollListener
import ru.brilaro.android.common.android.viewModel as fragmentViewModelByFactory
import ru.brilaro.android.common.arch.presentation.ContentItem
import ru.brilaro.android.databinding.FragmentUserIgnoreListBinding
import ru.brilaro.android.feature.ignore_user_list.presentation.IgnoreUserListAction
import ru.brilaro.android.feature.ignore_user_list.presentation.IgnoreUserListPresentationModel
import ru.brilaro.android.feature.ignore_user_list.presentation.IgnoreUserListViewModel
import ru.brilaro.android.feature.ignore_user_list.view.IgnoreUserListAdapter
import search.SearchQueryListener

class IgnoreUserListFragment : BaseFragment(R.layout.fragment_user_ignore_list), SearchQueryListener {

    companion object {
        fun newInstance(): Fragment {
            return IgnoreUserListFragment()
        }
    }

    /**
     * The parent fragment must implement IgnoreUserListComponent.ComponentProvider, otherwise this
     * cast fails on first use in onCreate.
     */
    private val component: IgnoreUserListComponent by lazy {
        (parentFragment as IgnoreUserListComponent.ComponentProvider).provideIgnoreUserListComponent()
    }

    private val binding by viewBinding<FragmentUserIgnoreListBinding>(CreateMethod.BIND)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything reads viewModelFactory or router, because both are lateinit
        // fields filled here.
        component.inject(this)
    }

    @Inject
    lateinit var viewModelFactory: IgnoreUserListViewModel.Factory
    /**
     * Built by the injected factory from the handle the delegate passes in, so it must not be
     * touched before onCreate injects the factory.
     */
    private val viewModel: IgnoreUserListViewModel by fragmentViewModelByFactory { handle ->
        viewModelFactory.create(handle)
    }

    @Inject
    lateinit var router: IgnoreUserListRouter

    private fun initViews() = with(binding) {
        userList.layoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.VERTICAL
        }

        userList.itemAnimator = DefaultItemAnimator()
        userList.adapter = IgnoreUserListAdapter(
            onUserItemClick = { item ->
                viewModel.dispatch(IgnoreUserListAction.UserClick(item))
            },
            onRemoveUserClick = { item ->
                viewModel.dispatch(IgnoreUserListAction.RemoveUserClick(item))
            }
        )

        // initViews runs on each onViewCreated, so a recreated view gets its own adapter and
        // scroll listener.
        val scrollListener = LoadMoreScrollListener({ viewModel.dispatch(IgnoreUserListAction.LoadMoreClick) })
        userList.addOnScrollListener(scrollListener)

        userSearchView.searchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = Unit
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            // Dispatches on every text change, so typing "abc" sends three actions carrying "a",
            // "ab" and "abc".
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.dispatch(IgnoreUserListAction.SearchQueryChanged(s.toString()))
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        viewModel.router = router

        // Tied to viewLifecycleOwner so updates stop once the view is destroyed. The !! throws if
        // the stream emits null.
        viewModel.observableModel.observe(viewLifecycleOwner) { model ->
            renderModel(model!!)
        }

        viewModel.observableEvent.observe(viewLifecycleOwner) { event ->
            renderEvent(event!!)
        }
    }

    private fun renderModel(model: IgnoreUserListPresentationModel) {
        // The safe cast makes rendering a no-op if the adapter is missing or of another type.
        val adapter = binding.userList.adapter as? IgnoreUserListAdapter
        adapter?.submitList(model.items)
    }

    private fun renderEvent(event: ContentItem) {
        processCommonEvent(event)
    }

    /**
     * A query from an outside caller takes the same path as typing in the search field.
     */
    override fun onQueryChanged(query: String) {
        viewModel.dispatch(IgnoreUserListAction.SearchQueryChanged(query))
    }
}

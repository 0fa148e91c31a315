/*
 * Shows the ignore rules and their categories, with a search box and an add button, and turns each
 * user gesture into an action for the view model. Dependencies come from a component that the
 * parent fragment provides and are injected in onCreate. The view model is built from the injected
 * factory and receives the injected router once the view exists. Views are wired first, then the
 * model and events are observed for the view's lifetime.
 */
package ru.brilaro.android.feature.ignore_post_list

import android.os.Bundle
import android.view.View
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import ignoreflow.IgnoreRouter as IgnorePostListRouter
import javax.inject.Inject
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.LoadMoreScrollListener
import ru.brilaro.android.common.android.viewModel
import ru.brilaro.android.common.arch.presentation.ContentItem
import ru.brilaro.android.databinding.FragmentIgnoreRuleListBinding
import ru.brilaro.android.feature.ignore_post_list.di.IgnorePostListComponent
import ru.brilaro.android.feature.ignore_post_list.presentation.IgnorePostListAction
import ru.brilaro.android.feature.ignore_post_list.presentation.IgnorePostListPresentationModel
import ru.brilaro.android.feature.ignore_post_list.presentation.IgnorePostListViewModel
import ru.brilaro.android.feature.ignore_post_list.view.IgnoreCategoryListAdapter
import ru.brilaro.android.feature.ignore_post_list.view.IgnoreRuleListAdapter
import search.SearchQueryListener

internal class IgnorePostListFragment : BaseFragment(R.layout.fragment_ignore_rule_list), SearchQueryListener {

    @Inject
    lateinit var viewModelFactory: IgnorePostListViewModel.IgnorePostListViewModelFactory

    @Inject
    lateinit var router: IgnorePostListRouter

    private val binding: FragmentIgnoreRuleListBinding by viewBinding(CreateMethod.BIND)

    /**
     * Resolved on first use in onCreate. The cast throws if the parent fragment does not implement
     * the provider interface, so this fragment must be hosted by one.
     */
    private val component: IgnorePostListComponent by lazy {
        (parentFragment as IgnorePostListComponent.ComponentProvider).provideIgnorePostListComponent()
    }

    /**
     * The factory lambda reads viewModelFactory, which is only set by injection in onCreate, so
     * the view model must not be requested before that.
     */
    private val viewModel: IgnorePostListViewModel by viewModel {
        viewModelFactory.create(it)
    }

    companion object {
        fun create(): Fragment = IgnorePostListFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()

        // Assigned before the observers are attached, and the listeners from initViews only fire
        // on later input, so their dispatches also find the router set.
        viewModel.router = router

        viewModel.observableModel.observe(viewLifecycleOwner, ::renderModel)
        viewModel.observableEvent.observe(viewLifecycleOwner, ::renderEvent)
    }

    /**
     * Search text from the host arrives here and is dispatched the same way as text typed into
     * this fragment's own search input.
     */
    override fun onQueryChanged(query: String) {
        viewModel.dispatch(IgnorePostListAction.SearchQueryChanged(query))
    }

    private fun initViews() = with(binding) {
        // Fires on each edit, so every keystroke dispatches a new query.
        searchView.searchInput.doOnTextChanged { text, _, _, _ ->
            viewModel.dispatch(IgnorePostListAction.SearchQueryChanged(text.toString()))
        }

        ignoreRuleList.run {
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            itemAnimator = null
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
            // Each row callback wraps the item it receives in the matching action.
            adapter = IgnoreRuleListAdapter(
                onUserItemClick = { viewModel.dispatch(IgnorePostListAction.UserClick(it)) },
                onRemoveClick = { viewModel.dispatch(IgnorePostListAction.RemoveRuleClick(it)) },
                onEditClick = { viewModel.dispatch(IgnorePostListAction.EditRuleClick(it)) },
                onTagClick = { viewModel.dispatch(IgnorePostListAction.TagClick(it)) },
                onCommunityClick = { viewModel.dispatch(IgnorePostListAction.CommunityClick(it)) },
            )
        }

        // The scroll listener's callback is this fragment's only source of ListEndReached.
        ignoreRuleList.addOnScrollListener(LoadMoreScrollListener({
            viewModel.dispatch(IgnorePostListAction.ListEndReached)
        }))

        categoryList.run {
            // Row direction with wrapping lays the categories out left to right and moves to a new
            // line when a row is full.
            layoutManager = FlexboxLayoutManager(context).apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
            }
            itemAnimator = null
            adapter = IgnoreCategoryListAdapter(
                onCategoryClick = { viewModel.dispatch(IgnorePostListAction.CategoryClick(it)) },
            )
        }

        addRule.setOnClickListener {
            viewModel.dispatch(IgnorePostListAction.AddRuleClick)
        }
    }

    /**
     * The adapter casts rely on initViews having set both adapters, and onViewCreated does that
     * before it starts observing the model.
     */
    private fun renderModel(model: IgnorePostListPresentationModel) = with(binding) {
        (ignoreRuleList.adapter as IgnoreRuleListAdapter).submitList(model.items)
        (categoryList.adapter as IgnoreCategoryListAdapter).submitList(model.categories)

        // Zero items shows the no-data text instead of a plural string. For example, 0 gives that
        // text, while 1 or more goes to the plural lookup.
        recordCountLabel.text = if (model.itemsCount == 0) {
            getString(R.string.list_no_data)
        } else {
            // The count both picks the plural form and fills the number. For example, 3 items gives
            // the form for 3 with "3" inserted.
            resources.getQuantityString(R.plurals.cases_and_categories, model.itemsCount, model.itemsCount)
        }
    }

    /**
     * Every event goes to the base fragment's common handling, and this screen adds no handling of
     * its own.
     */
    private fun renderEvent(event: ContentItem) {
        processCommonEvent(event)
    }
}

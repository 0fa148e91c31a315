/*
 * Shows a searchable list of tags, users or communities and forwards each user input to the view
 * model as an action. The arguments Bundle builds a component obtained from the parent fragment,
 * which must implement the component provider. That component injects the view-model factory and
 * the router in onCreate. Once the view exists, the views are wired, the router is handed to the
 * view model, and the model and event streams are observed for the view's lifetime. Each model
 * update toggles the empty state, submits items to the adapter and picks hint texts by search
 * type.
 */
package ru.brilaro.android.feature.search_list

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import javax.inject.Inject
import feed.SearchListRouter as Router
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BackPressHandler
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.FragmentViewModelFactory
import ru.brilaro.android.common.arch.presentation.ContentItem
import ru.brilaro.android.common.view.progress.ProgressAdapterDelegate
import ru.brilaro.android.common.view.search.view.community.SearchCommunityDelegate
import ru.brilaro.android.common.view.search.view.tag.SearchTagDelegate
import ru.brilaro.android.common.view.search.view.user.SearchUserDelegate
import ru.brilaro.android.common.view.universal_adapter.UniversalListAdapter
import ru.brilaro.android.databinding.FragmentSearchListBinding
import searchlist.SearchListComponent
import ru.brilaro.android.feature.search_list.presentation.SearchListAction
import ru.brilaro.android.feature.search_list.presentation.SearchListPresentationModel
import ru.brilaro.android.feature.search_list.presentation.SearchListViewModel
import ru.brilaro.android.utils.hideKeyboard
import ru.brilaro.android.utils.hideView
import ru.brilaro.android.utils.showKeyboard
import ru.brilaro.android.utils.showView

class SearchListFragment : BaseFragment(R.layout.fragment_search_list), BackPressHandler {

    private val binding: FragmentSearchListBinding by viewBinding(CreateMethod.BIND)
    /**
     * Created lazily on first access in onCreate; requireArguments throws if the fragment has no
     * arguments, and the cast fails if the parent is not a provider.
     */
    private val component by lazy {
        val inputData = requireArguments().fromBundle()
        (parentFragment as SearchListComponent.ComponentProvider)
            .provideSearchListComponent(inputData)
    }
    /**
     * The factory lambda uses viewModelFactory, so the view model must not be read before
     * injection in onCreate has run.
     */
    internal val viewModel: SearchListViewModel by viewModels(
        factoryProducer = FragmentViewModelFactory(this) { state ->
            viewModelFactory.create(state)
        }
    )

    @Inject
    lateinit var viewModelFactory: SearchListViewModel.ViewModelFactory

    @Inject
    lateinit var router: Router

    private fun initViews() {
        binding.searchListEditText.apply {
            showKeyboard()

            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(e: Editable?) = Unit
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The clear icon is visible only while the field contains text.
                    if (s?.length == 0) {
                        binding.deleteIv.hideView()
                    } else {
                        binding.deleteIv.showView()
                    }

                    // Every text change dispatches the trimmed query, so leading or trailing
                    // spaces do not change what is searched.
                    viewModel.dispatch(SearchListAction.SearchQueryChanged(s.toString().trim()))
                }
            })
            // Only the Done action is consumed, after hiding the keyboard; other actions return
            // false so default handling still runs.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard()
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
        }
        binding.toolbar.setNavigationOnClickListener {
            viewModel.dispatch(SearchListAction.CloseClick)
        }

        // Delegates render tag, user, community and progress rows; each click delegate wraps the
        // clicked item in its own action type.
        val universalDelegateAdapter = listOf(
            SearchTagDelegate { viewModel.dispatch(SearchListAction.SearchTagClick(it)) },
            SearchUserDelegate { viewModel.dispatch(SearchListAction.SearchUserClick(it)) },
            SearchCommunityDelegate { viewModel.dispatch(SearchListAction.SearchCommunityClick(it)) },
            ProgressAdapterDelegate(),
        )
        binding.searchListRecyclerView.apply {
            val linearLayoutManager = LinearLayoutManager(context)
            linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
            layoutManager = linearLayoutManager
            itemAnimator = DefaultItemAnimator()
            adapter = UniversalListAdapter(universalDelegateAdapter)
        }

        binding.deleteIv.setOnClickListener {
            // Clearing the text fires the watcher, which hides the icon and dispatches an empty
            // query.
            binding.searchListEditText.setText("")
        }
    }

    private fun renderEvent(event: ContentItem) {
        // Events are passed unchanged to the base fragment's common event handling.
        processCommonEvent(event)
    }

    private fun renderModel(model: SearchListPresentationModel) {
        // The empty state and the list are mutually exclusive, both driven by isEmpty.
        binding.searchListEmptyContent.visibility = if (model.isEmpty) View.VISIBLE else View.GONE
        binding.searchListRecyclerView.visibility = if (model.isEmpty) View.GONE else View.VISIBLE

        (binding.searchListRecyclerView.adapter as UniversalListAdapter).submitList(model.items)

        // Any type other than User or Community falls through to the general hint.
        binding.searchListEmptyHint.text = getString(when (model.type) {
            SearchListType.User -> R.string.search_list_hint_user
            SearchListType.Community -> R.string.search_list_hint_community
            else -> R.string.search_list_hint
        })
        binding.searchListEditText.hint = getString(when (model.type) {
            SearchListType.User -> R.string.search_bar_hint_user
            SearchListType.Community -> R.string.search_bar_hint_community
            else -> R.string.search_bar_hint
        })

        listOf(
            binding.searchListEmptyHint,
            binding.searchListEmptyIcon
        ).forEach {
            it.visibility = if (model.isEmpty) View.VISIBLE else View.GONE
        }
    }

    override fun onBackPress(): Boolean {
        // A visible child handler gets the press first; otherwise the screen closes
        var handled = false
        // Only the first child that is a BackPressHandler is asked, and only while it is visible.
        childFragmentManager
            .fragments
            .firstOrNull { it is BackPressHandler }
            ?.let { fragment ->
                if (fragment.isVisible) {
                    handled = (fragment as? BackPressHandler)?.onBackPress() ?: false
                }
            }
        if (!handled) {
            viewModel.dispatch(SearchListAction.CloseClick)
        }

        // Returns true in every case, so the press counts as consumed even when the view model
        // handles the close.
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()

        // The router is set again on each view creation, before observation starts.
        viewModel.router = router
        // Observing with viewLifecycleOwner stops updates when the view is destroyed and avoids
        // duplicate observers after the view is recreated.
        viewModel.observableModel.observe(viewLifecycleOwner, ::renderModel)
        viewModel.observableEvent.observe(viewLifecycleOwner, ::renderEvent)
    }

    companion object {
        /**
         * Packs the arguments into the Bundle that the component later reads back through
         * fromBundle.
         */
        fun newInstance(inputData: SearchListArgs): Fragment {
            return SearchListFragment().apply {
                arguments = inputData.toBundle()
            }
        }
    }
}

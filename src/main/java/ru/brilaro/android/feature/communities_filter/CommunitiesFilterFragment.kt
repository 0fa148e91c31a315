/*
 * Shows a communities filter screen where the user picks one type, one sort and a set of tags, and
 * sends each choice to the view model as an action. The parent fragment builds the DI component
 * from this fragment's arguments, and in onCreate that component injects the router and the view
 * model factory. The view model must not be touched before then. Once the view exists, each model
 * the view model emits is drawn back into the chip groups, and events go to processCommonEvent.
 */
package ru.brilaro.android.feature.communities_filter

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.SavedStateHandle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.chip.Chip
import app.navigation.CommunitiesRouter
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.FragmentProvider
import ru.brilaro.android.common.android.FragmentViewModelFactory
import ru.brilaro.android.common.android.ViewModelExtrasLambda
import ru.brilaro.android.common.android.ViewModelOwnerProducer
import ru.brilaro.android.common.android.ViewModelStoreProducer
import ru.brilaro.android.common.arch.presentation.ContentItem as UIEvent
import ru.brilaro.android.data.community.model.CommunityFilterType
import ru.brilaro.android.data.community.model.CommunitySort
import ru.brilaro.android.databinding.FragmentCommunitiesFilterBinding
import ru.brilaro.android.feature.communities_filter.di.CommunitiesFilterComponent
import ru.brilaro.android.feature.communities_filter.presentation.CommunitiesFilterAction
import ru.brilaro.android.feature.communities_filter.presentation.CommunitiesFilterPresentationModel
import ru.brilaro.android.feature.communities_filter.presentation.CommunitiesFilterViewModel

class CommunitiesFilterFragment : BaseFragment(R.layout.fragment_communities_filter) {
    private val binding: FragmentCommunitiesFilterBinding by viewBinding()
    /**
     * Built on first use from the arguments that newInstance writes. requireArguments throws if
     * there are none, and the cast throws ClassCastException if the parent fragment does not
     * implement ComponentProvider.
     */
    private val component: CommunitiesFilterComponent by lazy {
        val inputData = requireArguments().fromBundle()
        (parentFragment as CommunitiesFilterComponent.ComponentProvider)
            .provideCommunitiesFilterComponent(inputData)
    }

    /**
     * Both fields are set by component.inject in onCreate. Reading them earlier throws
     * UninitializedPropertyAccessException, and the view model factory lambda reads
     * viewModelFactory.
     */
    lateinit var router: CommunitiesRouter
    lateinit var viewModelFactory: CommunitiesFilterViewModel.Factory

    private val viewModel: CommunitiesFilterViewModel by run {
        // The view model is created with its SavedStateHandle through the injected factory
        val factoryProducer = FragmentViewModelFactory(this) { stateHandle: SavedStateHandle ->
            viewModelFactory.create(stateHandle)
        }
        val ownerProducer = FragmentProvider(this)
        // The NONE mode caches the owner after its first access without locking, so the store
        // producer and the extras share one owner instance.
        val owner = lazy(LazyThreadSafetyMode.NONE, ViewModelOwnerProducer(ownerProducer))
        createViewModelLazy(
            CommunitiesFilterViewModel::class,
            ViewModelStoreProducer(owner),
            ViewModelExtrasLambda(null, owner),
            factoryProducer
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.inject(this)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the fragment declares no options menu each time it comes
        // back to the foreground.
        setHasOptionsMenu(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()

        // The router is handed over before observing, so it is in place when the first model or
        // event arrives. Both observers are bound to viewLifecycleOwner and are dropped when the
        // view is destroyed.
        viewModel.router = router
        viewModel.observableModel.observe(viewLifecycleOwner) { model ->
            renderModel(model)
        }
        viewModel.observableEvent.observe(viewLifecycleOwner) { command ->
            renderEvent(command)
        }
    }

    private fun initViews() {
        binding.run {
            communityFilterToolbar.setNavigationOnClickListener {
                viewModel.dispatch(CommunitiesFilterAction.CloseScreen)
            }
            applyCommunityFilter.setOnClickListener {
                viewModel.dispatch(CommunitiesFilterAction.ApplyFilters)
            }

            // Any other checked id, such as View.NO_ID when no chip is checked, falls back to ALL,
            // so every change dispatches a FilterSelect. The sort group below falls back to ACTUAL
            // in the same way.
            communityTypeGroup.setOnCheckedChangeListener { _, checkedId ->
                val type = when (checkedId) {
                    R.id.community_filter_all -> CommunityFilterType.ALL
                    R.id.community_filter_blocked -> CommunityFilterType.CLOSED
                    R.id.community_filter_nsfw -> CommunityFilterType.NSFW
                    R.id.community_filter_opened -> CommunityFilterType.OPENED
                    else -> CommunityFilterType.ALL
                }
                viewModel.dispatch(CommunitiesFilterAction.FilterSelect(type))
            }
            communitySortGroup.setOnCheckedChangeListener { _, checkedId ->
                val sort = when (checkedId) {
                    R.id.community_sort_actual -> CommunitySort.ACTUAL
                    R.id.community_sort_subscribers -> CommunitySort.SUBSCRIBERS
                    R.id.community_sort_time -> CommunitySort.TIME
                    else -> CommunitySort.ACTUAL
                }
                viewModel.dispatch(CommunitiesFilterAction.SortSelect(sort))
            }
        }
    }

    private fun renderEvent(command: UIEvent) {
        processCommonEvent(command)
    }

    /**
     * Each emission redraws the whole model. The tags are rebuilt every time, while the type and
     * sort chips change only when they differ from the current check.
     */
    private fun renderModel(model: CommunitiesFilterPresentationModel) {
        updateTags(model.tagList)
        setFilter(model.filterType)
        setSort(model.sort)
    }

    private fun setFilter(type: CommunityFilterType) {
        with(binding.communityTypeGroup) {
            val id = when (type) {
                CommunityFilterType.ALL -> R.id.community_filter_all
                CommunityFilterType.OPENED -> R.id.community_filter_opened
                CommunityFilterType.CLOSED -> R.id.community_filter_blocked
                CommunityFilterType.NSFW -> R.id.community_filter_nsfw
            }
            // check fires the group's checked-change listener, which would dispatch FilterSelect
            // again. Skipping an id that is already checked stops a render from echoing the same
            // action back to the view model.
            if (id != checkedChipId) {
                check(id)
            }
        }
    }

    private fun setSort(sort: CommunitySort) {
        with(binding.communitySortGroup) {
            val id = when (sort) {
                CommunitySort.ACTUAL -> R.id.community_sort_actual
                CommunitySort.SUBSCRIBERS -> R.id.community_sort_subscribers
                CommunitySort.TIME -> R.id.community_sort_time
            }
            // This is the same guard as in setFilter, so a rendered sort does not dispatch
            // SortSelect again.
            if (id != checkedChipId) {
                check(id)
            }
        }
    }

    /**
     * The tag group is rebuilt from scratch on each call: one closable chip per tag in list order,
     * then an add chip that is always last. An empty list leaves only the add chip. Duplicate tags
     * give duplicate chips, and each dispatches RemoveTagClick with the same string.
     */
    private fun updateTags(tags: List<String>) {
        binding.run {
            communityTagGroup.removeAllViews()
            if (tags.isNotEmpty()) {
                tags.forEach { tag ->
                    val chip = layoutInflater.inflate(
                        R.layout.item_chip_close,
                        communityTagGroup,
                        false
                    ) as Chip
                    chip.text = tag
                    // The listener captures this tag's string, so removal is by value, not by
                    // position.
                    chip.setOnCloseIconClickListener { viewModel.dispatch(CommunitiesFilterAction.RemoveTagClick(tag)) }
                    communityTagGroup.addView(chip)
                }
            }

            val chip = layoutInflater.inflate(
                R.layout.item_chip,
                communityTagGroup,
                false
            ) as Chip
            chip.text = getString(R.string.btn_add)
            chip.setOnClickListener { viewModel.dispatch(CommunitiesFilterAction.OpenTagSearch) }
            communityTagGroup.addView(chip)
        }
    }

    companion object {
        /**
         * The input data is stored as arguments, which the lazy component later reads back through
         * fromBundle. A fragment created without these arguments throws in requireArguments.
         */
        fun newInstance(inputData: CommunityFilterInputData): Fragment {
            return CommunitiesFilterFragment().apply {
                arguments = inputData.toBundle()
            }
        }
    }
}

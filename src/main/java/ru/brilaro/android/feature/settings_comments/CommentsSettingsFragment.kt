/*
 * Shows and edits comment display settings: a period/rating choice, a sort order and a branch
 * depth. Injection in onCreate supplies the router and the view model factory. The view model is
 * then first read in onViewCreated, so its factory lambda finds viewModelFactory already set. Taps
 * on the three setting views dispatch actions to the view model. Its events come back to open a
 * popup menu, and a chosen item is dispatched as a setting action. Its model stream redraws the
 * titles and the progress bar.
 */
package ru.brilaro.android.feature.settings_comments

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.isVisible
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.SavedStateHandle
import com.google.android.material.textview.MaterialTextView
import di.CommentsSettingsComponent
import javax.inject.Inject
import app.presentation.contracts.FlowRouter as Router
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.FragmentProvider as FragmentOwnerProducer
import ru.brilaro.android.common.android.ViewModelExtrasLambda as CreationExtrasProducer
import ru.brilaro.android.common.android.ViewModelOwnerProducer as StoreOwnerProducer
import ru.brilaro.android.common.android.FragmentViewModelFactory as ViewModelFactoryProducer
import ru.brilaro.android.common.android.ViewModelStoreProducer
import ru.brilaro.android.common.arch.presentation.ContentItem as CommonEvent
import ru.brilaro.android.data.comment.model.CommentSort
import ru.brilaro.android.feature.settings_comments.presentation.CommentsSettingsAction
import ru.brilaro.android.feature.settings_comments.presentation.CommentsSettingsEvent
import ru.brilaro.android.feature.settings_comments.presentation.CommentsSettingsModel
import ru.brilaro.android.feature.settings_comments.presentation.CommentsSettingsViewModel

/**
 * Its layout is passed to BaseFragment, so the view exists by onViewCreated without an
 * onCreateView override.
 */
class CommentsSettingsFragment : BaseFragment(R.layout.fragment_comments_settings) {

    companion object {

        fun newInstance(): Fragment {
            return CommentsSettingsFragment()
        }
    }

    /**
     * Requires the parent fragment to implement CommentsSettingsComponent.ComponentProvider;
     * otherwise the cast throws on first access, which is the inject call in onCreate.
     */
    private val component by lazy {
        (parentFragment as CommentsSettingsComponent.ComponentProvider).provideCommentsSettingsComponent()
    }

    // The fragment itself owns the view model store; the factory builds the view model from a SavedStateHandle.
    private val viewModel: CommentsSettingsViewModel by run {
        // The lambda reads viewModelFactory lazily, so the view model must not be touched before
        // component.inject has run.
        val factoryProducer = ViewModelFactoryProducer(this, { stateHandle: SavedStateHandle ->
            viewModelFactory.create(stateHandle)
        })
        // NONE skips synchronisation, since the store owner is only resolved from the main thread
        // through the viewModel delegate.
        val storeOwner = lazy(LazyThreadSafetyMode.NONE, StoreOwnerProducer(FragmentOwnerProducer(this)))
        createViewModelLazy(
            CommentsSettingsViewModel::class,
            ViewModelStoreProducer(storeOwner),
            CreationExtrasProducer(null, storeOwner),
            factoryProducer
        )
    }

    /**
     * Filled by component.inject in onCreate and handed to the view model in onViewCreated.
     */
    @Inject
    lateinit var router: Router

    /**
     * Builds CommentsSettingsViewModel from the SavedStateHandle given to the factory lambda
     * above.
     */
    @Inject
    lateinit var viewModelFactory: CommentsSettingsViewModel.ViewModelFactory

    /**
     * Each setting view only dispatches an "open options" action; which popup appears is decided
     * by the event the view model sends back.
     */
    private fun initViews() {
        requireView().findViewById<MaterialTextView>(R.id.period_setting_view).setOnClickListener {
            viewModel.dispatch(CommentsSettingsAction.OpenPrimaryOptions)
        }
        requireView().findViewById<MaterialTextView>(R.id.sort_setting_view).setOnClickListener {
            viewModel.dispatch(CommentsSettingsAction.OpenSecondaryOptions)
        }
        requireView().findViewById<MaterialTextView>(R.id.branch_depth_setting_view).setOnClickListener {
            viewModel.dispatch(CommentsSettingsAction.OpenTertiaryOptions)
        }
    }

    /**
     * Feature events open one of three popups; any other event falls through to the base
     * fragment's shared handling.
     */
    private fun renderEvent(event: CommonEvent) {
        when (event) {
            is CommentsSettingsEvent -> when (event) {
                CommentsSettingsEvent.ShowSortPopup -> showSortPopup()
                CommentsSettingsEvent.ShowBranchDepthPopup -> showBranchDepthPopup()
                CommentsSettingsEvent.ShowRatingPopup -> showRatingPopup()
            }
            else -> processCommonEvent(event)
        }
    }

    /**
     * Redraws every field from the model on each emission, so the view never keeps state of its
     * own.
     */
    private fun renderModel(model: CommentsSettingsModel) {
        // A count of zero shows the comments label with the loading text; any other count, for
        // example 5, fills top_last_stories with 5 after the loading text.
        requireView().findViewById<MaterialTextView>(R.id.period_title).text = when (model.count) {
            0 -> String.format("%s %s", getString(R.string.comments), getString(R.string.unknown_loading))
            else -> String.format("%s %s", getString(R.string.unknown_loading), getString(R.string.top_last_stories, model.count))
        }

        requireView().findViewById<ContentLoadingProgressBar>(R.id.commentsSettingsProgress).isVisible = model.isLoading

        // The when covers every CommentSort value, so a new sort value needs a string branch here.
        requireView().findViewById<MaterialTextView>(R.id.sort_title).text = when (model.sort) {
            CommentSort.Time -> getString(R.string.time)
            CommentSort.Actuality -> getString(R.string.actuality)
            CommentSort.Rating -> getString(R.string.rating)
        }
        requireView().findViewById<MaterialTextView>(R.id.branch_depth_title).text = getString(R.string.branch_depth, model.branchDepth)
    }

    /**
     * The menu is anchored at the depth title and aligned to its end edge.
     */
    private fun showBranchDepthPopup() {
        PopupMenu(requireContext(), requireView().findViewById<MaterialTextView>(R.id.branch_depth_title), Gravity.END).apply {
            menuInflater.inflate(R.menu.branch_depth_popup, menu)
            // Menu ids branch_depth_1 to branch_depth_10 map to depths 1 to 10.
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.branch_depth_1 -> viewModel.dispatch(CommentsSettingsAction.SetBranchDepth(1))
                    R.id.branch_depth_2 -> viewModel.dispatch(CommentsSettingsAction.SetBranchDepth(2))
                    R.id.branch_depth_3 -> viewModel.dispatch(CommentsSettingsAction.SetBranchDepth(3))
                    R.id.branch_depth_4 -> viewModel.dispatch(CommentsSettingsAction.SetBranchDepth(4))
                    R.id.branch_depth_5 -> viewModel.dispatch(CommentsSettingsAction.SetBranchDepth(5))
                    R.id.branch_depth_6 -> viewModel.dispatch(CommentsSettingsAction.SetBranchDepth(6))
                    R.id.branch_depth_7 -> viewModel.dispatch(CommentsSettingsAction.SetBranchDepth(7))
                    R.id.branch_depth_8 -> viewModel.dispatch(CommentsSettingsAction.SetBranchDepth(8))
                    R.id.branch_depth_9 -> viewModel.dispatch(CommentsSettingsAction.SetBranchDepth(9))
                    R.id.branch_depth_10 -> viewModel.dispatch(CommentsSettingsAction.SetBranchDepth(10))
                }
                // Returning true marks the click as handled for every item, including ids no
                // branch matched, which dispatch nothing.
                return@setOnMenuItemClickListener true
            }
            show()
        }
    }

    /**
     * Anchored at the period title, the same view whose text renderModel fills from model.count.
     */
    private fun showRatingPopup() {
        PopupMenu(requireContext(), requireView().findViewById<MaterialTextView>(R.id.period_title), Gravity.END).apply {
            menuInflater.inflate(R.menu.rating_popup, menu)
            setOnMenuItemClickListener {
                when (it.itemId) {
                    // Items rating_1 to rating_4 send their own number, and rating_5 sends 0.
                    R.id.rating_1 -> viewModel.dispatch(CommentsSettingsAction.SetRating(1))
                    R.id.rating_2 -> viewModel.dispatch(CommentsSettingsAction.SetRating(2))
                    R.id.rating_3 -> viewModel.dispatch(CommentsSettingsAction.SetRating(3))
                    R.id.rating_4 -> viewModel.dispatch(CommentsSettingsAction.SetRating(4))
                    R.id.rating_5 -> viewModel.dispatch(CommentsSettingsAction.SetRating(0))
                }
                return@setOnMenuItemClickListener true
            }
            show()
        }
    }

    /**
     * Each menu id maps to one CommentSort value; the choice is shown only when the view model
     * emits a new model with it.
     */
    private fun showSortPopup() {
        PopupMenu(requireContext(), requireView().findViewById<MaterialTextView>(R.id.sort_title), Gravity.END).apply {
            menuInflater.inflate(R.menu.sort_popup, menu)
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.time -> viewModel.dispatch(CommentsSettingsAction.SetSort(CommentSort.Time))
                    R.id.actuality -> viewModel.dispatch(CommentsSettingsAction.SetSort(CommentSort.Actuality))
                    R.id.rating -> viewModel.dispatch(CommentsSettingsAction.SetSort(CommentSort.Rating))
                }
                return@setOnMenuItemClickListener true
            }
            show()
        }
    }

    /**
     * Injection follows super.onCreate and comes before any access to the viewModel delegate,
     * whose factory needs the injected field.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // The router is handed over before observing starts, so it is set before any event is
        // processed.
        viewModel.router = router
        // Observers bound to viewLifecycleOwner stop when the view is destroyed, so the
        // requireView calls in the render methods run only while a view exists.
        viewModel.observableModel.observe(viewLifecycleOwner, ::renderModel)
        viewModel.observableEvent.observe(viewLifecycleOwner, ::renderEvent)
    }
}

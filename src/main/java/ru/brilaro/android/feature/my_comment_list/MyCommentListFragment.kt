/*
 * Shows the user's own comments with a search field, pull-to-refresh and progress indicators. Its
 * dependency component is built lazily from the parent fragment, which must implement
 * MyCommentListComponent.ComponentProvider, using the input data read back from the fragment
 * arguments; the component injects the view model factory in onCreate. Search text, swipe refresh,
 * list loading and error retry are turned into MyCommentListAction dispatches on the view model.
 * The view model's model stream sets the refresh and progress indicators, and its events either
 * reload the comment list view or go to the base fragment's common handler. The last model is
 * cached so onResume can re-apply it.
 */
package ru.brilaro.android.feature.my_comment_list

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.SavedStateHandle
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import app.di.report.CommentComponent
import di.MyCommentListComponent
import javax.inject.Inject
import mycommentsflow.MyCommentsFlowRouter as MyCommentListRouter
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.ErrorDisplay
import ru.brilaro.android.common.android.FragmentProvider
import ru.brilaro.android.common.android.FragmentViewModelFactory
import ru.brilaro.android.common.android.ViewModelExtrasLambda
import ru.brilaro.android.common.android.ViewModelOwnerProducer
import ru.brilaro.android.common.android.ViewModelStoreProducer
import ru.brilaro.android.common.arch.presentation.ContentItem
import ru.brilaro.android.common.view.comment.presentation.LoadCommentsData
import ru.brilaro.android.databinding.FragmentMyCommentsNewBinding
import ru.brilaro.android.feature.my_comment_list.presentation.MyCommentListAction
import ru.brilaro.android.feature.my_comment_list.presentation.MyCommentListEvent
import ru.brilaro.android.feature.my_comment_list.presentation.MyCommentListPresentationModel
import ru.brilaro.android.feature.my_comment_list.presentation.MyCommentListViewModel

class MyCommentListFragment : BaseFragment(R.layout.fragment_my_comments_new),
    CommentComponent.CommentComponentProvider {

    companion object {

        /**
         * Only the sort type travels in the arguments; the component reads it back with
         * fromBundle.
         */
        fun createFragment(inputData: MyCommentListInputData): Fragment {
            return MyCommentListFragment().apply {
                arguments = inputData.toBundle()
            }
        }
    }

    /**
     * Not marked for injection; it is read in onViewCreated, so it must be assigned before then or
     * the lateinit access throws.
     */
    lateinit var router: MyCommentListRouter

    /**
     * First read in onCreate; fails if arguments are missing or the parent fragment is absent or
     * does not implement the provider.
     */
    private val component by lazy {
        requireArguments().fromBundle()
            .let {
                (parentFragment as MyCommentListComponent.ComponentProvider)
                    .provideMyCommentListComponent(it)
            }
    }


    /**
     * Filled by component.inject in onCreate; the view model delegate reads it lazily, so
     * viewModel must not be touched before onCreate.
     */
    @Inject
    lateinit var viewModelFactory: MyCommentListViewModel.Factory

    private val binding: FragmentMyCommentsNewBinding by viewBinding(createMethod = CreateMethod.BIND)

    // The view model is stored in this fragment and built from its SavedStateHandle
    private val viewModel: MyCommentListViewModel by run {
        // The factory receives the SavedStateHandle and passes it to the injected assisted
        // factory.
        val factoryProducer = FragmentViewModelFactory(this) { stateHandle: SavedStateHandle ->
            viewModelFactory.create(stateHandle)
        }
        val fragmentProvider = FragmentProvider(this)
        // LazyThreadSafetyMode.NONE assumes the owner is resolved only from the main thread.
        val owner = lazy(LazyThreadSafetyMode.NONE, ViewModelOwnerProducer(fragmentProvider))
        createViewModelLazy(
            MyCommentListViewModel::class,
            ViewModelStoreProducer(owner),
            ViewModelExtrasLambda(null, owner),
            factoryProducer
        )
    }

    /**
     * Most recent model received from the view model, re-applied on resume.
     */
    private var lastModel: MyCommentListPresentationModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.inject(this)
    }

    override fun onResume() {
        super.onResume()
        // Refresh is cleared first; if the cached model still has refreshProgressVisible,
        // renderModel turns it back on.
        binding.myCommentListSwipeRefresh.isRefreshing = false
        lastModel?.let { renderModel(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // Reassigned each time a view is created, since the view model can outlive the fragment's
        // view.
        viewModel.router = router
        // Both observers use the view lifecycle, so they stop when the view is destroyed and are
        // added again with the next view.
        viewModel.observableModel.observe(viewLifecycleOwner) {
            renderModel(it)
        }
        viewModel.observableEvent.observe(viewLifecycleOwner) {
            renderEvent(it)
        }
    }

    private fun initViews() = with(binding) {
        myCommentListSearchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                //Do nothing
            }

            // Each change dispatches the full current text, not the edited range.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.dispatch(MyCommentListAction.SearchQueryChanged(s.toString()))
            }

            override fun afterTextChanged(s: Editable?) {
                //Do nothing
            }
        })
        myCommentListSwipeRefresh.setOnRefreshListener {
            viewModel.dispatch(MyCommentListAction.Refresh)
        }
        // Events raised by the list view go through the same renderEvent as view model events.
        myCommentList.setRenderEvent { renderEvent(it) }
        myCommentList.setHideLoadingListener { viewModel.dispatch(MyCommentListAction.Dismiss) }
        // Error display is delegated to the parent only when it implements ErrorDisplay; otherwise
        // nothing is shown, and the retry action dispatches Reload.
        myCommentList.setShowError {
            (parentFragment as? ErrorDisplay)
                ?.showError {
                    viewModel.dispatch(MyCommentListAction.Reload)
                }
        }
    }

    /**
     * Among MyCommentListEvent types only LoadComments is handled here, rebuilding the list with
     * its sort and search; others are ignored, and non-list events go to processCommonEvent.
     */
    private fun renderEvent(event: ContentItem) {
        when (event) {
            is MyCommentListEvent -> {
                if (event is MyCommentListEvent.LoadComments) {
                    binding.myCommentList.loadComments(
                        LoadCommentsData.MyComments(
                            event.sort, event.search
                        )
                    )
                }
            }
            else -> {
                processCommonEvent(event)
            }
        }
    }

    private fun renderModel(model: MyCommentListPresentationModel) {
        // Cached before rendering so onResume can restore the indicators.
        lastModel = model
        binding.myCommentListSwipeRefresh.isRefreshing = model.refreshProgressVisible
        binding.myCommentListProgress.isVisible = model.loadProgressVisible
    }

    /**
     * Comment screens nested here get their component from this screen's component holder.
     */
    override fun provideCommentComponent(): CommentComponent {
        return component.commentComponentHolder().commentComponent()
    }


}

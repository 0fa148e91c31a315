/*
 * Shows the tags as a wrapping flexbox list with a search field above it, and sends tag clicks and
 * query edits to TagListViewModel as actions. It renders the model and events the view model
 * publishes. The fragment is created through newInstance, so its arguments carry the input data.
 * In onCreate, the component is built from that data by the parent fragment and injects the
 * fields. The view model is only touched later, in onViewCreated, because its factory needs the
 * injected viewModelFactory.
 */
package ru.brilaro.android.feature.tag_list

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.SavedStateHandle
import androidx.recyclerview.widget.DefaultItemAnimator
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import app.di.taglist.TagListComponent
import javax.inject.Inject
import taglist.TagListRouter
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.FragmentProvider
import ru.brilaro.android.common.android.FragmentViewModelFactory
import ru.brilaro.android.common.android.ViewModelExtrasLambda
import ru.brilaro.android.common.android.ViewModelOwnerProducer
import ru.brilaro.android.common.android.ViewModelStoreProducer
import ru.brilaro.android.common.arch.presentation.ContentItem
import ru.brilaro.android.databinding.FragmentTagListBinding
import ru.brilaro.android.feature.tag_list.presentation.TagListAction
import ru.brilaro.android.feature.tag_list.presentation.TagListPresentationModel
import ru.brilaro.android.feature.tag_list.presentation.TagListViewModel
import ru.brilaro.android.feature.tag_list.view.TagsAdapter

@StabilityInferred(parameters = 0)
class TagListFragment : BaseFragment(R.layout.fragment_tag_list) {

    private val binding: FragmentTagListBinding by viewBinding()

    @Inject
    lateinit var viewModelFactory: TagListViewModel.TagListViewModelFactory

    @Inject
    lateinit var router: TagListRouter

    /**
     * Built lazily on first use in onCreate; requireArguments throws if newInstance was bypassed,
     * and the cast throws unless the parent fragment implements ComponentProvider.
     */
    private val component: TagListComponent by lazy {
        val inputData = fromBundle(requireArguments())
        (parentFragment as TagListComponent.ComponentProvider).provideTagListComponent(inputData)
    }

    // Fragment-scoped view model created from the saved state handle
    private val viewModel: TagListViewModel by run {
        // The lambda reads viewModelFactory only when the view model is first created, so that
        // must happen after component.inject.
        val factoryProducer = FragmentViewModelFactory(this) { stateHandle: SavedStateHandle ->
            viewModelFactory.create(stateHandle)
        }
        // The store and the extras share this one owner, resolved lazily without synchronization,
        // so it is meant to be used from a single thread.
        val owner = lazy(LazyThreadSafetyMode.NONE, ViewModelOwnerProducer(FragmentProvider(this)))
        createViewModelLazy(
            TagListViewModel::class,
            ViewModelStoreProducer(owner),
            ViewModelExtrasLambda(null, owner),
            factoryProducer,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything reads viewModel, since viewModelFactory and router are unset
        // until then.
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()

        // Reassigned on every view creation and set before the observers are attached.
        viewModel.router = router
        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so a
        // recreated view does not receive duplicate callbacks.
        viewModel.observableModel.observe(viewLifecycleOwner) { model ->
            renderModel(model)
        }
        viewModel.observableEvent.observe(viewLifecycleOwner) { event ->
            renderEvent(event)
        }
    }

    private fun initViews() {
        binding.list.apply {
            // Row direction with wrapping places the tags left to right and continues them on new
            // lines.
            layoutManager = FlexboxLayoutManager(context).apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
            }
            itemAnimator = DefaultItemAnimator()
            // Null tags from the adapter callback are ignored, so no action is dispatched for
            // them.
            adapter = TagsAdapter { tag ->
                if (tag != null) {
                    viewModel.dispatch(TagListAction.TagClick(tag))
                }
            }
        }

        binding.searchView.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Fires on every edit and always sends the whole current text, not only the
                // changed part.
                viewModel.dispatch(TagListAction.SearchQueryChanged(s.toString()))
            }
            override fun afterTextChanged(s: Editable?) = Unit
        })
    }

    private fun renderModel(model: TagListPresentationModel) {
        (binding.list.adapter as TagsAdapter).submitList(model.items)
    }

    private fun renderEvent(event: ContentItem) {
        processCommonEvent(event)
    }

    companion object {

        /**
         * Arguments set here are what fromBundle later reads inside the component initializer.
         */
        fun newInstance(inputData: TagListInputData): Fragment = TagListFragment().apply {
            arguments = toBundle(inputData)
        }
    }
}

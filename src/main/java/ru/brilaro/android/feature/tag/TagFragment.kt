/*
 * Hosts the tag screen. It gets its DI component from the parent fragment and injects itself in
 * onCreate. In onViewCreated it hands the router to the view model and renders the model and
 * events the view model emits. Search text, filter, subscribe and back input are all forwarded to
 * the view model as TagAction values. Arguments must be set through newInstance, because the
 * component reads them with requireArguments.
 */
package ru.brilaro.android.feature.tag

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import javax.inject.Inject
import app.navigation.ScreenChangeListener
import app.navigation.ScreenType
import app.router.closeable.TagRouter
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BackPressHandler
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.viewModel as viewModelCreator
import ru.brilaro.android.common.arch.presentation.ContentItem as UIEvent
import ru.brilaro.android.databinding.FragmentTagBinding
import ru.brilaro.android.feature.tag.di.TagComponent
import ru.brilaro.android.feature.tag.presentation.TagAction
import ru.brilaro.android.feature.tag.presentation.TagPresentationModel
import ru.brilaro.android.feature.tag.presentation.TagViewModel

class TagFragment : BaseFragment(R.layout.fragment_tag), BackPressHandler {

    private val binding by viewBinding(FragmentTagBinding::class.java)

    @Inject
    lateinit var router: TagRouter

    @Inject
    lateinit var viewModelFactory: TagViewModel.Factory

    /**
     * Built lazily on its first access in onCreate. The cast throws if the parent fragment is not
     * a TagComponent.ComponentProvider, so this fragment must be nested inside one.
     */
    private val component: TagComponent by lazy {
        val arguments = requireArguments().fromBundle()
        ((parentFragment as TagComponent.ComponentProvider)).provideTagComponent(
            arguments,
            this,
        )
    }

    private val viewModel by viewModelCreator { stateHandle ->
        viewModelFactory.create(stateHandle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen here, before onViewCreated, because the lateinit router and the
        // view model factory are both read there.
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()

        viewModel.router = router
        // Both observers are bound to viewLifecycleOwner, so they detach when the view is
        // destroyed even if the fragment itself lives on.
        viewModel.observableModel.observe(viewLifecycleOwner, ::renderModel)
        viewModel.observableEvent.observe(viewLifecycleOwner, ::renderEvent)
    }

    override fun onResume() {
        super.onResume()
        (parentFragment as? ScreenChangeListener)?.onScreenChanged(ScreenType.Tag)
    }

    private fun initViews() {
        binding.searchView.searchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = Unit
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            // Runs on every keystroke and dispatches the whole current text, so the view model
            // receives each intermediate query.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.dispatch(TagAction.SearchQueryChanged(s.toString()))
            }
        })

        binding.filter.setOnClickListener {
            viewModel.dispatch(TagAction.FilterClick)
        }

        binding.subscribeContainer.subscribeBtn.setOnClickListener {
            viewModel.dispatch(TagAction.SubscribeClick)
        }
    }

    private fun renderEvent(event: UIEvent) {
        processCommonEvent(event)
    }

    private fun renderModel(model: TagPresentationModel) {
        binding.selectedTag.text = model.tag
        binding.subscribeContainer.subscribeBtn.setText(getString(if (model.isSubscribed) R.string.action_unsubscribe else R.string.action_subscribe))
    }

    override fun onBackPress(): Boolean {
        // A visible child that handles back gets the first chance to consume it
        val childFragment = this.childFragmentManager.fragments.find {
            it is BackPressHandler
        }
        // Only the first child that implements BackPressHandler is considered. If that child is
        // hidden, no other child is tried, and the screen handles back itself.
        val handled = if (childFragment == null || !childFragment.isVisible) {
            false
        } else {
            (childFragment as? BackPressHandler)?.onBackPress() ?: false
        }

        if (!handled) {
            viewModel.dispatch(TagAction.BackClick)
        }

        // Always returns true, so back never propagates past this fragment. Any press that no
        // child handles becomes a BackClick for the view model.
        return true
    }

    companion object {

        fun newInstance(
            inputData: TagArguments,
        ): Fragment {
            return TagFragment().apply {
                arguments = inputData.toBundle()
            }
        }

    }

}

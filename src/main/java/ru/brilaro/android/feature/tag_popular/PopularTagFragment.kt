/*
 * Hosts the popular-tags screen as a ViewPager2 with two tabs, whose pages come from
 * TagListPagerAdapter. Its dependencies come from a PopularTagComponent, which it gets from the
 * parent fragment. That parent must implement PopularTagComponent.ComponentProvider. Injection in
 * onCreate fills router and viewModelFactory. After that, onViewCreated hands the router to the
 * view model and starts watching its model and events. The fragment also gives out
 * TagListComponent instances built from the same component. On resume it reports
 * ScreenType.Popular to a parent that listens for screen changes.
 */
package ru.brilaro.android.feature.tag_popular

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.SavedStateHandle
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.tabs.TabLayoutMediator
import app.navigation.ScreenChangeListener
import app.navigation.ScreenType
import populartag.PopularTagComponent
import app.presentation.close.ClosablePresenter
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.FragmentProvider
import ru.brilaro.android.common.android.FragmentViewModelFactory
import ru.brilaro.android.common.android.ViewModelExtrasLambda
import ru.brilaro.android.common.android.ViewModelOwnerProducer
import ru.brilaro.android.common.android.ViewModelStoreProducer
import ru.brilaro.android.common.arch.presentation.ContentItem
import ru.brilaro.android.databinding.FragmentTagPopularBinding
import ru.brilaro.android.feature.tag_list.TagListInputData
import ru.brilaro.android.feature.tag_popular.presentation.PopularTagPresentationModel
import ru.brilaro.android.feature.tag_popular.presentation.PopularTagViewModel
import ru.brilaro.android.feature.tag_popular.view.TagListPagerAdapter
import app.di.taglist.TagListComponent

class PopularTagFragment : BaseFragment(R.layout.fragment_tag_popular), TagListComponent.ComponentProvider {

    private val binding by viewBinding(FragmentTagPopularBinding::class.java, CreateMethod.BIND)

    /**
     * Resolved on first use in onCreate. A parent that is not a
     * PopularTagComponent.ComponentProvider makes the cast throw ClassCastException there.
     */
    private val component: PopularTagComponent by lazy {
        (parentFragment as PopularTagComponent.ComponentProvider)
            .providePopularTagComponent(this)
    }

    // The view model is built from a SavedStateHandle through the injected factory
    private val viewModel: PopularTagViewModel by run {
        // The lambda reads viewModelFactory only when the view model is first created, so that
        // must come after inject in onCreate.
        val factoryProducer = FragmentViewModelFactory(this) { stateHandle: SavedStateHandle ->
            viewModelFactory.create(stateHandle)
        }
        val ownerProducer = FragmentProvider(this)
        // NONE skips locking. The owner is resolved only when the view model is first accessed.
        val owner = lazy(LazyThreadSafetyMode.NONE, ViewModelOwnerProducer(ownerProducer))
        createViewModelLazy(
            PopularTagViewModel::class,
            ViewModelStoreProducer(owner),
            ViewModelExtrasLambda(null, owner),
            factoryProducer
        )
    }

    /**
     * Set by component.inject in onCreate. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var router: ClosablePresenter

    lateinit var viewModelFactory: PopularTagViewModel.ViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.inject(this)
    }

    override fun onResume() {
        super.onResume()
        (parentFragment as? ScreenChangeListener)?.onScreenChanged(ScreenType.Popular)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        viewModel.let { viewModel ->
            viewModel.router = router
            // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
            // and are added again when it is recreated.
            viewModel.observableModel.observe(viewLifecycleOwner) { model ->
                renderModel(model)
            }
            viewModel.observableEvent.observe(viewLifecycleOwner) { event ->
                renderEvent(event)
            }
        }
    }

    private fun initViews() {
        binding.run {
            tagListScreenContainer.adapter = TagListPagerAdapter(this@PopularTagFragment)
            // The mediator keeps the selected tab and the pager page in step. Position 1 is titled
            // with pk_shuttle_card_authors. Position 0, and any other position, uses
            // common_text_all_ru.
            TabLayoutMediator(tagListTabLayout, tagListScreenContainer) { tab, position ->
                tab.text = when (position) {
                    0 -> getString(R.string.common_text_all_ru)
                    1 -> getString(R.string.pk_shuttle_card_authors)
                    else -> getString(R.string.common_text_all_ru)
                }
            }.attach()
            tagListTabLayout.visibility = View.VISIBLE
        }
    }

    private fun renderModel(model: PopularTagPresentationModel) {
        // no-op
    }

    private fun renderEvent(event: ContentItem) {
        // Every event goes to processCommonEvent, and this screen adds no handling of its own.
        processCommonEvent(event)
    }

    override fun provideTagListComponent(inputData: TagListInputData): TagListComponent {
        // Passes the given input data to the tag list factory of the same PopularTagComponent.
        return component.tagListComponentFactory().create(inputData)
    }

    companion object {

        fun newInstance(): Fragment {
            return PopularTagFragment()
        }
    }
}

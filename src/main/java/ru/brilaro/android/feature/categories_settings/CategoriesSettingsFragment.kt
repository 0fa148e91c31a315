/*
 * Shows a reorderable list of categories and forwards clicks, renames, moves, the show-all toggle
 * and the add button to CategoriesSettingsViewModel as CategoriesSettingsAction values. The view
 * model's model stream drives renderModel, and its event stream drives renderEvent. The fragment
 * is injected in onCreate from a component taken from its parent fragment, so the factory and
 * router exist before onViewCreated first reads the view model. A remove request opens a dialog
 * whose answer goes back as ConfirmRemove, and the held dialog is dismissed together with the
 * view.
 */
package ru.brilaro.android.feature.categories_settings

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import bh.CategoriesSettingsComponent
import ch.Router
import javax.inject.Inject
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.ListItemTouchHelper
import ru.brilaro.android.common.arch.presentation.ContentItem as CommonEvent
import ru.brilaro.android.feature.categories_settings.presentation.CategoriesSettingsAction
import ru.brilaro.android.feature.categories_settings.presentation.CategoriesSettingsEvent
import ru.brilaro.android.feature.categories_settings.presentation.CategoriesSettingsModel
import ru.brilaro.android.feature.categories_settings.presentation.CategoriesSettingsViewModel
import ru.brilaro.android.feature.categories_settings.presentation.CategoryItem2
import ru.brilaro.android.feature.categories_settings.view.CategoryListAdapter
import ru.brilaro.android.feature.categories_settings.view.remove_category.RemoveCategoryDialogs

class CategoriesSettingsFragment :
    BaseFragment(R.layout.fragment_categories_settings) {

    companion object {
        fun create(): Fragment = CategoriesSettingsFragment()
    }

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var viewModelFactory:
            CategoriesSettingsViewModel.ViewModelFactory

    /**
     * Held so the dialog callback and onDestroyView can dismiss it; it is null while no dialog has
     * been created or after the view is destroyed.
     */
    private var removeCategoryDialog: Dialog? = null
    /**
     * These accessors look the view up again on each read through requireView, so they work only
     * while the view exists; the !! throws if the layout lacks the id.
     */
    private val toolbar get() = requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!
    private val rvCategories get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvCategories)!!
    private val cbShowAllCategories get() = requireView().findViewById<android.widget.CompoundButton>(R.id.cbShowAllCategories)!!
    private val btnAddNewCategory get() = requireView().findViewById<View>(R.id.btnAddNewCategory)!!
    private val pbLoading get() = requireView().findViewById<View>(R.id.pbLoading)!!
    private val categoriesSettingsParent get() = requireView().findViewById<android.view.ViewGroup>(R.id.categoriesSettingsParent)!!

    /**
     * Built on first use in initViews; a drag that ListItemTouchHelper reports from position first
     * to second becomes a MoveCategory action.
     */
    private val touchHelper: ItemTouchHelper by lazy {
        ItemTouchHelper(
            ListItemTouchHelper(
                { first, second ->
                    viewModel.dispatch(
                        CategoriesSettingsAction.MoveCategory(first, second)
                    )
                },
                3
            )
        )
    }

    /**
     * Requires the parent fragment to implement ComponentProvider, otherwise the cast throws; it
     * is first read in onCreate.
     */
    private val component:
            CategoriesSettingsComponent by lazy {
        (parentFragment as CategoriesSettingsComponent.ComponentProvider)
            .provideCategoriesSettingsComponent()
    }

    // The view model is built from the fragment's saved state handle.
    private val viewModel: CategoriesSettingsViewModel by run {
        // Defers to the injected viewModelFactory, so the view model must not be read before
        // component.inject runs in onCreate.
        val creator: (SavedStateHandle) -> CategoriesSettingsViewModel = { stateHandle ->
            viewModelFactory.create(stateHandle)
        }
        val owner = lazy<ViewModelStoreOwner>(LazyThreadSafetyMode.NONE) {
            this@CategoriesSettingsFragment
        }
        // Takes the store and creation extras from this fragment, so the view model lives as long
        // as the fragment's view model store.
        createViewModelLazy(
            CategoriesSettingsViewModel::class,
            { owner.value.viewModelStore },
            {
                (owner.value as? HasDefaultViewModelProviderFactory)
                    ?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            },
            {
                // Supplies a SavedStateHandle restored from the fragment's saved state, with the
                // fragment arguments as its defaults.
                object : AbstractSavedStateViewModelFactory(
                    this@CategoriesSettingsFragment,
                    arguments
                ) {
                    /**
                     * The cast is unchecked because creator always returns
                     * CategoriesSettingsViewModel, whatever modelClass asks for; this delegate
                     * only ever asks for that class.
                     */
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(
                        key: String,
                        modelClass: Class<T>,
                        handle: SavedStateHandle
                    ): T = creator(handle) as T
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs after super and before any view model access, since the factory and
        // router it fills are needed there.
        component.inject(this)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // The router is set again on each view creation, before the observers below can deliver
        // anything that navigates.
        viewModel.router = router
        // Observing with viewLifecycleOwner detaches these observers when the view is destroyed,
        // and they are attached again when the view is recreated.
        viewModel.observableModel.observe(
            viewLifecycleOwner,
            ::renderModel
        )
        viewModel.observableEvent.observe(
            viewLifecycleOwner,
            ::renderEvent
        )
    }

    override fun onDestroyView() {
        // Dismissed here so the dialog does not outlive the view it was built on.
        removeCategoryDialog?.dismiss()
        removeCategoryDialog = null
        super.onDestroyView()
    }

    private fun initViews() {
        toolbar.setNavigationOnClickListener {
            viewModel.dispatch(CategoriesSettingsAction.Back)
        }
        rvCategories.layoutManager = LinearLayoutManager(context)
            .apply {
                orientation = LinearLayoutManager.VERTICAL
            }
        rvCategories.itemAnimator = DefaultItemAnimator()
        // The callbacks receive adapter positions; the third starts a drag directly, and
        // touchHelper then reports the resulting move through MoveCategory.
        rvCategories.adapter = CategoryListAdapter(
            { position ->
                viewModel.dispatch(
                    CategoriesSettingsAction.ItemClick(position)
                )
            },
            { position ->
                viewModel.dispatch(
                    CategoriesSettingsAction.ItemLongClick(position)
                )
            },
            { holder ->
                touchHelper.startDrag(holder)
            },
            { position, title ->
                viewModel.dispatch(
                    CategoriesSettingsAction.RenameCategory(position, title)
                )
            }
        )
        touchHelper.attachToRecyclerView(rvCategories)
        // Because renderModel also sets isChecked, a model update that changes the value fires
        // this listener too.
        cbShowAllCategories.setOnCheckedChangeListener { _, isChecked ->
            viewModel.dispatch(CategoriesSettingsAction.ToggleAllCategories(isChecked))
        }
        btnAddNewCategory.setOnClickListener {
            viewModel.dispatch(CategoriesSettingsAction.AddCategory)
        }
    }

    private fun renderEvent(event: CommonEvent) {
        when (event) {
            is CategoriesSettingsEvent.RemoveCategoryRequest -> {
                showRemoveCategoryDialog(
                    event.categoryPosition,
                    event.categories
                )
            }
            else -> processCommonEvent(event)
        }
    }

    private fun renderModel(model: CategoriesSettingsModel) {
        // The adapter is always a CategoryListAdapter, set in initViews, so this cast holds once
        // the view is initialised.
        pbLoading.isVisible = model.isLoading
        (rvCategories.adapter as CategoryListAdapter).submitList(
            model.items
        )
        cbShowAllCategories.isChecked = model.isChecked
    }

    private fun showRemoveCategoryDialog(
        categoryPosition:
        Int, categories:
        List<CategoryItem2>
    ) {
        // On confirmation, the callback dispatches ConfirmRemove with the position and the delete
        // flag and then closes the dialog.
        removeCategoryDialog = RemoveCategoryDialogs.create(
            categoriesSettingsParent,
            categoryPosition,
            categories
        ) { position, shouldDeleteItems ->
            viewModel.dispatch(
                CategoriesSettingsAction.ConfirmRemove(
                    shouldDeleteItems,
                    position
                )
            )
            removeCategoryDialog?.dismiss()
        }
        removeCategoryDialog?.show()
    }
}

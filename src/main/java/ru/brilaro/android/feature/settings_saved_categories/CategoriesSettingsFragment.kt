/*
 * Runs the saved-categories settings screen by rendering view-model state into a swipe-to-refresh
 * list, a hide-menu switch and a new-category input, and by sending user gestures back as
 * CategoryAction dispatches. One-off events from the view model open a delete bottom sheet, an
 * edit alert dialog or a move-category fragment, and every choice made there goes back through the
 * same dispatch. The lifecycle methods fix the call order: onCreate injects router and factory
 * from the parent fragment's component, onViewCreated builds the views, hands the router to the
 * view model and starts observing, and onPause dispatches ExitAction. The hosting flow view is
 * held weakly and may be absent, in which case pager sync and loader updates are skipped.
 */
package ru.brilaro.android.feature.settings_saved_categories

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputLayout
import com.briletec.utils.ViewUtils
import savedcategories.Router
import java.lang.ref.WeakReference
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.FragmentViewModelFactory
import ru.brilaro.android.common.android.ListItemTouchHelper
import ru.brilaro.android.common.arch.presentation.ContentItem as UIEvent
import ru.brilaro.android.common.utils.syncSwipeRefreshWithPager
import ru.brilaro.android.databinding.DeleteCategoryDialogBinding
import ru.brilaro.android.databinding.EditCategoryDialogBinding
import ru.brilaro.android.databinding.SavedSettingsFragmentBinding
import ru.brilaro.android.feature.flow_settings.SettingsFlowView
import app.di.categories.CategoriesSettingsComponent
import ru.brilaro.android.feature.settings_saved_categories.presentation.CategoriesSettingsPresentationModel
import ru.brilaro.android.feature.settings_saved_categories.presentation.CategoriesSettingsViewModel
import ru.brilaro.android.feature.settings_saved_categories.presentation.CategoryAction
import ru.brilaro.android.feature.settings_saved_categories.presentation.CategoryEvent
import ru.brilaro.android.feature.settings_saved_categories.presentation.RemoveCategoryItem
import ru.brilaro.android.feature.settings_saved_categories.view.CategoryListAdapter
import ru.brilaro.android.feature.settings_saved_categories.view.remove_category.MoveCategoryFragment
import ru.brilaro.android.feature.settings_saved_categories.view.remove_category.MoveCategoryInputData

@StabilityInferred(parameters = 0)
class CategoriesSettingsFragment : BaseFragment(R.layout.saved_settings_fragment) {

    companion object {
        fun create(): Fragment {
            return CategoriesSettingsFragment()
        }
    }

    /**
     * CreateMethod.BIND binds to the view already inflated from the layout passed to the
     * constructor rather than inflating a new one.
     */
    private val binding by viewBinding(SavedSettingsFragmentBinding::class.java, CreateMethod.BIND)

    /**
     * Assigned by component.inject in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var router: Router

    lateinit var viewModelFactory: CategoriesSettingsViewModel.CategoriesSettingsViewModelFactory

    /**
     * Built on first use in initViews and limited to vertical drags; the adapter's drag callback
     * starts drags through it.
     */
    private val touchHelper by lazy {
        ItemTouchHelper(
            ListItemTouchHelper(
                CategoryTouchCallback(this),
                ItemTouchHelper.UP or ItemTouchHelper.DOWN,
            )
        )
    }

    /**
     * The parent fragment must implement ComponentProvider, otherwise the cast throws; it is first
     * resolved in onCreate.
     */
    private val component by lazy {
        (parentFragment as CategoriesSettingsComponent.ComponentProvider).provideCategoriesSettingsComponent()
    }

    /**
     * The factory lambda reads viewModelFactory, so the view model can only be created after
     * injection in onCreate; it is scoped to this fragment, not its parent.
     */
    internal val viewModel by viewModels<CategoriesSettingsViewModel>(
        ownerProducer = { this },
    ) {
        FragmentViewModelFactory(this) { viewModelFactory.create(it) }.invoke()
    }

    /**
     * Kept in a field so the selection callback can dismiss the same fragment it was created with.
     */
    private var moveDialog: DialogFragment? = null

    @SuppressLint("ClickableViewAccessibility")
    private fun initViews() {
        with(binding) {
            // Skipped when no parent was set or it has already been collected.
            parent?.viewPager?.let { it.syncSwipeRefreshWithPager(savedSettingsSwipeToRefresh) }

            // A pull reloads data and also drops focus and the keyboard so the input does not stay
            // active during reload.
            savedSettingsSwipeToRefresh.setOnRefreshListener {
                viewModel.dispatch(CategoryAction.ReloadAction)
                savedSettingsNewCategoryInputContainer.clearFocus()
                ViewUtils.hideKeyboard(requireActivity())
            }

            savedSettingsCategoriesList.layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            savedSettingsCategoriesList.itemAnimator = DefaultItemAnimator()
            // Every item callback also hides the new-category cursor, since interacting with the
            // list ends text entry.
            savedSettingsCategoriesList.adapter = CategoryListAdapter(
                onCategoryDeleteClick = {
                    viewModel.dispatch(CategoryAction.DeleteCategoryMenuClickAction(it))
                    showCursor(this, false)
                },
                onCategoryEditClick = {
                    viewModel.dispatch(CategoryAction.EditCategoryClickAction(it))
                    showCursor(this, false)
                },
                onCategoryDragged = { touchHelper.startDrag(it); showCursor(this, false) },
                onCategoryClick = { showCursor(this, false) },
            )
            touchHelper.attachToRecyclerView(savedSettingsCategoriesList)

            savedSettingsHideMenuSwitch.setOnCheckedChangeListener { _, checked ->
                viewModel.dispatch(CategoryAction.HideCategoryMenuChangedAction(checked))
            }
            // Sets the button state only once, for restored text; later changes are handled by
            // NewCategoryTextWatcher.
            savedSettingsNewCategoryButton.isEnabled =
                savedSettingsNewCategoryInput.text?.isNotEmpty() ?: false
            savedSettingsNewCategoryInput.addTextChangedListener(NewCategoryTextWatcher(this))
            // Returns false so the EditText still receives the touch and handles focus and cursor
            // placement normally.
            savedSettingsNewCategoryInput.setOnTouchListener { _, _ ->
                showCursor(this, true)
                false
            }
            // Returns true, consuming touches on the background, and hides the cursor there; the
            // root itself is never a TextInputLayout check target in practice unless the layout
            // makes it one.
            root.setOnTouchListener { v, _ ->
                if (v !is TextInputLayout) showCursor(this, false)
                true
            }
            // The text is read before clear(), so the action carries what was typed; the input is
            // then emptied and the keyboard closed.
            savedSettingsNewCategoryButton.setOnClickListener {
                viewModel.dispatch(
                    CategoryAction.CreateCategoryClickAction(
                        savedSettingsNewCategoryInput.text.toString()
                    )
                )
                savedSettingsNewCategoryInput.text?.clear()
                ViewUtils.hideKeyboard(requireActivity())
                savedSettingsNewCategoryInputContainer.clearFocus()
            }
        }
    }

    /**
     * Only the three category events are handled here; anything else goes to the base fragment's
     * processCommonEvent.
     */
    private fun renderEvent(event: UIEvent) {
        when (event) {
            is CategoryEvent.DeleteCategoryEvent -> showDeleteCategoryDialog(event.categoryId)
            is CategoryEvent.MoveCategoryEvent -> showMoveCategoryScreen(
                event.categoryId,
                event.categories
            )
            is CategoryEvent.EditCategoryEvent -> showEditCategoryDialog(
                event.categoryId,
                event.categoryName
            )
            else -> processCommonEvent(event)
        }
    }

    /**
     * Invoked on every model emission, so each call must fully reflect the model: loader, content
     * visibility, refresh spinner, list and switch.
     */
    private fun renderModel(model: CategoriesSettingsPresentationModel) {
        with(binding) {
            parent?.changeInitialLoaderState(model.isInitialLoading)
            scrollingSection.isVisible = !model.isInitialLoading
            savedSettingsSwipeToRefresh.isRefreshing = model.isLoading

            (savedSettingsCategoriesList.adapter as CategoryListAdapter).submitList(model.categories)
            // Changing isChecked here fires the listener set in initViews when the value differs,
            // so the view model receives this value back as HideCategoryMenuChangedAction.
            savedSettingsHideMenuSwitch.isChecked = model.isCategoryMenuHidden
        }
    }

    private fun showCursor(binding: SavedSettingsFragmentBinding, isVisible: Boolean) {
        with(binding) {
            savedSettingsNewCategoryInput.isCursorVisible = isVisible
        }
    }

    /**
     * Offers two outcomes for one category: moving its contents first (MoveCategoryClickAction) or
     * deleting directly; both buttons dismiss the sheet after dispatching.
     */
    private fun showDeleteCategoryDialog(categoryId: Int) {
        val bindingDeleteCategory =
            DeleteCategoryDialogBinding.inflate(layoutInflater)
        val dialogView = bindingDeleteCategory.root

        val dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(dialogView)
        dialog.setCancelable(true)
        bindingDeleteCategory.root.setBackgroundResource(R.drawable.bottom_sheet_rounded_top)
        bindingDeleteCategory.moveCategoryButton.setOnClickListener {
            viewModel.dispatch(
                CategoryAction.MoveCategoryClickAction(categoryId)
            )
            dialog.dismiss()
        }
        bindingDeleteCategory.deleteCategoryButton.setOnClickListener {
            viewModel.dispatch(
                CategoryAction.DeleteCategoryClickAction(categoryId)
            )
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun showEditCategoryDialog(categoryId: Int, categoryName: String) {
        // Left null until builder.create(); the button lambdas capture this variable, and by the
        // time a user can click, it holds the shown dialog.
        var dialog: AlertDialog? = null
        val builder = AlertDialog.Builder(requireContext(), R.style.BrilaroAlertDialogAnim)
        val bindingEditCategory =
            EditCategoryDialogBinding.inflate(layoutInflater)

        with(bindingEditCategory) {
            builder.setView(root)
            // Pre-fills the current name so saving without edits dispatches the unchanged title.
            editCategoryInput.setText(categoryName)
            editCategorySaveButton.setOnClickListener {
                viewModel.dispatch(
                    CategoryAction.CategoryEditedAction(
                        categoryId = categoryId,
                        newTitle = editCategoryInput.text.toString()
                    )
                )
                dialog?.dismiss()
            }
            editCategoryCancelButton.setOnClickListener { dialog?.cancel() }
        }
        dialog = builder.create()
        dialog.show()
    }

    /**
     * categories must be an ArrayList at runtime, otherwise the cast throws ClassCastException.
     */
    private fun showMoveCategoryScreen(categoryId: Int, categories: List<RemoveCategoryItem>) {
        moveDialog = MoveCategoryFragment.newInstance(
            MoveCategoryInputData(
                categoryId = categoryId,
                categories = categories as ArrayList<RemoveCategoryItem>
            ),
            onCategorySelected = { moveToId, deleteId ->
                viewModel.dispatch(
                    CategoryAction.DeleteCategoryConfirmedAction(deleteId, moveToId)
                )
                moveDialog?.dismiss()
            })
        // Shown through childFragmentManager so the move screen belongs to this fragment.
        moveDialog?.show(childFragmentManager, "")
    }

    /**
     * Weak so this fragment does not keep the flow view alive; readers must handle null.
     */
    private var _parent: WeakReference<SettingsFlowView>? = null

    private val parent: SettingsFlowView?
        get() = _parent?.get()

    fun setParent(parent: SettingsFlowView) {
        this._parent = WeakReference(parent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything touches viewModel, router or viewModelFactory.
        component.inject(this)
    }

    override fun onPause() {
        super.onPause()
        // Dispatched on every pause, including ones followed by a resume.
        viewModel.dispatch(CategoryAction.ExitAction)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // Router is assigned before observers start, so events delivered right after observe can
        // already use it.
        viewModel.router = router
        viewModel.observableModel.observe(viewLifecycleOwner, this::renderModel)
        viewModel.observableEvent.observe(viewLifecycleOwner, this::renderEvent)
    }
}

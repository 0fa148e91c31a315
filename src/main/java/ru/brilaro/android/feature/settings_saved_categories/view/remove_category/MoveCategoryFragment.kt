/*
 * Shows a dialog listing the categories that the posts of a removed category can move to, and
 * returns the user's choice. newInstance stores the input in the arguments and keeps the callback
 * in a field. The lazy properties read categories and categoryId back from the arguments on first
 * use. The adapter reports the selected item's id into selectedCategoryId, and the apply button
 * passes it on only once a choice exists.
 */
package ru.brilaro.android.feature.settings_saved_categories.view.remove_category

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.R
import ru.brilaro.android.databinding.FragmentMoveCategoryBinding
import ru.brilaro.android.feature.settings_saved_categories.CategoriesSettingsFragment
import ru.brilaro.android.feature.settings_saved_categories.presentation.CategoryAction
import ru.brilaro.android.feature.settings_saved_categories.presentation.RemoveCategoryItem

class MoveCategoryFragment : DialogFragment(R.layout.fragment_move_category) {

    companion object {

        fun newInstance(
            inputData: MoveCategoryInputData,
            onCategorySelected: (selectedCategory: Int, currentCategory: Int) -> Unit,
        ): DialogFragment {

            return MoveCategoryFragment().apply {
                arguments = inputData.toBundle()
                onCategorySelectedCallback = onCategorySelected
            }
        }
    }

    private val binding by viewBinding<FragmentMoveCategoryBinding>()

    private val categories: List<RemoveCategoryItem> by lazy {
        arguments?.fromBundle()?.categories ?: emptyList()
    }

    private val categoryId: Int by lazy {
        // Falls back to -1 when the fragment has no arguments.
        arguments?.fromBundle()?.categoryId ?: -1
    }

    /**
     * Holds an item id, not a position, because the adapter reports item.id. The value -1 means
     * nothing is chosen yet and keeps the apply button inert.
     */
    private var selectedCategoryId: Int = -1

    private val adapter: RemoveCategoryListAdapter by lazy {
        RemoveCategoryListAdapter { position -> selectedCategoryId = position }
    }

    /**
     * Set only by newInstance, so it stays uninitialized when the system recreates the dialog from
     * its arguments.
     */
    private lateinit var onCategorySelectedCallback: (Int, Int) -> Unit

    private fun initViews() {
        binding.moveToCategoryList.adapter = adapter
        binding.moveToCategoryApplyButton.setOnClickListener {
            if (selectedCategoryId != -1) {
                // Passes the chosen target id first, then the id of the category being moved. The
                // dialog stays open.
                // A dialog recreated by the system has no callback, so it hands the choice to the
                // categories screen that shows it and closes.
                if (::onCategorySelectedCallback.isInitialized) {
                    onCategorySelectedCallback.invoke(selectedCategoryId, categoryId)
                } else {
                    (parentFragment as? CategoriesSettingsFragment)?.viewModel
                        ?.dispatch(CategoryAction.DeleteCategoryConfirmedAction(categoryId, selectedCategoryId))
                    dismiss()
                }
            }
        }
        binding.moveToCategoryCloseButton.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, for the style to take effect.
        setStyle(STYLE_NORMAL, R.style.MoveCategoryDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        (binding.moveToCategoryList.adapter as RemoveCategoryListAdapter).submitList(categories)
    }
}

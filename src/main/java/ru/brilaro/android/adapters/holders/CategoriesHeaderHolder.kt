/*
 * Binds the categories header, where a checkbox mirrors CategoriesInfo.isHideMenu and an add
 * button opens CategoryDialog for the item's list. Listeners are set once in init and read the
 * current item when they fire, so they act on whatever update last bound.
 */
package ru.brilaro.android.adapters.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import com.briletec.adapters.BaseBindingHolder
import ru.brilaro.android.databinding.ItemCategoriesHeaderBinding
import ru.brilaro.android.dialogs.CategoryDialog
import ru.brilaro.android.model.categories.CategoriesInfo

class CategoriesHeaderHolder(parent: ViewGroup)
    : BaseBindingHolder<CategoriesInfo, ItemCategoriesHeaderBinding>(
        ItemCategoriesHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)) {

    /**
     * This also fires when update sets isChecked to a new value, which writes that same value
     * back.
     */
    private val checkedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked -> item?.isHideMenu = isChecked }

    private val addCategoryClickListener = View.OnClickListener {
        // Taps before the first update are ignored.
        val item = item ?: return@OnClickListener
        CategoryDialog.showForAdd(context, item.items)
    }

    init {
        binding.btnAddCategory.setOnClickListener(addCategoryClickListener)
        binding.cbHide.setOnCheckedChangeListener(checkedChangeListener)
    }

    override fun update(item: CategoriesInfo) {
        super.update(item)
        binding.cbHide.isChecked = item.isHideMenu
    }
}

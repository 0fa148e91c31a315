/*
 * Binds one category row: a checkable button with the category name, and a count label. The button
 * is checked only when its id matches the provider's selected id. The id is stored in the button's
 * tag, where the click listener passed in can read it.
 */
package ru.brilaro.android.adapters.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.briletec.adapters.BaseBindingHolder
import ru.brilaro.android.databinding.ItemCategoryBinding
import ru.brilaro.android.model.CountItem

open class CategoryHolder(parent: ViewGroup, listener: View.OnClickListener?, private val categoriesInfo: SelectedCategoryProvider) : BaseBindingHolder<CountItem, ItemCategoryBinding>(ItemCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)) {

    /**
     * This is queried on each update, so the checked state reflects the selection at bind time.
     */
    interface SelectedCategoryProvider {
        fun getSelectedId(): Int
    }

    init {
        binding.btnCategory.setOnClickListener(listener)
    }

    override fun update(item: CountItem) {
        super.update(item)

        binding.run {
            btnCategory.tag = item.id
            btnCategory.text = item.name
            tvNumber.text = item.count.toString()
            btnCategory.isChecked = categoriesInfo.getSelectedId() == item.id
        }
    }
}

/*
 * Shows a divider row in the country list. update binds no content and only tags the root view
 * with the item.
 */
package ru.brilaro.android.adapters.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.briletec.adapters.BaseBindingHolder
import ru.brilaro.android.databinding.ItemCountryListDividerBinding
import ru.brilaro.android.model.CountryListItem

class CountryListDividerHolder(
    parent: ViewGroup,
) : BaseBindingHolder<CountryListItem, ItemCountryListDividerBinding>(
    ItemCountryListDividerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) {

    override fun update(item: CountryListItem) {
        super.update(item)
        with(binding) {
            root.tag = item
        }
    }
}

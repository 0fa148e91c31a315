/*
 * Binds a country row showing its name and "+ code", and reports taps to the country select
 * listener.
 */
package ru.brilaro.android.adapters.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.briletec.adapters.BaseBindingHolder
import ru.brilaro.android.adapters.CountrySelectListener
import ru.brilaro.android.databinding.ItemCountryBinding
import ru.brilaro.android.model.CountryListItem

class CountryHolder(
    parent: ViewGroup,
    clickListener: CountrySelectListener

) : BaseBindingHolder<CountryListItem, ItemCountryBinding>(
    ItemCountryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) {

    init {
        binding.root.setOnClickListener {
            // Passes the item bound at tap time, which is null before the first update.
            clickListener.onCountrySelected(item)
        }
    }

    override fun update(item: CountryListItem) {
        super.update(item)
        with(binding) {
            root.tag = item
            // The cast throws for any item that is not a Country, so only Country items may be
            // bound here. A code of 7 is shown as "+ 7".
            tvTitle.text = (item as CountryListItem.Country).name
            tvCode.text = String.format("+ %s", item.code)
        }
    }
}

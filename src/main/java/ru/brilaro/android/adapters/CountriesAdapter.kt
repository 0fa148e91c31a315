/*
 * Lists countries and divider rows. Each row's view type is its layout id: the country layout
 * becomes a CountryHolder with the select listener, and anything else becomes a
 * CountryListDividerHolder. addAll drops incoming entries that equal one already held. clear
 * empties the backing list and reports a single range removal.
 */
package ru.brilaro.android.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.briletec.adapters.RecyclerArrayAdapter
import ru.brilaro.android.R
import ru.brilaro.android.adapters.holders.CountryHolder
import ru.brilaro.android.adapters.holders.CountryListDividerHolder
import ru.brilaro.android.model.CountryListItem

class CountriesAdapter(
    context: Context,
    items: ArrayList<CountryListItem>,
    private val clickListener: CountrySelectListener,
) : RecyclerArrayAdapter<CountryListItem>(context, items) {

    private operator fun contains(item: CountryListItem): Boolean {
        for (i in 0 until items.size) {
            if (getItem(i) == item) {
                return true
            }
        }
        return false
    }

    override fun addAll(models: List<CountryListItem>) {
        val filteredItems = models.toMutableList()
        var i = 0
        // The index advances only when nothing was removed, because removeAt shifts the next
        // element into slot i. For [A, B, C] with A already held, A is dropped and B is then
        // checked at index 0.
        while (i < filteredItems.size) {
            if (contains(filteredItems[i])) {
                filteredItems.removeAt(i)
                continue
            }
            i++
        }
        super.addAll(filteredItems)
    }

    override fun clear() {
        val countriesCount = items.size
        if (countriesCount > 0) {
            // The size is taken before the list is emptied in place, because
            // notifyItemRangeRemoved needs the old count. For example, 7 rows are reported removed
            // from position 0.
            items.subList(0, countriesCount).clear()
            notifyItemRangeRemoved(0, countriesCount)
        }
    }

    // layout ids double as view types
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is CountryListItem.Country -> {
                R.layout.item_country
            }
            else -> {
                R.layout.item_country_list_divider
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == R.layout.item_country) {
            CountryHolder(parent, clickListener)
        } else {
            CountryListDividerHolder(parent)
        }
    }
}

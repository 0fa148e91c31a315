/*
 * Binds a TextResource to an item_info row by writing its text into infoText, and keeps the bound
 * item for later reads.
 */
package ru.brilaro.android.common.view.info.view

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import by.kirich1409.viewbindingdelegate.viewBinding
import info.TextResource
import ru.brilaro.android.R
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolder
import ru.brilaro.android.databinding.ItemInfoBinding

@StabilityInferred(parameters = 0)
class InfoViewHolder(override val containerView: View) : UniversalViewHolder<TextResource>(containerView) {

    /**
     * Same layout id that InfoItemFactory passes to its superclass, so factory and holder report
     * matching values.
     */
    override val type: Int = R.layout.item_info

    private val binding: ItemInfoBinding by viewBinding(ItemInfoBinding::class.java)

    /**
     * Internal, so other code in the module can read it; stays null until the first bindItem call.
     */
    internal var item: TextResource? = null

    override fun bindItem(item: TextResource) {
        this.item = item
        binding.infoText.setText(item.text)
    }

}

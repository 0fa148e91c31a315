/*
 * Connects the item_info layout and TextResource items to the universal adapter. It supplies an
 * InfoViewHolder for each inflated view and an InfoDiffCallback for comparing items.
 */
package ru.brilaro.android.common.view.info.view

import android.view.View
import info.TextResource
import ru.brilaro.android.R
import ru.brilaro.android.common.view.universal_adapter.UniversalDiffCallback
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolder
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolderFactory

class InfoItemFactory : UniversalViewHolderFactory(R.layout.item_info, TextResource::class.java) {

    override fun createViewHolder(itemView: View): UniversalViewHolder<*> = InfoViewHolder(itemView)

    override fun createDiffCallback(): UniversalDiffCallback<*> = InfoDiffCallback()

}

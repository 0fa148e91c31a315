/*
 * Holds a progress indicator row; binding only records the item, and nothing on screen changes.
 */
package ru.brilaro.android.common.view.progress

import android.view.View
import ru.brilaro.android.R
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolder

class ProgressViewHolder(
    override val containerView: View,
) : UniversalViewHolder<ProgressIndicator>(containerView) {

    internal var item: ProgressIndicator? = null

    /**
     * Uses the same item_progress id that ProgressAdapterDelegate registers, so the two must stay
     * in step.
     */
    override val type: Int
        get() = R.layout.item_progress

    override fun bindItem(item: ProgressIndicator) {
        this.item = item
    }
}

/*
 * Registers the progress indicator row with the universal adapter. The factory pairs the
 * item_progress layout with the ProgressIndicator item class, builds a ProgressViewHolder for each
 * inflated view, and supplies an EmptyDiffCallback for diffing.
 */
package ru.brilaro.android.common.view.progress

import android.view.View
import ru.brilaro.android.R
import ru.brilaro.android.common.view.universal_adapter.EmptyDiffCallback
import ru.brilaro.android.common.view.universal_adapter.UniversalDiffCallback
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolder
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolderFactory

class ProgressAdapterDelegate : UniversalViewHolderFactory(
    R.layout.item_progress,
    ProgressIndicator::class.java
) {

    /**
     * The view passed in has already been inflated from the layout given to the superclass.
     */
    override fun createViewHolder(itemView: View): UniversalViewHolder<ProgressIndicator> {
        return ProgressViewHolder(itemView)
    }

    override fun createDiffCallback(): UniversalDiffCallback<ProgressIndicator> {
        return EmptyDiffCallback()
    }

}

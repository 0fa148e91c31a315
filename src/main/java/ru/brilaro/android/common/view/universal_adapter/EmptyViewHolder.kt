/*
 * Placeholder holder for items no factory claims; it uses the empty_holder layout and binds
 * nothing.
 */
package ru.brilaro.android.common.view.universal_adapter

import android.view.View
import ru.brilaro.android.R

class EmptyViewHolder(override val containerView: View) : UniversalViewHolder<Nothing>(containerView) {

    override fun bindItem(item: Nothing) {

    }

    override val type: Int
        get() = R.layout.empty_holder
}

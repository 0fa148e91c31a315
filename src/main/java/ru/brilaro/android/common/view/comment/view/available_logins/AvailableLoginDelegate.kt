/*
 * Registers the adapter factory for plain String items. It inflates item_available_login rows and
 * builds view holders that report the tapped login to onItemClick.
 */
package ru.brilaro.android.common.view.comment.view.available_logins

import android.view.View
import ru.brilaro.android.R
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolderFactory

class AvailableLoginDelegate(
        private val onItemClick: (String) -> Unit
) : UniversalViewHolderFactory(
        R.layout.item_available_login,
        String::class.java
) {

    override fun createViewHolder(itemView: View) =
            AvailableLoginViewHolder(itemView, onItemClick)

    /**
     * A new diff callback instance is created on each call.
     */
    override fun createDiffCallback() =
            AvailableLoginDiffCallback()
}

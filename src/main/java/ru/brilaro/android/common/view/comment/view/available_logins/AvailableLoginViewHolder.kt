/*
 * Shows one login string in a row and passes that string to the click callback when the row is
 * tapped.
 */
package ru.brilaro.android.common.view.comment.view.available_logins

import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.R
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolder
import ru.brilaro.android.databinding.ItemAvailableLoginBinding

class AvailableLoginViewHolder(
        override val containerView: View,
        onItemClick: (String) -> Unit
) : UniversalViewHolder<String>(containerView) {

    override val type: Int
        get() = R.layout.item_available_login

    /**
     * This is null until the first bind, so a tap before binding does nothing.
     */
    internal var item: String? = null

    private val binding by viewBinding(ItemAvailableLoginBinding::class.java)

    init {
        // The listener is set once, but it reads item at tap time, so a recycled holder reports
        // its current login.
        containerView.setOnClickListener {
            item?.let(onItemClick)
        }
    }

    /**
     * Storing item before setting the text keeps clicks in step with what is shown.
     */
    override fun bindItem(item: String) {
        this.item = item
        containerView.apply {
            binding.apply {
                availableNickname.text = item
            }
        }
    }
}

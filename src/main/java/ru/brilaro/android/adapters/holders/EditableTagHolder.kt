/*
 * Shows one editable text tag with a close icon. The tag's background is picked once, when the
 * holder is built, from a theme attribute chosen by ItemBackground. A tap on the close icon hands
 * the holder itself to DeleteListener.
 */
package ru.brilaro.android.adapters.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.briletec.adapters.BaseBindingHolder
import ru.brilaro.android.R
import ru.brilaro.android.databinding.ItemEditableTagBinding
import ru.brilaro.android.utils.AppUtils

class EditableTagHolder(parent: ViewGroup, private val deleteListener: DeleteListener?, itemBackground: ItemBackground) :
    BaseBindingHolder<String, ItemEditableTagBinding>(ItemEditableTagBinding.inflate(LayoutInflater.from(parent.context), parent, false)) {

    enum class ItemBackground {
        FILLED, OUTLINED
    }

    interface DeleteListener {

        fun onDelete(holder: EditableTagHolder)
    }

    /**
     * Passes the holder rather than a position, so the listener can read the holder's current
     * adapter position itself. With a null listener the tap does nothing.
     */
    private val deleteClickListener = View.OnClickListener { deleteListener?.onDelete(this@EditableTagHolder) }

    init {
        binding.ivClose.setOnClickListener(deleteClickListener)
        // The background is fixed for the holder's lifetime. Later calls to update only replace
        // the text.
        when (itemBackground) {
            ItemBackground.FILLED -> binding.tvName.setBackgroundResource(
                AppUtils.resolveAttrResourceId(context, R.attr.filledTagBackground)
            )
            ItemBackground.OUTLINED -> binding.tvName.setBackgroundResource(
                AppUtils.resolveAttrResourceId(context, R.attr.outlinedTagBackground)
            )
        }
    }

    override fun update(item: String) {
        super.update(item)
        binding.tvName.text = item
    }
}

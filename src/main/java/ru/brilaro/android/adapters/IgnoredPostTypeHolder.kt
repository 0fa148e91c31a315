/*
 * Row for one ignored post type string: update shows the type's text from IgnoredStories.
 */
package ru.brilaro.android.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.briletec.adapters.BaseBindingHolder
import ru.brilaro.android.databinding.ItemIgnoredPostsTypeBinding
import ru.brilaro.android.dialogs.IgnoredPostsTypeDialog
import ru.brilaro.android.model.ignore.IgnoredStories

class IgnoredPostTypeHolder(parent: ViewGroup) : BaseBindingHolder<String, ItemIgnoredPostsTypeBinding>(ItemIgnoredPostsTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)) {

    /**
     * Created once and attached in init. The lambda reads item when clicked, not when created, so
     * it opens the dialog for whatever string the holder was last updated with.
     */
    private val itemClickListener = View.OnClickListener { IgnoredPostsTypeDialog.show(context, item) }

    init {
        binding.btnSelectType.setOnClickListener(itemClickListener)
    }

    override fun update(item: String) {
        super.update(item)
        binding.tvType.text = IgnoredStories.getTypeText(context, item)
    }

}

/*
 * Binds an integer id to a checkable remove button in a list row. update stores the id in the
 * button's tag and checks the button when the id equals the provider's selected id. The one click
 * listener, attached at construction, can tell rows apart by reading that tag.
 */
package ru.brilaro.android.adapters.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.briletec.adapters.BaseBindingHolder
import ru.brilaro.android.databinding.ItemRemovePostsBinding

class RemovePostsHolder(parent: ViewGroup,
                        listener: View.OnClickListener?,
                        private val categoriesInfo: CategoryHolder.SelectedCategoryProvider) : BaseBindingHolder<Int, androidx.viewbinding.ViewBinding>(ItemRemovePostsBinding.inflate(LayoutInflater.from(parent.context), parent, false)) {

    override fun update(id: Int) {
        super.update(id)
        with((binding as ItemRemovePostsBinding)) {
            btnRemove.tag = id
            btnRemove.isChecked = categoriesInfo.getSelectedId() == id
        }
    }

    init {
        (binding as ItemRemovePostsBinding).btnRemove.setOnClickListener(listener)
    }
}

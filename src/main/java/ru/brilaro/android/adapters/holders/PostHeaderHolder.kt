/*
 * Binds a list header: shows the item's message, hiding the text view when the message is empty,
 * and forwards root clicks to the given listener only when the item asks for a watch button.
 */
package ru.brilaro.android.adapters.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.briletec.adapters.BaseBindingHolder
import ru.brilaro.android.databinding.ItemPostsHeaderBinding
import ru.brilaro.android.model.post.PostHeader

class PostHeaderHolder(
    parent: ViewGroup,
    private val listener: View.OnClickListener?
) : BaseBindingHolder<PostHeader, ItemPostsHeaderBinding>(
    ItemPostsHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) {
    override fun update(item: PostHeader) {
        super.update(item)
        // With a null listener, clicks do nothing.
        binding.root.setOnClickListener {
            if (item.shouldShowWatchButton)
                listener?.onClick(it)
        }
        binding.tvText.text = item.message
        binding.tvText.visibility =
            if (item.message.toString().isNotEmpty()) View.VISIBLE else View.GONE
    }
}

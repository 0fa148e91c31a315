/*
 * Binds a PostTag into a small row whose text is the tag name. The click handler set once in init
 * reads the holder's current item when the tap happens, so after rebinding it reports the new tag.
 */
package ru.brilaro.android.adapters.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.briletec.adapters.BaseBindingHolder
import ru.brilaro.android.adapters.TextSubmitListener
import ru.brilaro.android.databinding.ItemSmallTagBinding
import ru.brilaro.android.model.post.Post
import ru.brilaro.android.model.post.PostTag

/**
 * One tag chip under a post; a tap hands the tag name to [tagClickListener].
 */
class SmallTagHolder(parent: ViewGroup, val post: Post?) :
    BaseBindingHolder<PostTag, ItemSmallTagBinding>(ItemSmallTagBinding.inflate(LayoutInflater.from(parent.context), parent, false)) {

    var tagClickListener: TextSubmitListener? = null

    init {
        // A null item or a null tagClickListener makes the tap do nothing.
        itemView.setOnClickListener { item?.let { tagClickListener?.onTextSubmitted(it.tagName) } }
    }

    override fun update(item: PostTag) {
        super.update(item)
        binding.tvTag.text = item.tagName
    }
}

/*
 * Shows a RecommendedPostsDivider in a list row: the binding is inflated against the parent, and
 * each update copies the item's dividerTitle into the title view.
 */
package ru.brilaro.android.adapters.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.briletec.adapters.BaseBindingHolder
import ru.brilaro.android.databinding.ItemRecommendedPostsDividerBinding
import ru.brilaro.android.model.post.RecommendedPostsDivider

/**
 * The titled line between a feed's own posts and the recommended ones.
 */
class RecommendedPostsDividerHolder(parent: ViewGroup) :
    BaseBindingHolder<RecommendedPostsDivider, ItemRecommendedPostsDividerBinding>(
        ItemRecommendedPostsDividerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) {

    override fun update(item: RecommendedPostsDivider) {
        super.update(item)
        // Rebinding a recycled row overwrites the title left by the previous item.
        binding.dividerTitle.text = item.dividerTitle
    }
}

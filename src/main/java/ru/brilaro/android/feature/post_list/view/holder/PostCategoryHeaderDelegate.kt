/*
 * Ties the header_categories layout to PostCategoryHeaderItem for the universal adapter. Each
 * created holder gets both callbacks, one taking a category id and one for the settings button,
 * and the header is diffed with PostFeedCategoryListDiffCallback.
 */
package ru.brilaro.android.feature.post_list.view.holder

import android.view.View
import ru.brilaro.android.R
import ru.brilaro.android.common.view.universal_adapter.UniversalDiffCallback
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolder
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolderFactory
import ru.brilaro.android.feature.post_list.presentation.PostCategoryHeaderItem
import ru.brilaro.android.feature.post_list.view.PostFeedCategoryListDiffCallback

class PostCategoryHeaderDelegate(
    private val onCategoryClick: (Int) -> Unit,
    private val onCategorySettingsClick: () -> Unit,
) : UniversalViewHolderFactory(R.layout.header_categories,
    PostCategoryHeaderItem::class.java) {
    override fun createViewHolder(itemView: View): UniversalViewHolder<PostCategoryHeaderItem> {
        // Both callbacks are shared by every header holder this factory creates.
        return PostCategoryHeaderViewHolder(itemView, onCategoryClick, onCategorySettingsClick)
    }

    override fun createDiffCallback(): UniversalDiffCallback<PostCategoryHeaderItem> {
        // Gives a new comparator instance on every call.
        return PostFeedCategoryListDiffCallback()
    }
}

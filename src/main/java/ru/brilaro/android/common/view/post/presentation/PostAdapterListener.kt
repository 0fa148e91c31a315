/*
 * Implements ItemFilter for post lists by answering false from handleEvent for every ContentItem,
 * while holding the post view model, recycler view and its context.
 */
package ru.brilaro.android.common.view.post.presentation

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import ru.brilaro.android.common.arch.presentation.ContentItem
import ru.brilaro.android.common.view.universal_adapter.ItemFilter

class PostAdapterListener(private val viewModel: PostViewModel, private val recyclerView: RecyclerView) : ItemFilter {
    private val context: Context = recyclerView.context
    override fun handleEvent(event: ContentItem): Boolean = false
}

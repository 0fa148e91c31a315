/*
 * Shows one post in a recycled list row and turns each tap on it into a PostEvent sent to the
 * shared PostViewModel. Listeners and the footer and rate callbacks are set once in init, when the
 * holder is created. After that, bindItem only swaps the displayed PostItem, so rebinding never
 * adds listeners twice. The footer and rate callbacks pass on just the postId from the render
 * model they get. isIgnoreTitleClick turns title taps into no-ops.
 */
package ru.brilaro.android.common.view.post.view

import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.R
import ru.brilaro.android.common.view.post.presentation.PostEvent
import ru.brilaro.android.common.view.post.presentation.PostViewModel
import ru.brilaro.android.common.view.post.presentation.items.PostItem
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolder
import ru.brilaro.android.databinding.ItemPostNewBinding
import ru.brilaro.android.feature.post_footer.PostFooterView
import ru.brilaro.android.feature.post_rate.PostRateView

class PostViewHolder(
    override val containerView: View,
    private val viewModel: PostViewModel,
    private val isIgnoreTitleClick: Boolean = false
) : UniversalViewHolder<PostItem>(containerView) {

    /**
     * Last item given to bindItem, or null until the first bind.
     */
    internal var item: PostItem? = null

    /**
     * Resolved from this holder's view by the viewBinding delegate, so it refers to the same views
     * for the holder's whole life.
     */
    private val binding: ItemPostNewBinding by viewBinding(ItemPostNewBinding::class.java)

    init {
        with(binding.postView) {
            onUserClick = {
                viewModel.dispatch(PostEvent.OnUserClick(it))
            }
            onCommunityClick = {
                viewModel.dispatch(PostEvent.OnCommunityClick(it))
            }
            // The flag is fixed at construction and checked on each tap, so one holder never
            // switches behaviour between binds.
            onTitleClick = {
                if (!isIgnoreTitleClick) {
                    viewModel.dispatch(PostEvent.OnPostClick(it))
                }
            }
            onTagClick = {
                viewModel.dispatch(PostEvent.OnTagClick(it))
            }
            onMediaClick = {
                viewModel.dispatch(PostEvent.OnMediaClick(it))
            }

            // Each callback object is built once per holder and stays attached across rebinds.
            footerCallback = createPostFooterCallback()
            rateCallback = createRateCallback()
        }
    }

    private fun createPostFooterCallback() = object : PostFooterView.Callback {
        override fun onSaveClick(model: PostFooterView.RenderModel) {
            viewModel.dispatch(PostEvent.PostSaveClick(model.postId))
        }

        override fun onShareClick(model: PostFooterView.RenderModel) {
            viewModel.dispatch(PostEvent.PostShareClick(model.postId))
        }

        override fun onCommentsClick(model: PostFooterView.RenderModel) {
            viewModel.dispatch(PostEvent.PostCommentsClick(model.postId))
        }
    }


    private fun createRateCallback() = object : PostRateView.PostRateCallback {
        override fun onEmotionsClick(model: PostRateView.RenderModel) {
            viewModel.dispatch(PostEvent.PostEmojiClick(model.postId))
        }

        override fun onPlusClick(model: PostRateView.RenderModel) {
            viewModel.dispatch(PostEvent.PostRateUpClick(model.postId))
        }

        override fun onMinusClick(model: PostRateView.RenderModel) {
            viewModel.dispatch(PostEvent.PostRateDownClick(model.postId))
        }
    }

    /**
     * Stores the item and hands it to the post view, which renders it; the click wiring from init
     * stays in place.
     */
    override fun bindItem(item: PostItem) {
        this.item = item
        binding.postView.postItem = item
    }

    /**
     * Must match the layout the factory registers, so holders and view types line up.
     */
    override val type: Int
        get() = R.layout.item_post_new
}

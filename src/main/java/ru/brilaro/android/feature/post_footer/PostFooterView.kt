/*
 * Shows a post's comment and view counts and forwards comment, save and share clicks to a
 * callback. Clicks pass the model from the latest renderModel call, so they do nothing until a
 * model has been rendered.
 */
package ru.brilaro.android.feature.post_footer

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.parcelize.Parcelize
import ru.brilaro.android.data.post.model.Post
import ru.brilaro.android.databinding.ViewPostFooterBinding

class PostFooterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding by viewBinding<ViewPostFooterBinding>(CreateMethod.INFLATE, false)

    /**
     * Stays null until renderModel runs, so earlier clicks are ignored.
     */
    private var lastModel: RenderModel? = null
    var callback: Callback? = null

    /**
     * Click listeners are attached here, after the layout is inflated.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        initViews()
    }

    private fun initViews() {
        // The lambdas read lastModel when the click happens, so each click passes the most
        // recently rendered model.
        binding.commentsCount.setOnClickListener { lastModel?.let { callback?.onCommentsClick(it) } }
        binding.savePost.setOnClickListener { lastModel?.let { callback?.onSaveClick(it) } }
        binding.sharePost.setOnClickListener { lastModel?.let { callback?.onShareClick(it) } }
    }

    fun renderModel(model: RenderModel) {
        lastModel = model

        // Only the two counts are displayed. Rating, saved and hot-comment flags reach the
        // callback but are not shown.
        binding.commentsCount.text = model.commentsCount.toString()
        binding.postViewsCount.text = model.viewsCount.toString()
    }

    @Parcelize
    data class RenderModel(
        val postId: Int,
        val rating: Int,
        val viewsCount: Int,
        val isSaved: Boolean,
        val commentsCount: Int,
        val isHotComments: Boolean
    ) : Parcelable {

        companion object {
            private val EMPTY = RenderModel(-1, -1, -1, false, -1, false)

            /**
             * Post.comments becomes commentsCount. All other fields are copied by the same name.
             */
            fun fromPost(post: Post): RenderModel {
                return RenderModel(
                    postId = post.postId,
                    rating = post.rating,
                    viewsCount = post.viewsCount,
                    commentsCount = post.comments,
                    isSaved = post.isSaved,
                    isHotComments = post.isHotComments
                )
            }
        }
    }

    interface Callback {
        fun onCommentsClick(renderModel: RenderModel)
        fun onSaveClick(renderModel: RenderModel)
        fun onShareClick(renderModel: RenderModel)
    }
}

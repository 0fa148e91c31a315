/*
 * Binds a carousel post. It shows a counter of the form 1/N, sizes the cover image from the first
 * image's ratio and loads that image's small version with Glide. When the post has a non-empty
 * title, it renders it as HTML into a signature with clickable links.
 */
package ru.brilaro.android.adapters.holders

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.briletec.utils.SpanClickMovementMethod
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import ru.brilaro.android.R
import ru.brilaro.android.html.HtmlRenderer
import ru.brilaro.android.model.post.PostCarouselItem
import ru.brilaro.android.model.post.PostItem
import ru.brilaro.android.utils.SpanTextHelper

class CarouselComStoryHolder(parent: ViewGroup) :
    PostItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.post_carousel_holder, parent, false)) {

    private val tvCarouselItemsCount = itemView.findViewById<TextView>(R.id.tv_carousel_items_count)
    private val ivCarousel: AppCompatImageView = itemView.findViewById(R.id.iv_carousel)
    private val carouselSignature = itemView.findViewById<AppCompatTextView>(R.id.tv_carousel_signature)

    override fun update(item: PostItem) {
        super.update(item)
        val postCarouselItem = item as PostCarouselItem
        val size = postCarouselItem.data?.carouselImages?.size
        with(tvCarouselItemsCount) {
            this.text = "${1}/${size}"
        }


        with(ivCarousel) {
            // Disables clicks on the whole row for 200ms so a quick second tap is ignored, then
            // forwards the click with the item and the image view.
            setOnClickListener {
                itemView.isClickable = false
                itemView.postDelayed({ itemView.isClickable = true }, 200)
                onItemClickListener?.onItemClick(item, this, bindingAdapterPosition)
            }

            // устанавливаем высоту вьюхи по профилю соотношения сторон
            val carouselImages = postCarouselItem.data?.carouselImages.orEmpty()
            // Height is the width divided by the first image's ratio; for example a width of 1080
            // with a ratio of 1.5 gives 720.
            if (carouselImages.isNotEmpty()) with(layoutParams) {
                height = (width / carouselImages[0].ratio).toInt()
                layoutParams = this
            }

            // With no images the model is null, and only the placeholder setting applies.
            Glide.with(context).load(carouselImages.firstOrNull()?.small)
                .placeholder(R.drawable.placeholder)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(this)
        }

        when (postCarouselItem.data?.title) {
            // A null or empty title hides the signature; any other text is rendered.
            null, "" -> carouselSignature.visibility = View.GONE
            else -> {
                carouselSignature.visibility = View.VISIBLE
                carouselSignature.movementMethod = SpanClickMovementMethod()
                val typedValue = TypedValue()
                // Resolves the theme's link colour attribute to a resource id, which the renderer
                // receives along with the post's story data.
                context.theme.resolveAttribute(R.attr.textColorLink, typedValue, true)
                val title = HtmlRenderer.render(
                    context,
                    postCarouselItem.data?.title,
                    false,
                    R.dimen.fragment_padding_horizontal,
                    typedValue.resourceId,
                    HtmlRenderer.HtmlMode.NO,
                    post?.storyData
                )
                // Trims surrounding whitespace from the rendered text, which would otherwise add
                // empty space around the signature.
                carouselSignature.text = SpanTextHelper.trimWhitespace(title)
            }
        }
    }
}

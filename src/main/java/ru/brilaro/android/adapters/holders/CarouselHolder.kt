/*
 * Binds a post's carousel item to a horizontal ViewPager2 of images, with a dot indicator, a page
 * counter and an optional HTML caption. Each update builds a new CarouselViewPagerAdapter. It then
 * swaps out the previous page-change callback for a new one, which keeps the counter text, the
 * choice between the small and big counter cards, and currentImagePosition in step with the
 * selected page. Taps on a page report the item with currentImagePosition, and taps on the pager
 * report it with the holder's adapter position; both go through onItemClickListener with the pager
 * as the shared element.
 */
package ru.brilaro.android.adapters.holders

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.viewpager2.widget.ViewPager2
import com.briletec.utils.SpanClickMovementMethod
import ru.brilaro.android.R
import ru.brilaro.android.adapters.CarouselViewPagerAdapter
import ru.brilaro.android.html.HtmlRenderer
import ru.brilaro.android.model.post.PostCarouselItem
import ru.brilaro.android.model.post.PostItem
import ru.brilaro.android.utils.SpanTextHelper
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

class CarouselHolder(parent: ViewGroup) : PostItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_carousel, parent, false)) {

    /**
     * The pager is handed to click callbacks as the shared element.
     */
    private val sharedElement: View
        get() = imagesViewPager

    private val imagesViewPager: ViewPager2 = itemView.findViewById(R.id.vp_pager)
    private val dotIndicator: ScrollingPagerIndicator = itemView.findViewById(R.id.dots_indicator)
    private val currentPageNumber: TextView = itemView.findViewById(R.id.tv_page_number)
    private val currentPageNumberBig: TextView = itemView.findViewById(R.id.tv_page_number_big)
    private val currentPageNumberContainer: CardView = itemView.findViewById(R.id.card_view_small)
    /**
     * The big card is used from the tenth page on, and the small card for earlier pages.
     */
    private val currentPageNumberContainerBig: CardView = itemView.findViewById(R.id.card_view_big)
    private val tvCarouselSignature: AppCompatTextView = itemView.findViewById(R.id.tv_carousel_signature)

    private val carouselClickListener = View.OnClickListener {
        val item = item ?: return@OnClickListener
        // Blocks repeated taps for a short moment
        itemView.isClickable = false
        // Clicks are turned back on 200 ms later through the view's message queue.
        itemView.postDelayed({ itemView.isClickable = true }, 200)
        // This passes the holder's adapter position, while the page click set up in update passes
        // the image index.
        onItemClickListener?.onItemClick(item, sharedElement, bindingAdapterPosition)
    }
    /**
     * This is written only by the page-change callback and read by the page click lambda.
     */
    private var currentImagePosition = 0
    /**
     * The next update unregisters this before registering a new one, so a recycled holder does not
     * stack callbacks that still hold an earlier item's carouselSize.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    init {
        // The big counter starts hidden; only the page-change callback makes it visible.
        currentPageNumberContainerBig.visibility = View.INVISIBLE
        currentPageNumberBig.visibility = View.INVISIBLE
    }

    override fun onDetach() {
        super.onDetach()
        imagesViewPager.unregisterOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {})
    }

    override fun update(item: PostItem) {
        super.update(item)
        item as PostCarouselItem
        // A missing data object or image list falls back to an empty list, which gives an adapter
        // with no pages.
        val carouselImages = item.data?.carouselImages ?: arrayListOf()
        val carouselSize = carouselImages.size

        // A page tap reports the selected image index rather than the holder position.
        val carouselAdapter = CarouselViewPagerAdapter(carouselImages) {
            onItemClickListener?.onItemClick(item, sharedElement, currentImagePosition)
        }
        imagesViewPager.adapter = carouselAdapter
        imagesViewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        dotIndicator.attachToPager(imagesViewPager)
        currentPageNumber.text = "1/$carouselSize"
        currentPageNumberBig.text = "10/$carouselSize"
        pageChangeCallback?.let { imagesViewPager.unregisterOnPageChangeCallback(it) }
        imagesViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (position >= 0) {
                    currentPageNumberContainerBig.visibility = View.GONE
                    currentPageNumberBig.visibility = View.GONE
                    currentPageNumberBig.text = "${position + 1}/$carouselSize"
                }
                // For example, position 11 of 15 shows the big card with 12/15 and hides the small
                // one, while position 3 shows the small card.
                if (position >= 9) {
                    currentPageNumberContainerBig.visibility = View.VISIBLE
                    currentPageNumberBig.visibility = View.VISIBLE
                    currentPageNumberBig.text = "${position + 1}/$carouselSize"
                    currentPageNumberContainer.visibility = View.INVISIBLE
                    currentPageNumber.visibility = View.INVISIBLE
                } else {
                    currentPageNumberContainer.visibility = View.VISIBLE
                    currentPageNumber.visibility = View.VISIBLE
                }
                // With one image both counter cards are hidden; with more, the small text shows
                // position + 1, such as 3/5 for position 2.
                if (carouselSize > 1) {
                    currentPageNumber.text = "${position + 1}/$carouselSize"
                } else {
                    currentPageNumberContainer.visibility = View.INVISIBLE
                    currentPageNumberContainerBig.visibility = View.INVISIBLE
                }
                currentImagePosition = position
            }
        }.also { pageChangeCallback = it })

        imagesViewPager.setOnClickListener(carouselClickListener)
        val carouselTitle = item.data?.title
        // A null or empty title hides the caption.
        if (carouselTitle.isNullOrEmpty()) {
            tvCarouselSignature.visibility = View.GONE
        } else {
            tvCarouselSignature.visibility = View.VISIBLE
            // This lets clickable spans in the rendered HTML respond to taps.
            tvCarouselSignature.movementMethod = SpanClickMovementMethod()
            val primaryColor = TypedValue()
            // resourceId is 0 when colorPrimary holds a literal color rather than a resource
            // reference.
            context.theme.resolveAttribute(R.attr.colorPrimary, primaryColor, true)
            tvCarouselSignature.text = SpanTextHelper.trimWhitespace(HtmlRenderer.render(
                    context,
                    carouselTitle,
                    false,
                    R.dimen.large_font_size,
                    primaryColor.resourceId,
                    HtmlRenderer.HtmlMode.NO,
                    post?.storyData
            ))
        }
    }
}

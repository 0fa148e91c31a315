/*
 * Makes the SVG rating bar usable as the rating view of Yandex native ads by forwarding the ads
 * Rating interface to it.
 */
package ru.brilaro.android.controls

import android.content.Context
import android.util.AttributeSet
import com.yandex.mobile.ads.nativeads.Rating

class YandexRatingBar : SvgRatingBar, Rating {
    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    /**
     * The qualifier picks the SvgRatingBar implementation of getRating.
     */
    override fun getRating() = super<SvgRatingBar>.getRating()

    override fun setRating(rating: Float) {
        super.setRating(rating)
    }
}

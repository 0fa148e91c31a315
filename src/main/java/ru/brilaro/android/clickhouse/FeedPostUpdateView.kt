/*
 * Sets readTime on the post's feed-view record to the seconds since its eventTime, rounded to
 * three decimals.
 */
package ru.brilaro.android.clickhouse

import java.math.BigDecimal
import java.math.RoundingMode
import ru.brilaro.android.model.post.Post

class FeedPostUpdateView(private val post: Post) : (Long) -> Unit {

    override fun invoke(t: Long) {
        val feedPostData = Clickhouse.postFeedViewInfo[post.id]
        var viewData = if (feedPostData != null) {
            // Pauses are not subtracted here; for example, 1234 ms elapsed gives 1.234.
            val duration = BigDecimal((System.currentTimeMillis() - feedPostData.eventTime) / 1000.0).setScale(3, RoundingMode.HALF_EVEN).toDouble()
            feedPostData.copy(readTime = duration)
        } else {
            null
        }
        // A missing record stays missing; only an existing one is replaced with its updated copy.
        if (viewData != null) {
            Clickhouse.postFeedViewInfo.put(post.id, viewData)
        }
    }
}

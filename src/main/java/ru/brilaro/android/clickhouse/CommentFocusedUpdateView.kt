/*
 * Refreshes readTime on the post's record in Clickhouse.commentViewInfo; the Long argument is not
 * used.
 */
package ru.brilaro.android.clickhouse

import java.math.BigDecimal
import java.math.RoundingMode
import ru.brilaro.android.model.post.Post

class CommentFocusedUpdateView(private val post: Post) : (Long) -> Unit {

    override fun invoke(t: Long) {
        var viewData = Clickhouse.commentViewInfo[post.id]
        // A paused record keeps its last readTime. Otherwise readTime is the time since eventTime
        // minus all pause intervals: for example, 10000 ms elapsed with one 3000 ms pause gives
        // 7.0 seconds.
        if (viewData != null && !viewData.isPaused) {
            var duration = System.currentTimeMillis() - viewData.eventTime
            viewData.pauseInterval.forEach { interval ->
                val intervalDuration = interval.endTime - interval.startTime
                duration -= intervalDuration
            }
            viewData = viewData.copy(readTime = BigDecimal(duration / 1000.0).setScale(3, RoundingMode.HALF_EVEN).toDouble())
        }
        // The copy is a new object, so it must be put back into the map; a post with no record
        // stays absent.
        if (viewData != null) {
            Clickhouse.commentViewInfo.put(post.id, viewData)
        }
    }
}

/*
 * Refreshes readTime on the post's record in Clickhouse.postViewInfo; the Long argument is unused.
 */
package ru.brilaro.android.clickhouse

import java.math.BigDecimal
import java.math.RoundingMode
import ru.brilaro.android.model.post.Post

class PostUpdateView(private val post: Post) : (Long) -> Unit {

    override fun invoke(t: Long) {
        var viewData = Clickhouse.postViewInfo[post.id]
        // Skipped while paused. Otherwise every pause interval is subtracted from the elapsed
        // time: 12000 ms elapsed with pauses of 2000 and 1500 ms gives 8.5 seconds.
        if (viewData != null && !viewData.isPaused) {
            var duration = System.currentTimeMillis() - viewData.eventTime
            viewData.pauseInterval.forEach { interval ->
                val intervalDuration = interval.endTime - interval.startTime
                duration -= intervalDuration
            }
            viewData = viewData.copy(readTime = BigDecimal(duration / 1000.0).setScale(3, RoundingMode.HALF_EVEN).toDouble())
        }
        // Because the copy is a new object, it must be written back; absent posts stay absent.
        if (viewData != null) {
            Clickhouse.postViewInfo.put(post.id, viewData)
        }
    }
}

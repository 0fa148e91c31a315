/*
 * Refreshes readTime on the image's record in Clickhouse.imageViewInfo, excluding the time spent
 * loading the image.
 */
package ru.brilaro.android.clickhouse

import java.math.BigDecimal
import java.math.RoundingMode

class ImageOpenedUpdateView(private val imageId: String) : (Long) -> Unit {

    override fun invoke(t: Long) {
        var duration: Double
        var imageViewData = Clickhouse.imageViewInfo[imageId]
        if (imageViewData != null) {
            val loadingTime: Double = Clickhouse.imageLoadingTime[imageId]?.toDouble() ?: 0.0 //время уходящее на загрузку изображения
            // For example, 5000 ms since eventTime with a loading time of 1200 ms gives 3.8
            // seconds.
            duration = (System.currentTimeMillis() - imageViewData.eventTime - loadingTime) / 1000.0
            // If no loading time is recorded, or it is zero, readTime becomes 0.0 instead of the
            // elapsed time.
            duration = if (loadingTime == 0.0)
                0.0
            else
                BigDecimal(duration).setScale(3, RoundingMode.HALF_EVEN).toDouble()

            imageViewData = imageViewData.copy(readTime = duration)
        }
        // The updated copy replaces the old record; an image with no record is not added.
        if (imageViewData != null) {
            Clickhouse.imageViewInfo.put(imageId, imageViewData)
        }
    }
}

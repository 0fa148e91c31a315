/*
 * Callback that ignores its Long argument and saves an image-view event for imageId.
 */
package ru.brilaro.android.clickhouse

import android.content.Context

class ImageOpenedSaveEvent(private val imageId: String, private val context: Context) : (Long) -> Unit {

    override fun invoke(t: Long) {
        Clickhouse.saveImageViewEvent(imageId, context)
    }
}

/*
 * Serializable video preview holding a duration, a url and a thumb.
 */
package ru.brilaro.android.model

import java.io.Serializable

class VideoPreview : Serializable {
    val duration = 0
    val url: String? = null
    val thumb: String? = null
}

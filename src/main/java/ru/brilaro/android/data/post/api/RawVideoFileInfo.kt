/*
 * Holds a video file's fid, thumb string and duration, all nullable.
 */
package ru.brilaro.android.data.post.api

data class RawVideoFileInfo(
    val fid: Int?,
    val thumb: String?,
    val duration: Long?
)

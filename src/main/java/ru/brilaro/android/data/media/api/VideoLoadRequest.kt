/*
 * Pairs a required user id with the Android Uri of the video to load.
 */
package ru.brilaro.android.data.media.api

import android.net.Uri

data class VideoLoadRequest(
	val user_id: Int,
	val video: Uri,
)

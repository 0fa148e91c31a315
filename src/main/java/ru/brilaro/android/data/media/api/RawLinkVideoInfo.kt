/*
 * Holds a linked video's URLs, thumbnail and duration; every field is nullable.
 */
package ru.brilaro.android.data.media.api

data class RawLinkVideoInfo(
	val url: String?,
	val thumb: String?,
	val duration: Long?,
	val embed_url: String?,
)

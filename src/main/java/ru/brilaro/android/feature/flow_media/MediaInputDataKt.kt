/*
 * Converts MediaInputData to and from a Bundle, using one key per field, so the fragment can carry
 * it as arguments. Reading fills in defaults rather than failing.
 */
package ru.brilaro.android.feature.flow_media

import android.os.Bundle

private const val EXTRA_INPUT_DATA = "ru.brilaro.android.EXTRA_MEDIA_TYPE"
private const val EXTRA_MEDIA_URL = "ru.brilaro.android.EXTRA_MEDIA_URL"
private const val EXTRA_MEDIA_IS_MUTED = "ru.brilaro.android.EXTRA_MEDIA_IS_MUTED"
private const val EXTRA_MEDIA_IS_INTERNAL = "ru.brilaro.android.EXTRA_MEDIA_IS_INTERNAL"

private const val EXTRA_POST_TITLE = "ru.brilaro.android.EXTRA_POST_TITLE"

fun MediaInputData.toBundle(): Bundle {
  return Bundle().apply {
    putSerializable(EXTRA_INPUT_DATA, type)
    putString(EXTRA_MEDIA_URL, url)
    putBoolean(EXTRA_MEDIA_IS_MUTED, isMuted)
    putBoolean(EXTRA_MEDIA_IS_INTERNAL, isInternalVideo)
    putString(EXTRA_POST_TITLE, postTitle)
  }
}

/**
 * Missing entries fall back to defaults: type to MediaType.Unknown (also when the stored value is
 * not a MediaType), URL and title to empty, muted to true, and internal to false.
 */
fun Bundle.fromBundle(): MediaInputData {
  return MediaInputData(
      type = getSerializable(EXTRA_INPUT_DATA) as? MediaType ?: MediaType.Unknown,
      url = getString(EXTRA_MEDIA_URL, ""),
      isMuted = getBoolean(EXTRA_MEDIA_IS_MUTED, true),
      isInternalVideo = getBoolean(EXTRA_MEDIA_IS_INTERNAL, false),
      postTitle = getString(EXTRA_POST_TITLE, ""))
}

/*
 * Converts ImageViewerArgs to and from a Bundle under one shared key, so fromBundle reads back
 * what toBundle wrote.
 */
package ru.brilaro.android.feature.viewer_image

import android.os.Bundle

fun Bundle.fromBundle(): ImageViewerArgs {

  return ImageViewerArgs(
    url = getString("ru.brilaro.android.EXTRA_IMAGE_URL", "")
  )
}

fun ImageViewerArgs.toBundle(): Bundle {
  return Bundle().apply {
    putString("ru.brilaro.android.EXTRA_IMAGE_URL", url)
  }
}

package ru.brilaro.android.common.view.advert

import com.yandex.mobile.ads.nativeads.NativeAdAssets

/**
 * Height / width of an ad's media, from the main image's size or else from the media's own
 * width / height ratio; null when neither gives a usable size.
 */
class AdAspectRatio(private val assets: NativeAdAssets) {

    val aspectRatio: Double?
        get() {
            val image = assets.image
            if (image != null && image.width > 0 && image.height > 0) {
                return image.height.toDouble() / image.width
            }
            val mediaRatio = assets.media?.aspectRatio ?: 0f
            return if (mediaRatio > 0f) 1.0 / mediaRatio else null
        }
}

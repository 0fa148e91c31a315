/*
 * Serializable holder pairing a random positive id with ad info that serialization skips and
 * clear() drops.
 */
package ru.brilaro.android.model.ads

import kotlin.jvm.Transient
import java.io.Serializable
import ru.brilaro.android.utils.AppUtils

class YandexSliderAdWrapper: Serializable {

    @Transient
    var nativeSliderAdInfo: NativeSliderAdInfo? = null

    var adId: Long = AppUtils.randomPositiveLong()

    fun clear() {
        nativeSliderAdInfo = null
    }
}

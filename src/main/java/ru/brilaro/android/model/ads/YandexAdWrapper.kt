package ru.brilaro.android.model.ads

import f4.d_2
import ru.brilaro.android.utils.AppUtils
import java.io.Serializable

class YandexAdWrapper : Serializable {
    @d_2
    var nativeAdInfo: NativeAdInfo? = null
    /**
     * Random positive id set per instance; clear() keeps it and drops only nativeAdInfo.
     */
    var adId = AppUtils.randomPositiveLong()

    fun clear() {
        nativeAdInfo = null
    }
}

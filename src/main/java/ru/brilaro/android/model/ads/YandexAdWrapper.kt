/*
 * Holds at most one NativeAdInfo under a random positive id; clear() drops the info but keeps the
 * id.
 */
package ru.brilaro.android.model.ads

import com.google.gson.annotations.Expose
import ru.brilaro.android.utils.AppUtils
import java.io.Serializable

class YandexAdWrapper : Serializable {
    @Expose
    var nativeAdInfo: NativeAdInfo? = null
    var adId = AppUtils.randomPositiveLong()

    fun clear() {
        nativeAdInfo = null
    }
}

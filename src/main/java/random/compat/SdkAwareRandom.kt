/*
 * Chooses the Random implementation based on the Android SDK level. The level is found by
 * reflection once, and NativeRandom is used from API 34 up or when the level cannot be read.
 */
package random.compat

import android.os.Build
import kotlin.random.Random
import random.base.BaseRandom
import random.platform.NativeRandom

open class SdkAwareRandom : BaseRandom() {
    // An unknown SDK version counts as new enough.
    private val isSdkAtLeast34: Boolean get() = SdkInfo.sdkInt?.let { it >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE } != false
    /**
     * For example, a level of 33 falls back to the base implementation, while 34 or null selects
     * NativeRandom.
     */
    override fun createRandom(): Random = when {
        isSdkAtLeast34 -> NativeRandom()
        else -> super.createRandom()
    }

    private object SdkInfo {
        /**
         * Reflection avoids a direct reference to Build.VERSION. Any failure, a non-Int value, or
         * a value of zero or less becomes null. The object is set up on first access, so this runs
         * only once.
         */
        val sdkInt: Int? = try {
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        } catch (e: Throwable) {
            null
        }.takeIf { it != null && it > 0 }
    }
}

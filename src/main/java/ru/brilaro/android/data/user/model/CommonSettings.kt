/*
 * Holds the common user settings and converts them into the older model.CommonSettings type,
 * turning restoring time into a number on the way.
 */
package ru.brilaro.android.data.user.model

import splash.SplashThemeInfo
import ru.brilaro.android.model.PromoButton
import ru.brilaro.android.model.user.Experiment

data class CommonSettings(
    val notification: String,
    val showGuide: Boolean,
    val celebrationTheme: String,
    val isProfileDeleted: Boolean,
    val restoringTime: String,
    val canUserDeleteProfile: Boolean,
    val showAndroidOnboard: Boolean,
    val promoButton: PromoButton,
    val experiments: List<Experiment>,
    val splashThemeInfo: SplashThemeInfo
) {

    /**
     * Arguments are positional, so their order follows the target constructor, not this class.
     * celebrationTheme is dropped. toInt() throws NumberFormatException unless restoringTime is
     * integer text: "3600" gives 3600.
     */
    fun convertToSettingsOldModel(): ru.brilaro.android.model.CommonSettings = ru.brilaro.android.model.CommonSettings(
        notification,
        showGuide,
        showAndroidOnboard,
        promoButton,
        experiments,
        isProfileDeleted,
        restoringTime.toInt(),
        canUserDeleteProfile,
        splashThemeInfo,
    )
}

/*
 * Bundles user settings: notification text, themes, onboarding and guide flags, promo button,
 * experiments and profile removal or restoring state.
 */
package ru.brilaro.android.data.user.api

import splash.SplashThemeInfo
import ru.brilaro.android.model.PromoButton
import ru.brilaro.android.model.user.Experiment

/**
 * Only start_screen is non-null; every other field may be null.
 */
data class RawUserSettingResponse(
    val notification: String?,
    val show_api_user_guide: Boolean?,
    val celebration_theme: String?,
    val is_profile_removed: Boolean?,
    val show_android_onboard: Boolean?,
    val promo_button: PromoButton?,
    val experiments: List<Experiment>?,
    val start_screen: SplashThemeInfo,
    val profile_restoring_time_left: String?,
    val can_user_remove_profile: Boolean?,
)

/*
 * Input that toBundle and fromBundle carry through a Bundle: rule id, period, user and result key.
 */
package ru.brilaro.android.feature.ignore_settings

import ru.brilaro.android.data.ignore.model.IgnorePeriod
import ru.brilaro.android.data.user.model.User

data class IgnoreSettingsInputData(
    val resultKey: String,
    val ruleId: Int,
    val period: IgnorePeriod,
    val user: User
)

/*
 * Converts IgnoreSettingsInputData to and from a Bundle under four fixed keys, and fromBundle
 * falls back to a default for any entry that is missing.
 */
package ru.brilaro.android.feature.ignore_settings

import android.os.Bundle
import ru.brilaro.android.data.ignore.model.IgnorePeriod
import ru.brilaro.android.data.user.model.User

private const val EXTRA_RULE_ID = "ru.brilaro.android.EXTRA_RULE_ID"
private const val EXTRA_PERIOD = "ru.brilaro.android.EXTRA_PERIOD"
private const val EXTRA_USER = "ru.brilaro.android.EXTRA_USER"
private const val EXTRA_RESULT_KEY = "ru.brilaro.android.EXTRA_RESULT_KEY"

/**
 * A missing or blank period becomes NotChange, and any other string must match an IgnorePeriod
 * constant name or valueOf throws. toBundle writes period.toString(), so the round trip depends on
 * that string matching the name.
 */
fun Bundle.fromBundle(): IgnoreSettingsInputData {
    val period = getString(EXTRA_PERIOD)
        ?.takeIf { it.isNotBlank() }
        ?.let {
            IgnorePeriod.valueOf(it)
        } ?: IgnorePeriod.NotChange
    // An absent rule id reads back as -1, the same ruleId the empty IgnoreSettingsState uses.
    val ruleId = getInt(EXTRA_RULE_ID, -1)
    val user = getParcelable<User?>(EXTRA_USER) ?: User.EMPTY
    val resultKey = getString(EXTRA_RESULT_KEY) ?: ""

    return IgnoreSettingsInputData(
        resultKey = resultKey,
        period = period,
        ruleId = ruleId,
        user = user,
    )
}

fun IgnoreSettingsInputData.toBundle(): Bundle {
    val bundle = Bundle()
    bundle.putInt(EXTRA_RULE_ID, this.ruleId)
    bundle.putString(EXTRA_PERIOD, this.period.toString())
    bundle.putParcelable(EXTRA_USER, this.user)
    bundle.putString(EXTRA_RESULT_KEY, this.resultKey)
    return bundle
}

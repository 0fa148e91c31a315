/*
 * Converts restore-password input data to and from a Bundle under a single extra key; if the
 * analytics entry is missing, it reads back as EMPTY.
 */
package ru.brilaro.android.feature.restore_password

import android.os.Bundle
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData

fun Bundle.fromBundle() = RestorePasswordInputData(
    getParcelable<AuthFlowInputData.AnalyticsInputData>("ru.brilaro.android.EXTRA_ANALYTICS_INPUT_DATA")
        ?: AuthFlowInputData.AnalyticsInputData.EMPTY
)

fun RestorePasswordInputData.toBundle(): Bundle {
    return Bundle().apply {
        putParcelable("ru.brilaro.android.EXTRA_ANALYTICS_INPUT_DATA", analyticsInputData)
    }
}

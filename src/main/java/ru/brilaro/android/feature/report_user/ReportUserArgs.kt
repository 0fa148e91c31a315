/*
 * Writes the report target's user id into a Bundle under one key and reads it back, giving -1 when
 * it is absent.
 */
package ru.brilaro.android.feature.report_user

import android.os.Bundle

private const val EXTRA_USER_ID = "ru.brilaro.android.EXTRA_USER_ID"

fun ReportUserInputData.toBundle(): Bundle {
    return Bundle().apply {
        putInt(EXTRA_USER_ID, userId)
    }
}

fun Bundle.fromBundle(): ReportUserInputData {
    return ReportUserInputData(
        getInt(EXTRA_USER_ID, -1)
    )
}

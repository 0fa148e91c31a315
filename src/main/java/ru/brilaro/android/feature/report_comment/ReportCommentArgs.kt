/*
 * Writes the user and comment ids of report input into fragment arguments and reads them back with
 * the same keys; a missing id reads as -1.
 */
package ru.brilaro.android.feature.report_comment

import android.os.Bundle

private const val EXTRA_USER_ID = "ru.brilaro.android.EXTRA_USER_ID"
private const val EXTRA_COMMENT_ID = "ru.brilaro.android.EXTRA_COMMENT_ID"

fun Bundle.fromBundle(): ReportCommentInputData {
    return ReportCommentInputData(
        getInt(EXTRA_USER_ID, -1),
        getInt(EXTRA_COMMENT_ID, -1)
    )
}

fun ReportCommentInputData.toBundle(): Bundle {
    return Bundle().apply {
        putInt(EXTRA_USER_ID, userId())
        putInt(EXTRA_COMMENT_ID, commentId())
    }
}

/*
 * Converts MyCommentListInputData to and from fragment arguments under a single key, falling back
 * to Date sort when the stored value is missing or not a MyCommentListSort.
 */
package ru.brilaro.android.feature.my_comment_list

import android.os.Bundle

private const val EXTRA_SORT_TYPE = "ru.brilaro.android.EXTRA_SORT_TYPE"

fun Bundle.fromBundle(): MyCommentListInputData {
    return MyCommentListInputData(
        sortType = (this.getSerializable(EXTRA_SORT_TYPE) as? MyCommentListSort)
            ?: MyCommentListSort.Date
    )
}

fun MyCommentListInputData.toBundle(): Bundle {
    return Bundle().apply {
        putSerializable(EXTRA_SORT_TYPE, this@toBundle.sortType)
    }
}

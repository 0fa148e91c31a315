/*
 * Carries the sort order that a my-comments list screen starts with.
 */
package ru.brilaro.android.feature.my_comment_list

data class MyCommentListInputData(
    val sortType: MyCommentListSort
)

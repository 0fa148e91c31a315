/*
 * Carries a one-off request to load comments with a sort order and search text, posted by the view
 * model.
 */
package ru.brilaro.android.feature.my_comment_list.presentation

import ru.brilaro.android.common.arch.presentation.ContentItem
import ru.brilaro.android.data.comment.model.UserCommentSort

sealed class MyCommentListEvent : ContentItem {
    data class LoadComments(val sort: UserCommentSort, val search: String) : MyCommentListEvent()
}

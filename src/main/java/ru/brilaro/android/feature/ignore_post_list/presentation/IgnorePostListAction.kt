/*
 * Lists the user events of the ignored-post-rules screen. The view model routes some of them to
 * other screens and turns the rest into state changes or loads.
 */
package ru.brilaro.android.feature.ignore_post_list.presentation

import ru.brilaro.android.common.arch.presentation.UiAction

sealed class IgnorePostListAction : UiAction {

    data class UserClick(val data: String) : IgnorePostListAction()

    data class CommunityClick(val data: String) : IgnorePostListAction()

    data class TagClick(val data: String) : IgnorePostListAction()

    object AddRuleClick : IgnorePostListAction()

    /**
     * Carries the rule id passed to the editor. AddRuleClick opens the same editor with -1
     * instead.
     */
    data class EditRuleClick(val data: Int) : IgnorePostListAction()

    data class RemoveRuleClick(val data: Int) : IgnorePostListAction()

    object ListEndReached : IgnorePostListAction()

    data class SearchQueryChanged(val data: String) : IgnorePostListAction()

    object Refresh : IgnorePostListAction()

    data class CategoryClick(val data: IgnoreCategoryListItem) : IgnorePostListAction()

}

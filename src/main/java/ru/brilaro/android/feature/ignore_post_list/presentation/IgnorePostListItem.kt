/*
 * Closed set of rows for the ignored-post list: a rule row with its id, display items and
 * validUntil, plus loading and empty-state rows.
 */
package ru.brilaro.android.feature.ignore_post_list.presentation

import ru.brilaro.android.feature.ignore_post_list.view.ignore_rule_item_list.IgnoreRuleItem

sealed class IgnorePostListItem {
    data class IgnorePostListRule(
        val id: Int,
        val ruleItems: List<IgnoreRuleItem>,
        val validUntil: Int
    ) : IgnorePostListItem()

    /**
     * A single shared instance, added once by the mapper while progress is visible.
     */
    object IgnorePostListLoading : IgnorePostListItem()
    /**
     * messageResId is a string resource id, not the text itself.
     */
    data class IgnorePostListEmpty(val messageResId: Int) : IgnorePostListItem()
}

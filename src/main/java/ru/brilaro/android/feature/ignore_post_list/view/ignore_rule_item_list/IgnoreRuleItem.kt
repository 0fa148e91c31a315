/*
 * Row models for the ignore-rule list: keywords, tags, communities and users, plus a divider row
 * that carries no data.
 */
package ru.brilaro.android.feature.ignore_post_list.view.ignore_rule_item_list

sealed class IgnoreRuleItem {
    data class Keyword(
        val name: String
    ) : IgnoreRuleItem()

    data class Tag(
        val name: String
    ) : IgnoreRuleItem()

    data class Community(
        val name: String,
        val avatar: String,
        val linkName: String,
        val id: Int
    ) : IgnoreRuleItem()

    data class User(
        val name: String,
        val avatar: String,
        val id: Int
    ) : IgnoreRuleItem()

    /**
     * It has no fields, and the diff callback treats any two dividers as the same row.
     */
    object DividerItem : IgnoreRuleItem()
}

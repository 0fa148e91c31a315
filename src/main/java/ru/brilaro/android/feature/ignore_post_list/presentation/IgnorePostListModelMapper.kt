/*
 * Turns IgnorePostListState into the presentation model. Each rule becomes one row whose items
 * list users, communities, tags and keywords with dividers between them. An optional loading row
 * and an optional empty-state row follow the rules. map is the generic entry point and casts
 * before delegating to mapToModel.
 */
package ru.brilaro.android.feature.ignore_post_list.presentation

import ru.brilaro.android.R
import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.common.arch.presentation.UiMapper
import ru.brilaro.android.feature.ignore_post_list.view.ignore_rule_item_list.IgnoreRuleItem

class IgnorePostListModelMapper : UiMapper<UIState, UiModel> {
    override fun map(state: UIState): UiModel {
        // Any state other than IgnorePostListState throws ClassCastException here.
        state as IgnorePostListState

        return mapToModel(state)
    }

    fun mapToModel(state: IgnorePostListState): IgnorePostListPresentationModel {
        val rules = state.rules.mapTo(ArrayList(state.rules.size)) {
            // Item order within a rule is fixed: authors, then communities, then tags, then
            // keywords.
            val ruleList = buildList<IgnoreRuleItem> {
                addAll(it.authors.map { user ->
                    IgnoreRuleItem.User(
                        user.name,
                        user.avatar,
                        user.id
                    )
                })
                addAll(it.communities.map { community ->
                    IgnoreRuleItem.Community(
                        community.name,
                        community.avatar,
                        community.link,
                        community.id
                    )
                })
                addAll(it.tags.map { tag ->
                    IgnoreRuleItem.Tag(
                        tag.tag
                    )
                })
                addAll(it.keywords.map { keyword ->
                    IgnoreRuleItem.Keyword(
                        keyword
                    )
                })
            }
            // With items [A, B, C] the pairs flatten to [A, D, B, D, C, D], and dropLast removes
            // the trailing divider, giving [A, D, B, D, C]; a rule with no items stays empty.
            IgnorePostListItem.IgnorePostListRule(
                id = it.id,
                // Puts a divider between neighbouring rule items
                ruleItems = ruleList.map { listOf(it, IgnoreRuleItem.DividerItem) }
                    .flatten()
                    .dropLast(1),
                validUntil = it.validUntil
            )
        }
        val loading = if (state.isProgressVisible) {
            listOf(IgnorePostListItem.IgnorePostListLoading)
        } else {
            listOf()
        }
        // The empty row depends only on rules, so it can appear together with the loading row; a
        // non-empty search query picks the search wording.
        val empty = if (rules.isEmpty()) {
            listOf(
                IgnorePostListItem.IgnorePostListEmpty(
                    if (state.searchQuery.isNotEmpty()) {
                        R.string.fragment_ignore_posts_empty_search
                    } else {
                        R.string.fragment_ignore_posts_empty_rules
                    }
                )
            )
        } else {
            listOf()
        }

        // Rows come in the order rules, loading, empty, and itemsCount counts rule rows only.
        return IgnorePostListPresentationModel(
            items = buildList {
                addAll(rules)
                addAll(loading)
                addAll(empty)
            },
            categories = state.categories,
            itemsCount = rules.size
        )
    }
}

/*
 * Applies each IgnoreSettingsResult change to an IgnoreSettingsState and returns a new state built
 * with copy, so the incoming state is never edited in place. List changes copy the current list to
 * a mutable list, edit that copy and put it back into the new state. A full load from DataLoaded
 * replaces every filter list at once. A search pick from FilterInfoChanged replaces only the user,
 * community or tag list it belongs to. Removals delete the first entry that matches by id, value
 * or tag name, and do nothing when there is no match.
 */
package ru.brilaro.android.feature.ignore_settings.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.common.arch.presentation.Reducer
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.data.community.model.CommunityData
import ru.brilaro.android.data.ignore.model.IgnorePeriod
import ru.brilaro.android.data.user.model.User
import ru.brilaro.android.feature.search_list.SearchResult

class IgnoreSettingsReducer : Reducer<UIState, UiChange> {

    /**
     * Generic entry point, which casts both arguments and hands them to reduceState; any other
     * state or change type throws ClassCastException here.
     */
    override fun reduce(state: UIState, change: UiChange): UIState {
        return reduceState(
            state as IgnoreSettingsState,
            change as IgnoreSettingsResult
        )
    }

    /**
     * The when below has no else branch, so as an expression it must cover every
     * IgnoreSettingsResult subtype the compiler knows of, and adding a subtype forces a new branch
     * here.
     */
    fun reduceState(state: IgnoreSettingsState, change: IgnoreSettingsResult): IgnoreSettingsState {
        return when (change) {
            is IgnoreSettingsResult.ProgressVisibility -> {
                state.copy(
                    isProgressVisible = change.isLoading
                )
            }
            is IgnoreSettingsResult.UserLoaded -> {
                state.copy(
                    users = change.data
                )
            }
            is IgnoreSettingsResult.PeriodChanged -> {
                state.copy(
                    period = change.data
                )
            }
            is IgnoreSettingsResult.KeywordAdded -> {
                // Appends without a duplicate check, so adding "a" to ["a"] gives ["a", "a"].
                val keywords = state.keywords.toMutableList()
                keywords.add(change.data)

                state.copy(
                    keywords = keywords
                )
            }
            is IgnoreSettingsResult.UserRemoved -> {
                val authorId = change.data
                val users = state.users.toMutableList()
                // Only the first user with this id is taken, and remove then drops that element.
                // An unknown id leaves the list unchanged, but a new state object is still
                // returned.
                val removeUser = users.find { it.id == authorId }
                removeUser?.let {
                    users.remove(it)
                }
                state.copy(
                    users = users
                )
            }
            is IgnoreSettingsResult.CommunityRemoved -> {
                val communityId = change.data
                val communities = state.communities.toMutableList()
                val removeCommunity = communities.find { it.id == communityId }
                removeCommunity?.let {
                    communities.remove(it)
                }
                state.copy(
                    communities = communities
                )
            }
            is IgnoreSettingsResult.KeywordRemoved -> {
                val keyword = change.data
                val keywords = state.keywords.toMutableList()
                // With duplicates only one copy goes, so removing "a" from ["a", "b", "a"] leaves
                // ["b", "a"].
                val removeKeyword = keywords.find { it == keyword }
                removeKeyword?.let {
                    keywords.remove(removeKeyword)
                }
                state.copy(
                    keywords = keywords
                )
            }
            is IgnoreSettingsResult.KeywordInputChanged -> {
                state.copy(
                    keywordInput = change.data
                )
            }
            is IgnoreSettingsResult.DataLoaded -> {
                // Only id, name, link and avatar come from the loaded data, and every other
                // constructor argument of CommunityData gets a fixed empty, -1 or false value.
                val communityList = change.data.communities.map {
                    CommunityData(it.id, it.name, it.link, "", it.avatar, "", listOf(), -1, -1, "", "", false, false, User.EMPTY, listOf(), listOf(), listOf(), false, false)
                }

                // Period is always reset to NotChange rather than taken from the loaded data, and
                // ruleId comes from the change itself. keywordInput, progress and tagSearchResult
                // keep their current values.
                state.copy(
                    users = change.data.authors,
                    tags = change.data.tags,
                    communities = communityList,
                    keywords = change.data.keywords,
                    period = IgnorePeriod.NotChange,
                    validUntil = change.data.validUntil,
                    ruleId = change.ruleId,
                )
            }
            is IgnoreSettingsResult.FilterInfoChanged -> {
                // Any other SearchResult kind falls to the else branch and returns the state
                // unchanged.
                when (val result = change.resultData) {
                    is SearchResult.UserResult -> {
                        val author = result.user
                        // A userId of -1 clears the user list instead of adding an entry.
                        // Otherwise the list becomes exactly one user built on User.EMPTY with
                        // only id, name and avatar set, replacing any users that were there.
                        val users = if (author.userId != -1) {
                            listOf(
                                User.EMPTY.copy(
                                    id = author.userId,
                                    name = author.name,
                                    avatar = author.avatar
                                )
                            )
                        } else {
                            listOf()
                        }
                        state.copy(
                            users = users
                        )
                    }
                    is SearchResult.CommunityResult -> {
                        val community = result.community
                        // Same rule as for users: a communityId of -1 empties the list, and any
                        // other id replaces it with a single CommunityData.EMPTY copy carrying id,
                        // name, link and avatar.
                        val communities = if (community.communityId != -1) {
                            listOf(
                                CommunityData.EMPTY.copy(
                                    id = community.communityId,
                                    name = community.name,
                                    link = community.linkName,
                                    avatarUrl = community.avatar
                                )
                            )
                        } else {
                            listOf()
                        }
                        state.copy(
                            communities = communities
                        )
                    }
                    is SearchResult.AddedTagResult -> {
                        // The picked tag list replaces the current tags wholesale rather than
                        // being merged with them.
                        val tags = result.tags
                        state.copy(
                            tags = tags
                        )
                    }
                    else -> state
                }
            }
            is IgnoreSettingsResult.TagRemoved -> {
                val tags = state.tags.toMutableList()
                val tagName = change.data.tag
                val removeTag = tags.find { it.tag == tagName }
                // Does nothing if no tag with this name exists. The index comes from state.tags, whose
                // order matches the copy, so it points at the first tag with this name.
                removeTag?.let {
                    tags.remove(tags[state.tags.indexOf(it)])
                }
                state.copy(
                    tags = tags
                )
            }
            is IgnoreSettingsResult.TagSearchResultReady -> {
                // Tag suggestions are replaced with each result and are kept apart from the chosen
                // tags.
                val tags = change.data
                state.copy(
                    tagSearchResult = tags
                )
            }
        }
    }
}

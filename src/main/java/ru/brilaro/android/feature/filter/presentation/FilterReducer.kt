/*
 * Applies one FilterChange to a FilterState and returns a new state built with copy, leaving the
 * old state untouched. Most branches set a single field from the change. Post-type changes toggle
 * content flags. Search results add users, communities or tags. Keyword and tag changes edit their
 * lists. The when is used as an expression, so it must cover every change type it receives.
 */
package ru.brilaro.android.feature.filter.presentation

import filteroptions.ContentType
import filteroptions.PeriodType
import ru.brilaro.android.common.arch.presentation.Reducer
import ru.brilaro.android.feature.search_list.SearchResult

class FilterReducer : Reducer<FilterState, FilterChange> {

    /**
     * Takes the previous state and returns the next one. Fields that a branch does not name in
     * copy keep their old values.
     */
    override fun reduce(state: FilterState, change: FilterChange): FilterState {
        return when (change) {
            is FilterChange.ProgressVisibility -> {
                state.copy(
                    isProgressVisible = change.isVisible
                )
            }
            // Empties only the community list; users, tags and all other fields stay as they were.
            FilterChange.ClearSelection -> {
                state.copy(
                    community = listOf()
                )
            }
            // Empties the user list; period, fromPeriod and toPeriod are left unchanged by this
            // branch.
            FilterChange.ClearPeriod -> {
                state.copy(
                    user = listOf()
                )
            }
            is FilterChange.RemoveExcludeTagChange -> {
                // Removes every excluded tag equal to change.tag. A tag that is not present leaves
                // the list as it was.
                state.copy(
                    excludedTagList = state.excludedTagList.filter { it != change.tag }
                )
            }
            is FilterChange.RemoveTagChange -> {
                // Added tags use the same rule: all equal entries are removed and the rest keep
                // their order.
                state.copy(
                    addedTagList = state.addedTagList.filter { it != change.tag }
                )
            }
            is FilterChange.RatingChangedEvent -> {
                // The position indexes into the rating list. With rating [0, 10, 50] and position
                // 2, currentRating becomes 50. A position outside the list throws
                // IndexOutOfBoundsException.
                state.copy(
                    currentRating = state.rating[change.position]
                )
            }
            is FilterChange.PostTypeChanged -> {
                when (change.postType) {
                    // Any clears all five content flags, so no specific type remains selected.
                    ContentType.Any -> {
                        state.copy(
                            isPostText = false,
                            isPostImage = false,
                            isPostVideo = false,
                            isPostAuthors = false,
                            isPostNsfw = false
                        )
                    }
                    // Each specific type toggles only its own flag and copies the other four back
                    // unchanged. Selecting Text while isPostText is false sets it to true, and
                    // selecting it again sets it back to false.
                    ContentType.Text -> {
                        state.copy(
                            isPostText = !state.isPostText,
                            isPostImage = state.isPostImage,
                            isPostVideo = state.isPostVideo,
                            isPostAuthors = state.isPostAuthors,
                            isPostNsfw = state.isPostNsfw
                        )
                    }
                    ContentType.Image -> {
                        state.copy(
                            isPostText = state.isPostText,
                            isPostImage = !state.isPostImage,
                            isPostVideo = state.isPostVideo,
                            isPostAuthors = state.isPostAuthors,
                            isPostNsfw = state.isPostNsfw
                        )
                    }
                    ContentType.Video -> {
                        state.copy(
                            isPostText = state.isPostText,
                            isPostImage = state.isPostImage,
                            isPostVideo = !state.isPostVideo,
                            isPostAuthors = state.isPostAuthors,
                            isPostNsfw = state.isPostNsfw
                        )
                    }
                    ContentType.Authors -> {
                        state.copy(
                            isPostText = state.isPostText,
                            isPostImage = state.isPostImage,
                            isPostVideo = state.isPostVideo,
                            isPostAuthors = !state.isPostAuthors,
                            isPostNsfw = state.isPostNsfw
                        )
                    }
                    // NSFW toggles the same way as the other types, independently of them, so it
                    // can be combined with any of them.
                    ContentType.NSFW -> {
                        state.copy(
                            isPostText = state.isPostText,
                            isPostImage = state.isPostImage,
                            isPostVideo = state.isPostVideo,
                            isPostAuthors = state.isPostAuthors,
                            isPostNsfw = !state.isPostNsfw
                        )
                    }
                }
            }
            is FilterChange.IgnorePeriodTypeChanged -> {
                // Stores the chosen ignore period as given; period and the date range are not
                // touched.
                state.copy(
                    ignorePeriod = change.ignorePeriodType
                )
            }
            is FilterChange.PeriodTypeChanged -> {
                // Example: choosing a preset sets both period and prevPeriod to it. Choosing
                // Period afterwards sets period to Period while prevPeriod keeps that preset.
                state.copy(
                    period = change.periodType,
                    // Remember the last preset period; a custom range keeps the previous one
                    prevPeriod = if (change.periodType != PeriodType.Period) change.periodType else state.prevPeriod
                )
            }
            is FilterChange.FilterInfoChanged -> {
                // Whether a search result replaces or extends the selection depends on its kind.
                when (change.resultData) {
                    is SearchResult.UserResult -> {
                        // A user result replaces the whole list, so exactly one user is selected
                        // afterwards.
                        state.copy(
                            user = listOf(change.resultData.user)
                        )
                    }
                    is SearchResult.CommunityResult -> {
                        // A community result likewise leaves exactly one community in the list.
                        state.copy(
                            community = listOf(change.resultData.community)
                        )
                    }
                    is SearchResult.AddedTagResult -> {
                        // Incoming tags already in addedTagList are skipped. The check compares
                        // only against the old list, so a tag repeated within the same result is
                        // still added twice.
                        state.copy(
                            addedTagList = state.addedTagList + change.resultData.tags.map { it.tag }
                                .filter { it !in state.addedTagList })
                    }
                    is SearchResult.ExcludedTagResult -> {
                        // Excluded tags are appended with no membership check, so a tag that is
                        // already present gets listed again.
                        state.copy(
                            excludedTagList = state.excludedTagList + change.resultData.tags.map { it.tag }
                        )
                    }
                }
            }
            is FilterChange.VisitedChanged -> {
                state.copy(
                    isShowVisited = change.showVisited
                )
            }
            is FilterChange.CommunityTypeChanged -> {
                state.copy(
                    communityType = change.communityType
                )
            }
            is FilterChange.ShowFirstChanged -> {
                state.copy(
                    showFirstType = change.showFirst
                )
            }
            is FilterChange.SortChanged -> {
                state.copy(
                    sortType = change.sortOrder
                )
            }
            is FilterChange.AddKeyword -> {
                // Appends the keyword only when it is not already in the list; a repeated keyword
                // leaves keywordList unchanged.
                state.copy(
                    keywordList = state.keywordList + listOf(change.keyword)
                    .filter { it !in state.keywordList }
                )
            }
            is FilterChange.RemoveKeyword -> {
                // Copies the list and removes only the first equal keyword. If the keyword is
                // missing, the copy equals the original.
                state.copy(
                    keywordList = state.keywordList.toMutableList().apply { remove(change.keyword) }
                )
            }
            is FilterChange.PeriodChanged -> {
                // A custom range forces period to Period and stores both bounds. prevPeriod is not
                // set here, so the last preset is kept.
                state.copy(
                    period = PeriodType.Period,
                    fromPeriod = change.fromPeriod,
                    toPeriod = change.toPeriod
                )
            }
        }
    }
}

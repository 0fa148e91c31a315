package ru.brilaro.android.feature.flow_profile.presentation

import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.safety.Safelist
import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.common.arch.presentation.Reducer
import ru.brilaro.android.common.arch.presentation.UIState
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Pure state transitions: each ProfileFlowChange yields a copy of ProfileFlowState, and nothing
 * is changed in place.
 */
class ProfileReducer : Reducer<UIState, UiChange> {

    private fun linkifyMentions(input: String): String {
        // Mentions arrive as links such as <a href="/@username">@username</a>; after cleaning they are made absolute
        val noteDoc = Jsoup.parse(input, "UTF-8")
        val urls = noteDoc.getElementsByAttribute("href")
        val absUrls = urls.map { it.absUrl(it.attr("href")) }
        // The Safelist keeps only links with their href and line breaks; everything else is reduced to text.
        // prettyPrint(false) stops jsoup from adding its own line breaks and indentation.
        var safeNote = Jsoup.clean(noteDoc.body().html(), "", Safelist().addTags("a", "br").addAttributes("a", "href"), Document.OutputSettings().prettyPrint(false))
        val matcher = Pattern.compile("/@[a-zA-Z0-9_]+").matcher(safeNote)

        val linked = StringBuffer()
        while (matcher.find()) {
            val mention = matcher.group(0)
            // appendReplacement rewrites only the mention at the match position.
            matcher.appendReplacement(linked, Matcher.quoteReplacement("https://social.example$mention"))
        }
        matcher.appendTail(linked)
        safeNote = linked.toString()
        return safeNote
    }


    /**
     * Only ProfileFlowState and ProfileFlowChange are accepted; any other type throws
     * ClassCastException here.
     */
    override fun reduce(state: UIState, change: UiChange): UIState {
        return applyChange(state as ProfileFlowState, change as ProfileFlowChange)
    }

    fun applyChange(state: ProfileFlowState, change: ProfileFlowChange): ProfileFlowState {
        return when (change) {
            is ProfileFlowChange.ProgressVisibility -> state.copy(isProgressVisible = change.isVisible)
            is ProfileFlowChange.DataLoaded -> {
                // Both the stored note and the linkified note get newlines turned into <br> first.
                // ruleId -1 means no rule, so posts are not ignored. Page progress is switched on so the
                // mapped list ends with a progress item.
                state.copy(
                    isDataInitialized = true,
                    isProgressVisible = false,
                    profile = change.profile.copy(
                        note = change.profile.note.replace("\n", "<br>")
                        , isIgnoredPosts = change.ruleId != -1),
                    formattedNote = linkifyMentions(change.profile.note.replace("\n", "<br>")),
                    isPageProgressVisible = true,
                    userInfo = change.userInfo,
                    isLoadProfileError = false,
                    isProfileDeleted = change.profile.isProfileRemovedByUser,
                    isNeedShowPopup = change.isSocialNetworkMigrateVisible,
                    ignoreRuleId = change.ruleId
                )
            }
            is ProfileFlowChange.SubscribeProgressVisibility -> state.copy(isSubscribeInProcess = change.isVisible)
            // A completed subscribe sets isSubscribingForbidden and always clears the in-process
            // flag.
            ProfileFlowChange.SubscribeUser -> {
                val newProfile = state.profile.copy(isSubscribed = true)
                state.copy(
                    isSubscribeInProcess = false,
                    profile = newProfile
                )
            }
            ProfileFlowChange.SubscribeUser -> {
                val newProfile = state.profile.copy(isSubscribed = true)
                state.copy(
                    isSubscribeInProcess = false,
                    profile = newProfile
                )
            }
            // Unsubscribing lifts the forbidden flag again and also ends the in-process state.
            ProfileFlowChange.UnsubscribeUser -> {
                val newProfile2 = state.profile.copy(isSubscribed = false)
                state.copy(
                    isSubscribeInProcess = false,
                    profile = newProfile2
                )
            }
            // The spinner is turned off together with raising the error flag; all other fields
            // keep their last values.
            ProfileFlowChange.ErrorLoadProfile -> {
                state.copy(
                    isProgressVisible = false,
                    isLoadProfileError = true
                )
            }
            is ProfileFlowChange.IgnoreCommentsChanged -> {
               state.copy(
                   profile = state.profile.copy(
                       isIgnoredComments = change.isIgnoreComments,

                   )
               )
            }
            is ProfileFlowChange.SetIgnorePostsRule -> {
                // ruleId and isIgnoredPosts change together so they follow the same -1 rule as
                // DataLoaded.
                state.copy(
                    ignoreRuleId = change.ruleId,
                    profile = state.profile.copy(
                        isIgnoredPosts = change.ruleId != -1,
                    )
                )
            }
            is ProfileFlowChange.OnUserInfoChanged -> {
                state.copy(
                    userInfo = change.userInfo
                )
            }
            is ProfileFlowChange.NotificationSubscriptionChange -> {
                state.copy(
                    profile = state.profile.copy(
                        isSubscribedToNotifications = change.isSubscribedToNotifications,
                    )
                )
            }
            is ProfileFlowChange.SortOrderChanged -> {
                // Changing the order drops the loaded posts and restarts from page 0, so the list
                // is rebuilt from the first page.
                state.copy(
                    sortDesc = change.descended,
                    posts = emptyList(),
                    page = 0,
                )
            }
            is ProfileFlowChange.SortTypeChanged -> {
                // Search mode is on only when the sort type is NONE.
                state.copy(
                    sortType = change.sortType,
                    isSearchMode = change.sortType == ProfileSortType.NONE,
                )
            }
            is ProfileFlowChange.FilterDataChanged -> {
                state.copy(
                    filterData = change.filterData,
                )
            }
            ProfileFlowChange.SearchModeEnabled -> {
                // Entering search mode resets paging and sets sort type NONE, so the search mode flag is
                // set to match the SortTypeChanged rule.
                state.copy(
                    page = 0,
                    sortType = ProfileSortType.NONE,
                    isSearchMode = true,
                )
            }
            is ProfileFlowChange.AvatarLoaded -> {
                state.copy(
                    profile = state.profile.copy(
                        avatar = change.avatarUrl,
                    )
                )
            }
            ProfileFlowChange.ErrorProfileDeleted -> {
                state.copy(
                    isProgressVisible = false,
                    isProfileDeletedError = true,
                )
            }
            ProfileFlowChange.AvatarLoadingInProgress -> {
                state.copy(
                    avatarInProgress = true,
                )
            }
            ProfileFlowChange.AvatarLoadingFinished -> {
                state.copy(
                    avatarInProgress = false,
                )
            }
        }
    }
}

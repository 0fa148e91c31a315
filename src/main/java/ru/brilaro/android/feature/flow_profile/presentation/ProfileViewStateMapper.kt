/*
 * Turns a ProfileFlowState from ProfileReducer into the ProfileFlowPresentationModel the screen
 * renders, reading fields from the state and its profile. Most fields pass straight through; a few
 * are derived. The rating string is cut to its integer part and hidden for some users. The post
 * list gets a trailing progress item while page progress is on. The ban reason comes from the
 * first ban history entry. The mapper keeps no state, so each call depends only on the state
 * passed in.
 */
package ru.brilaro.android.feature.flow_profile.presentation

import com.briletec.utils.UrlUtils
import ru.brilaro.android.R
import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.common.arch.presentation.UiMapper
import ru.brilaro.android.common.utils.formatCount
import ru.brilaro.android.common.view.header.HeaderView
import ru.brilaro.android.common.view.post.presentation.items.PostItem
import ru.brilaro.android.common.view.progress.ProgressIndicator
import ru.brilaro.android.utils.AppUtils

class ProfileViewStateMapper : UiMapper<UIState, UiModel> {
    override fun map(state: UIState): UiModel {
        // Like ProfileReducer.reduce, any state other than ProfileFlowState throws
        // ClassCastException on this cast.
        return toViewState(state as ProfileFlowState)
    }

    fun toViewState(state: ProfileFlowState): ProfileFlowPresentationModel {

        // replaceAfterLast drops everything after the last dot, and returns the whole string when
        // there is no dot; the remaining dots are then removed. For example, "123.45" becomes
        // "123." and then "123", and "1.234.5" becomes "1234".
        val rating = state.profile.rating.replaceAfterLast(".", "", state.profile.rating).replace(".", "").trim()

        // Blank text gives 0. Any other text must be digits with an optional sign, or toInt throws
        // NumberFormatException.
        val intRating = if(rating.isNotBlank()) rating.toInt() else 0
        // The numeric rating is still passed on as rating; only ratingText is masked as "---" for
        // rating-banned or advert blogs users.
        val ratingValue = if(!state.profile.isRatingBan && !state.profile.isAdvertBlogsUser) {
            intRating.toString()
        } else {
            "---"
        }

        // Posts that are null or empty both give an empty list; otherwise each post becomes one
        // PostItem in the same order.
        val postItems = (state.posts
            ?.takeUnless { it.isEmpty() }
            ?.map { PostItem.Factory.create(it) }
            ?: emptyList())

        // A single progress indicator is appended after the posts, so it is always the last list
        // item. The reducer turns this on when DataLoaded arrives.
        val progressItems = (if (state.isPageProgressVisible) listOf(
            ProgressIndicator.INSTANCE) else emptyList())

        // Only TIME and RATING sorts count as a post list and show the sort button. NONE, which search mode sets, does not.
        val isPosts = state.sortType == ProfileSortType.TIME
                || state.sortType == ProfileSortType.RATING

        // An empty ban history becomes null here, so ban is null and banReasonText falls back to
        // "".
        val bans = state.profile.banHistory.takeIf { it.isNotEmpty() }

        // Only the first ban history entry is used, for the reason text.
        val ban = bans?.get(0)

        // banTime is always converted and formatted, whether or not the profile is banned.
        val banTime = UrlUtils.toDate(state.profile.banTime).run {
            AppUtils.shortDateFormat.format(this)
        }

        // isCurrentUserProfile also requires userId > 0, so two zero ids are not taken as the user's own
        // profile.
        return ProfileFlowPresentationModel(
            isDataInitialized = state.isDataInitialized,
            isProgressVisible = state.isProgressVisible,
            isPostProgressVisible = state.isPostProgressVisible,

            avatarInProgress = state.avatarInProgress,
            avatarUrl = state.profile.avatar,
            isSubscribed = state.profile.isSubscribed,
            isSubscribeInProcess = state.isSubscribeInProcess,

            communityList = state.profile.communities.map { CommunityListItem.fromCommunity(it) },
            awards = state.profile.awards.map { AwardListItem.fromAward(it) },
            isProfileDeleted = state.isProfileDeleted,

            userName = state.profile.userName,
            commentsCount = state.profile.commentsCount,
            commentsCountText = state.profile.commentsCount.toString(),

            postsCount = state.profile.postsCount,
            postsCountText = state.profile.postsCount.toString(),

            hotPostsCount = state.profile.hotPostsCount,
            hotPostsCountText = state.profile.hotPostsCount.toString(),

            subscribersCount = state.profile.subscribersCount,
            subscribersCountText = formatCount(state.profile.subscribersCount),

            pluses = state.profile.pluses,
            minuses = state.profile.minuses,
            rating = intRating,
            ratingText = ratingValue,
            sponsorsCount = 0,
            sponsorsCountText = "",
            node = state.profile.note,
            gender = state.profile.gender,

            headerRenderModel = HeaderView.RenderModel.create(R.string.app_name, state.userInfo, state.isProfileDeleted),
            isLoadProfileError = state.isLoadProfileError, approved = state.profile.approved,
            editVotesCount = state.profile.editVotesCount, editChangesCount = state.profile.editChangesCount,

            isNeedShowSortButton = isPosts,

            isHeaderChangeForbidden = state.profile.isHeaderBackgroundForbidden,

            isSearchMode = state.isSearchMode,

            isAdvertBlogsUser = state.profile.isAdvertBlogsUser,
            isSubscribedToNotifications = state.profile.isSubscribedToNotifications,

            isCurrentUserProfile = state.profile.currentUserId == state.profile.userId && state.profile.userId > 0,
            postItems = postItems + progressItems,

            isTemporaryBanned = state.profile.isTemporaryBanned,
            isBanned = state.profile.isBanned,
            about = state.profile.about,
            signupDate = state.profile.signupDate,
            headerBackgroundUrl = state.profile.headerBackgroundUrl,
            formattedNote = state.formattedNote,


            isSlowModeEnabled = state.profile.isSlowModeEnabled,
            slowModeText = state.profile.slowModeText,
            banReasonText = ban?.reason ?: "",
            banTimeText = banTime,
            scheduledStoriesCount = state.profile.scheduledStoriesCount,

            sortDesc = state.sortDesc,

            isProfileDeletedError = state.isProfileDeletedError,
            filterData = state.filterData,
            isNeedShowPopup = state.isNeedShowPopup,
            sortType = state.sortType,
        )
    }

}

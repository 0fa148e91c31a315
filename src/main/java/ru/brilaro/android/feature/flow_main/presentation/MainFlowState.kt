/*
 * Holds the main screen's feed settings, sign-in and progress flags and user info as one
 * parcelable UI state, with one shared default instance for start-up. Every field is a val, so the
 * state cannot be changed in place and a new value has to be built, for example with copy.
 */
package ru.brilaro.android.feature.flow_main.presentation

import kotlinx.parcelize.Parcelize
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.data.post.model.PostListBestTime
import ru.brilaro.android.data.post.model.PostSection
import ru.brilaro.android.data.post.model.SubscriptionType
import ru.brilaro.android.data.user.model.UserInfo
import ru.brilaro.android.feature.post_list.FeedFilter

@Parcelize
data class MainFlowState(
    val isProgressVisible: Boolean,
    val isUserAuthorized: Boolean,
    val hideVisited: Boolean,
    val section: PostSection,
    val subtype: FeedFilter,
    val bestTime: PostListBestTime,
    val minCommunityPostRating: Int,
    val subscriptionType: SubscriptionType,
    val isOnlyPositive: Boolean,
    val userInfo: UserInfo,
) : UIState {
    
    companion object {
        /**
         * The default is the HOT section, the All filter, the Day period, a minimum community
         * rating of -10, no progress, signed out and an empty user.
         */
        private val EMPTY = MainFlowState(
            isUserAuthorized = false,
            isProgressVisible = false,
            hideVisited = false,
            section = PostSection.HOT,
            subtype = FeedFilter.All,
            bestTime = PostListBestTime.Day,
            minCommunityPostRating = -10,
            subscriptionType = SubscriptionType.USERS_POST,
            isOnlyPositive = false,
            userInfo = UserInfo.Empty,
        )
        
        /**
         * Returns the same instance on every call, which is possible because none of its fields
         * can be reassigned.
         */
        fun getEmpty(): MainFlowState = EMPTY
    }
}

/*
 * The state changes of the profile flow, passed to sendChange by the flow's handlers and
 * coroutines. ErrorResetHandler sends AvatarLoadingFinished on a failure, and
 * ToggleSubscriptionCoroutine and SubscribeErrorHandler drive SubscribeProgressVisibility and the
 * subscribe changes. The data objects override toString with their own names, which is what a
 * Kotlin data object prints anyway, so logs read the same either way.
 */
package ru.brilaro.android.feature.flow_profile.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.data.user.model.Profile
import ru.brilaro.android.data.user.model.UserInfo
import ru.brilaro.android.feature.filter.presentation.FilterData

/**
 * Changes are UiChange values. The data classes compare by content, so equal payloads give equal
 * changes.
 */
sealed class ProfileFlowChange : UiChange {


    data object SearchModeEnabled : ProfileFlowChange() {
        override fun toString(): String = "SearchModeEnabled"
    }

    /**
     * Swaps the sort type; the sort order is a separate change.
     */
    data class SortTypeChanged(val sortType: ProfileSortType) : ProfileFlowChange()
    /**
     * true means descending.
     */
    data class SortOrderChanged(val descended: Boolean) : ProfileFlowChange()
    data class FilterDataChanged(val filterData: FilterData) : ProfileFlowChange()
    data class ProgressVisibility(val isVisible: Boolean) : ProfileFlowChange()

    /**
     * The full result of a profile load: the profile, the user info, whether the social network
     * migration entry shows, and the ignore-posts rule id.
     */
    data class DataLoaded(
        val profile: Profile,
        val userInfo: UserInfo,
        val isSocialNetworkMigrateVisible: Boolean,
        val ruleId: Int
    ) : ProfileFlowChange()

    /**
     * Paired with AvatarLoadingFinished, which ErrorResetHandler also sends when an upload fails.
     */
    data object AvatarLoadingInProgress : ProfileFlowChange() {
        override fun toString(): String = "AvatarLoadingInProgress"
    }

    data object AvatarLoadingFinished : ProfileFlowChange() {
        override fun toString(): String = "AvatarLoadingFinished"
    }

    data object SubscribeUser : ProfileFlowChange() {
        override fun toString(): String = "SubscribeUser"
    }

    /**
     * ToggleSubscriptionCoroutine sends NotificationSubscriptionChange(false) just before this, so
     * unsubscribing also drops notifications.
     */
    data object UnsubscribeUser : ProfileFlowChange() {
        override fun toString(): String = "UnsubscribeUser"
    }

    data object ErrorLoadProfile : ProfileFlowChange() {
        override fun toString(): String = "ErrorLoadProfile"
    }

    data class AvatarLoaded(val avatarUrl: String) : ProfileFlowChange()

    data object ErrorProfileDeleted : ProfileFlowChange() {
        override fun toString(): String = "ErrorProfileDeleted"
    }

    data class OnUserInfoChanged(val userInfo: UserInfo) : ProfileFlowChange()
    data class NotificationSubscriptionChange(val isSubscribedToNotifications: Boolean) : ProfileFlowChange()
    /**
     * Carries only the rule id, apart from the full reload in DataLoaded.
     */
    data class SetIgnorePostsRule(val ruleId: Int) : ProfileFlowChange()
    /**
     * The "ChangeIgnoringComments" prefix is shared with ProfileEvent.IgnoreCommentsChange. Only
     * the bracketed flag tells this change apart from the event in logs.
     */
    data class IgnoreCommentsChanged(val isIgnoreComments: Boolean) : ProfileFlowChange() {
        override fun toString(): String = "ChangeIgnoringComments(isIgnoreComments=$isIgnoreComments)"
    }
    /**
     * Set to true before a subscribe request; SubscribeErrorHandler sets it back to false on
     * failure.
     */
    data class SubscribeProgressVisibility(val isVisible: Boolean) : ProfileFlowChange()
}

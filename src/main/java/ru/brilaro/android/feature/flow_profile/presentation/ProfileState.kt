package ru.brilaro.android.feature.flow_profile.presentation

import ru.brilaro.android.common.arch.presentation.ItemState
import ru.brilaro.android.data.user.model.Profile
import ru.brilaro.android.data.user.model.UserInfo
import ru.brilaro.android.feature.filter.presentation.FilterData

/**
 * States are ItemState values. The data classes compare by content, so equal payloads give equal
 * states.
 */
sealed class ProfileState : ItemState {


    data object SearchModeEnabled : ProfileState() {
        override fun toString(): String = "SearchModeEnabled"
    }

    data class SortTypeChanged(val sortType: ProfileSortType) : ProfileState()
    data class SortOrderChanged(val descended: Boolean) : ProfileState()
    data class FilterDataChanged(val filterData: FilterData) : ProfileState()
    data class ProgressVisibility(val isVisible: Boolean) : ProfileState()

    /**
     * This carries the whole loaded profile at once. ruleId has the same Int type that
     * SetIgnorePostsRule sends on its own.
     */
    data class DataLoaded(
        val profile: Profile,
        val userInfo: UserInfo,
        val isSocialNetworkMigrateVisible: Boolean,
        val ruleId: Int
    ) : ProfileState()

    /**
     * Avatar progress uses two objects rather than one Boolean, unlike ProgressVisibility.
     */
    data object AvatarLoadingInProgress : ProfileState() {
        override fun toString(): String = "AvatarLoadingInProgress"
    }

    data object AvatarLoadingFinished : ProfileState() {
        override fun toString(): String = "AvatarLoadingFinished"
    }

    data object SubscribeUser : ProfileState() {
        override fun toString(): String = "SubscribeUser"
    }

    data object UnsubscribeUser : ProfileState() {
        override fun toString(): String = "UnsubscribeUser"
    }

    data object ErrorLoadProfile : ProfileState() {
        override fun toString(): String = "ErrorLoadProfile"
    }

    data class AvatarLoaded(val avatarUrl: String) : ProfileState()

    data object ErrorProfileDeleted : ProfileState() {
        override fun toString(): String = "ErrorProfileDeleted"
    }

    data class OnUserInfoChanged(val userInfo: UserInfo) : ProfileState()
    data class NotificationSubscriptionChange(val isSubscribedToNotifications: Boolean) : ProfileState()
    data class SetIgnorePostsRule(val ruleId: Int) : ProfileState()
    /**
     * The "ChangeIgnoringComments" prefix is shared with ProfileEvent.IgnoreCommentsChange. Only
     * the bracketed flag tells this state apart from the event in logs.
     */
    data class IgnoreCommentsChanged(val isIgnoreComments: Boolean) : ProfileState() {
        override fun toString(): String = "ChangeIgnoringComments(isIgnoreComments=$isIgnoreComments)"
    }
    data class SubscribeProgressVisibility(val isVisible: Boolean) : ProfileState()
}

/*
 * Defines the closed set of one-off profile flow events; each is a ContentItem, some carry data
 * and the rest are single shared objects.
 */
package ru.brilaro.android.feature.flow_profile.presentation

import ru.brilaro.android.common.arch.presentation.ContentItem
import ru.brilaro.android.feature.filter.presentation.FilterData
import ru.brilaro.android.model.addeddata.AddedUser

sealed class ProfileFlowEvent : ContentItem {
    /**
     * data is private, so code outside this class cannot read the filter from this event, though
     * it still counts in equals, hashCode and toString.
     */
    data class FilterUpdate(private val data: FilterData) : ProfileFlowEvent()
    data class ShowIgnore(val addedUser: AddedUser) : ProfileFlowEvent()
    data object ShowNoteSavedMessage : ProfileFlowEvent()
    data class ShowProfileMoreDialog(val isCommentsHidden: Boolean, val isPostsHidden: Boolean) :
        ProfileFlowEvent()

    data object ShowSuccessIgnoreOperation : ProfileFlowEvent()
}

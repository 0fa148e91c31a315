/*
 * Lists every UI event the post-settings screen can feed into CreatePostSettingsReducer: load
 * results, progress flags, search results, toggles, tag edits, a full draft replacement and a
 * reset. The reducer's `when` is an expression over this sealed class, so each new subclass needs
 * a branch there or the reducer will not compile.
 */
package ru.brilaro.android.feature.write_post.settings_post.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.common.view.chips.ChipsTagItem
import ru.brilaro.android.data.community.model.CommunityData
import ru.brilaro.android.data.community.model.CommunityResponse
import ru.brilaro.android.data.tags.model.Tag
import ru.brilaro.android.feature.write_post.PostLocalDraft

sealed class CreatePostSettingsChange : UiChange {
    data class RecommendedCommunitiesLoaded(val data: List<CommunityData>) : CreatePostSettingsChange()
    data class UserCommunitiesLoaded(val data: CommunityResponse) : CreatePostSettingsChange()
    data class RecommendedCommunitiesProgressVisibility(val isLoading: Boolean) : CreatePostSettingsChange()
    data class UserCommunitiesProgressVisibility(val isLoading: Boolean) : CreatePostSettingsChange()
    /**
     * Carries only an id. The reducer looks it up among recommended communities and community
     * search results, and an id with no match clears the selection.
     */
    data class CommunitySelected(val communityId: Int) : CreatePostSettingsChange()
    data class IsMineChanged(val isMine: Boolean) : CreatePostSettingsChange()
    data class IsNSFWChanged(val isNSFW: Boolean) : CreatePostSettingsChange()
    data class IsCommunityChanged(val isCommunity: Boolean) : CreatePostSettingsChange()
    data class CommunitySearchResultReady(val data: List<CommunityData>) : CreatePostSettingsChange()
    data class TagSearchResultReady(val data: List<Tag>) : CreatePostSettingsChange()
    data class TagSelected(val data: String) : CreatePostSettingsChange()
    data class TagRemoved(val data: ChipsTagItem.TagItem) : CreatePostSettingsChange()
    data class PostChanged(val data: PostLocalDraft) : CreatePostSettingsChange()
    /**
     * Resets only the draft's community data; other draft fields and the loaded lists stay as they
     * are.
     */
    object Cleared : CreatePostSettingsChange()
}

/*
 * Defines the closed set of user actions a post view can emit as UiActions: rate up or down,
 * emoji, comments, save and share clicks keyed by post id, plus taps on a user, post, community,
 * media block or tag. Being sealed lets a when over PostEvent be exhaustive.
 */
package ru.brilaro.android.common.view.post.presentation

import ru.brilaro.android.common.arch.presentation.UiAction
import ru.brilaro.android.common.view.post.presentation.items.PostBlockItem

sealed class PostEvent : UiAction {
    data class PostRateUpClick(val postId: Int) : PostEvent()
    data class PostRateDownClick(val postId: Int) : PostEvent()
    data class PostEmojiClick(val postId: Int) : PostEvent()
    data class PostCommentsClick(val postId: Int) : PostEvent()
    data class PostSaveClick(val postId: Int) : PostEvent()
    data class PostShareClick(val postId: Int) : PostEvent()
    data class OnUserClick(val userName: String) : PostEvent()
    data class OnPostClick(val postId: Int) : PostEvent()
    data class OnCommunityClick(val communityName: String) : PostEvent()
    data class OnMediaClick(val postBlock: PostBlockItem) : PostEvent()
    data class OnTagClick(val tag: String) : PostEvent()
}

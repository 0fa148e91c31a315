/*
 * User intents on the duplicates screen: close it, add a new post, or open a clicked post by its
 * id.
 */
package ru.brilaro.android.feature.write_post.duplicates.presentation

import ru.brilaro.android.common.arch.presentation.UiAction

sealed class DuplicatesAction : UiAction {

    object Close : DuplicatesAction()

    object AddPost : DuplicatesAction()

    data class PostClick(val postId: Int) : DuplicatesAction()

}

/*
 * User intents from the block-editing screen; the view model handles closing itself and turns the
 * other three into matching changes.
 */
package ru.brilaro.android.feature.write_post.edit_post_blocks.presentation

import ru.brilaro.android.common.arch.presentation.UiAction

sealed class EditPostBlocksAction : UiAction {
    object CloseClick : EditPostBlocksAction()
    data class PostTitleChanged(val data: String) : EditPostBlocksAction()
    data class OnRemoveBlockClick(val id: String) : EditPostBlocksAction()
    /**
     * Both positions pass unchanged into a BlockMoved change.
     */
    data class OnBlockMoved(val oldPosition: Int, val newPosition: Int) : EditPostBlocksAction()
}

/*
 * Changes that feed the screen state: PostChanged comes from the observed draft flow, and the
 * other three mirror user actions one to one.
 */
package ru.brilaro.android.feature.write_post.edit_post_blocks.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.feature.write_post.PostLocalDraft

sealed class EditPostBlocksChange : UiChange {
    data class PostChanged(val data: PostLocalDraft) : EditPostBlocksChange()
    /**
     * Only sent when the title differs from the current state.
     */
    data class PostTitleChanged(val title: String) : EditPostBlocksChange()
    data class BlockRemoved(val id: String) : EditPostBlocksChange()
    data class BlockMoved(val oldPosition: Int, val newPosition: Int) : EditPostBlocksChange()
}

/*
 * Applies each EditPostBlocksChange to an EditPostBlocksState and returns a new state, keeping the
 * screen title and the draft's title in step. reduce is the generic entry point: it casts both
 * arguments and delegates to applyChange, so any other state or change type throws
 * ClassCastException. Every branch builds a copy and leaves the incoming state untouched.
 */
package ru.brilaro.android.feature.write_post.edit_post_blocks.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.common.arch.presentation.Reducer
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.feature.write_post.PostLocalDraft

class EditPostBlocksReducer : Reducer<UIState, UiChange> {

    override fun reduce(state: UIState, change: UiChange): UIState {
        return applyChange(state as EditPostBlocksState, change as EditPostBlocksChange)
    }

    fun applyChange(
        state: EditPostBlocksState,
        change: EditPostBlocksChange
    ): EditPostBlocksState {
        return when (change) {
            is EditPostBlocksChange.PostTitleChanged -> {
                state.copy(
                    title = change.title,
                    postLocalDraft = state.postLocalDraft.copy(
                        title = change.title
                    )
                )
            }

            is EditPostBlocksChange.BlockRemoved -> {
                // Only the first block with the given id is removed
                val removedBlock = state.postLocalDraft.blocks
                    .firstOrNull { block -> block.id == change.id }
                // If no block has the id, removedBlock is null, so minus(null) removes nothing and
                // filterNotNull only restores the non-null element type, leaving the list as it
                // was.
                val newBlocksList = state.postLocalDraft.blocks
                    .minus(removedBlock)
                    .filterNotNull()
                state.copy(postLocalDraft = state.postLocalDraft.copy(blocks = newBlocksList))
            }

            is EditPostBlocksChange.PostChanged -> {
                val postData = change.data
                // Replaces the whole draft with the loaded post data, so any local block edits
                // made before this change are dropped.
                state.copy(
                    title = postData.title,
                    postLocalDraft = PostLocalDraft(
                        postId = postData.postId,
                        title = postData.title,
                        blocks = postData.blocks,
                        tags = postData.tags,
                        isCommunity = postData.isCommunity,
                        isNSFW = postData.isNSFW,
                        isMine = postData.isMine,
                        communityId = postData.communityId,
                        communityData = postData.communityData
                    )
                )
            }

            is EditPostBlocksChange.BlockMoved -> {
                val newBlocksList = state.postLocalDraft.blocks.toMutableList()
                // The block is removed before it is reinserted, so newPosition counts in the
                // shortened list: [A,B,C] with old 0 and new 2 gives [B,C] and then [B,C,A]. A
                // position outside the list throws IndexOutOfBoundsException.
                val removing = newBlocksList.removeAt(change.oldPosition)
                newBlocksList.add(change.newPosition, removing)
                // Renumbers every block so that blockIndex matches its new list position again
                // after the move.
                val newBlocksListIndexed = newBlocksList
                    .mapIndexed { index, postDraftBlock -> postDraftBlock.copy(blockIndex = index) }
                state.copy(postLocalDraft = state.postLocalDraft.copy(blocks = newBlocksListIndexed))
            }
        }
    }
}

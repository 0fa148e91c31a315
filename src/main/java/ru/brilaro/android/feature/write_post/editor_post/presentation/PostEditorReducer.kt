/*
 * Turns editor actions into new PostEditorState values; each PostEditorAction branch builds a
 * changed copy of the state and its PostLocalDraft instead of editing them in place. Media blocks
 * go through two steps: an add action appends them with isProgress true and isSuccess false, and a
 * later loaded or error action finds them again by the local uri or link kept in url or previewUrl
 * and sets the final flags. Reload actions put a block back into progress. Block ids come from
 * generateId, whose counter lives in the reducer instance, so ids are distinct only within one
 * instance.
 */
package ru.brilaro.android.feature.write_post.editor_post.presentation

import android.net.Uri
import androidx.core.net.toUri
import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.common.arch.presentation.Reducer
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.data.post.model.PostBlockType
import ru.brilaro.android.feature.write_post.PostLocalBlock
import ru.brilaro.android.feature.write_post.PostLocalDraft

/**
 * Keeps mutable id state in lastId, so one instance should serve the whole editing session for its
 * ids to stay distinct.
 */
class PostEditorReducer : Reducer<UIState, UiChange> {
    override fun reduce(state: UIState, action: UiChange): UIState {
        // Unchecked casts: passing any other UIState or UiChange type throws ClassCastException.
        return reducePostEditorState(state as PostEditorState, action as PostEditorAction)
    }

    /**
     * Holds the last id handed out by generateId; starting at zero means the first id is simply
     * the current time.
     */
    private var lastId: Long = 0L

    /**
     * Block ids are the current epoch time in milliseconds as decimal text, one more than the last
     * id when that is not earlier, so ids stay distinct and BlockIdComparator orders same-length
     * ids by creation time.
     */
    @Synchronized
    private fun generateId(): String {
        val now = System.currentTimeMillis()
        // Example: two calls in the same millisecond at 1700 give "1700" and then "1701", and a
        // third call at 1701 gives "1702".
        lastId = if (now > lastId) now else lastId + 1
        return lastId.toString()
    }

    fun reducePostEditorState(state: PostEditorState, change: PostEditorAction): PostEditorState {
        return when (change) {
            is PostEditorAction.Idle -> {
                // Appends one empty TEXT block at the end, already in the success state since text
                // needs no upload.
                val draft: MutableList<PostLocalBlock> =
                    state.postLocalDraft.blocks.toMutableList()
                // blockIndex is the block count before the append plus one, so with three blocks
                // the new one gets 4.
                draft.add(
                    PostLocalBlock(
                        id = generateId(),
                        type = PostBlockType.TEXT,
                        body = "",
                        url = null,
                        isAnimatedImages = null,
                        size = null,
                        previewUrl = null,
                        duration = null,
                        ratio = null,
                        host = null,
                        blockIndex = state.postLocalDraft.blocks.size + 1,
                        isProgress = false,
                        isSuccess = true,
                        videoFileId = null,
                        videoFilePreview = null,
                        videoFileDuration = null,
                        isMuted = null,
                        cutFrom = null,
                        cutTo = null
                    )
                )
                state.copy(
                    postLocalDraft = state.postLocalDraft.copy(blocks = draft)
                )
            }

            is PostEditorAction.ImageBlocksAdded -> {
                // Each picked uri becomes an IMAGE block whose url holds the local uri text, which
                // ImagesLoaded and ImageLoadingError later parse back to find the block; all
                // blocks in one batch get the same blockIndex.
                val draft: List<PostLocalBlock> =
                    change.data.map { uri ->
                        PostLocalBlock(
                            id = generateId(),
                            type = PostBlockType.IMAGE,
                            body = "",
                            url = uri.toString(),
                            isAnimatedImages = null,
                            size = null,
                            previewUrl = null,
                            duration = null,
                            ratio = null,
                            host = null,
                            blockIndex = state.postLocalDraft.blocks.size + 1,
                            isProgress = true,
                            isSuccess = false,
                            videoFileId = null,
                            videoFilePreview = null,
                            videoFileDuration = null,
                            isMuted = null,
                            cutFrom = null,
                            cutTo = null
                        )
                    }

                // New image blocks go after the existing ones in the order of change.data.
                state.copy(
                    postLocalDraft = state.postLocalDraft.copy(blocks = state.postLocalDraft.blocks + draft)
                )
            }

            is PostEditorAction.PostChanged -> {
                // Replaces the whole draft with the one carried by the action, title and blocks
                // included.
                state.copy(
                    postLocalDraft = change.data
                )
            }

            is PostEditorAction.PostTitleChanged -> {
                state.copy(
                    postLocalDraft = state.postLocalDraft.copy(title = change.title)
                )
            }

            is PostEditorAction.ImagesLoaded -> {
                // Matches every block against the upload results by its url parsed as a Uri;
                // blocks with no matching key are passed through unchanged.
                val draft: List<PostLocalBlock> =
                    state.postLocalDraft.blocks.map {
                        var updatedBlock: PostLocalBlock = it
                        var uri: Uri? = null
                        try {
                            // If the url is null or parsing throws, uri stays null and the lookup
                            // below uses a null key.
                            uri = it.url?.toUri()
                        } catch (e: Exception) {
                        }
                        // The url becomes the large file url when non-empty, else the small one,
                        // else the original uri text; for example an empty large and a non-empty
                        // small result gives the small url.
                        if (change.data.containsKey(uri)) {
                            updatedBlock = it.copy(
                                url = if (change.data[uri]?.large?.fileUrl.orEmpty().isNotEmpty()) {
                                    change.data[uri]?.large?.fileUrl
                                } else if (change.data[uri]?.small?.fileUrl.orEmpty().isNotEmpty()) {
                                    change.data[uri]?.small?.fileUrl
                                } else {
                                    "$uri"
                                },
                                isProgress = false,
                                isSuccess = true
                            )
                        }
                        updatedBlock
                    }
                state.copy(
                    postLocalDraft = state.postLocalDraft.copy(blocks = draft)
                )
            }

            is PostEditorAction.VideosLoaded -> {
                // Looks up VIDEO_FILE blocks by previewUrl, where MediaBlockAdded stored the local
                // video uri.
                val draft: List<PostLocalBlock> =
                    state.postLocalDraft.blocks.map {
                        var updatedBlock: PostLocalBlock = it
                        var uri: Uri? = null
                        try {
                            uri = it.previewUrl?.toUri()
                        } catch (e: Exception) {
                        }
                        if (change.data.containsKey(uri)) {
                            change.data[uri]?.mp4?.url ?: change.data[uri]?.webm?.url
                            // A matched block takes the server preview, falling back to the local
                            // uri text when that preview is empty, plus the video id and duration,
                            // and resets isMuted to false and cutFrom and cutTo to 0.
                            updatedBlock = it.copy(
                                videoFilePreview = (change.data[uri]?.previewUrl.orEmpty()
                                    .ifEmpty { "$uri" }),
                                isProgress = false,
                                isSuccess = true,
                                videoFileId = change.data[uri]?.videoId,
                                videoFileDuration = change.data[uri]?.duration,
                                isMuted = false,
                                cutFrom = 0,
                                cutTo = 0,
                            )
                        }
                        updatedBlock
                    }
                state.copy(
                    postLocalDraft = state.postLocalDraft.copy(blocks = draft)
                )
            }


            is PostEditorAction.ImageLoadingError -> {
                // Marks each image block whose parsed url is in change.images as failed; neither
                // in progress nor successful.
                val draft: List<PostLocalBlock> =
                    state.postLocalDraft.blocks.map {
                        var updatedBlock: PostLocalBlock = it
                        var uri: Uri? = null
                        try {
                            uri = it.url?.toUri()
                        } catch (e: Exception) {
                        }
                        if (change.images.contains(uri)) {
                            updatedBlock = it.copy(
                                isProgress = false,
                                isSuccess = false
                            )
                        }
                        updatedBlock
                    }
                state.copy(
                    postLocalDraft = state.postLocalDraft.copy(blocks = draft)
                )
            }

            is PostEditorAction.VideoLoadingError -> {
                // Same as ImageLoadingError for video files, matched on previewUrl instead of url.
                val draft: List<PostLocalBlock> =
                    state.postLocalDraft.blocks.map {
                        var updatedBlock: PostLocalBlock = it
                        var uri: Uri? = null
                        try {
                            uri = it.previewUrl?.toUri()
                        } catch (e: Exception) {
                        }
                        if (change.videos.contains(uri)) {
                            updatedBlock = it.copy(
                                isProgress = false,
                                isSuccess = false
                            )
                        }
                        updatedBlock
                    }
                state.copy(
                    postLocalDraft = state.postLocalDraft.copy(blocks = draft)
                )
            }

            is PostEditorAction.ProgressVisibility -> {
                state.copy(isLoading = change.isLoading)
            }

            is PostEditorAction.PostBlockChanged -> {
                // Only the first block with the given id gets the new text; if none has it, the
                // list is only re-sorted.
                val block = state.postLocalDraft.blocks.firstOrNull { it.id == change.blockId }
                val updated = block
                    ?.copy(
                        body = change.text
                    )
                val draft: MutableList<PostLocalBlock> =
                    state.postLocalDraft.blocks.toMutableList()

                if (updated != null) {
                    // Removing and re-adding moves the edited block to the end, so the sort below
                    // puts it back in id order.
                    draft.remove(block)
                    draft.add(updated)
                }
                // Sorting uses BlockIdComparator, which compares ids as text.
                if (draft.size > 1) {
                    draft.sortWith(BlockIdComparator())
                }
                state.copy(
                    postLocalDraft = state.postLocalDraft.copy(blocks = draft)
                )
            }

            is PostEditorAction.DraftLoaded -> {
                // Copies every field of the loaded blocks except the progress flags, which are set
                // to finished and successful.
                val blocks: List<PostLocalBlock> =
                    change.data.blocks.map { block ->
                        PostLocalBlock(
                            id = block.id,
                            type = block.type,
                            body = block.body,
                            url = block.url,
                            isAnimatedImages = block.isAnimatedImages,
                            size = block.size,
                            previewUrl = block.previewUrl,
                            duration = block.duration,
                            ratio = block.ratio,
                            host = block.host,
                            blockIndex = change.data.blocks.indexOf(block),
                            isProgress = false,
                            isSuccess = true,
                            videoFileId = block.videoFileId,
                            videoFilePreview = block.videoFilePreview,
                            videoFileDuration = block.videoFileDuration,
                            isMuted = block.isMuted,
                            cutFrom = block.cutFrom,
                            cutTo = block.cutTo
                        )
                    }
                // Builds a new PostLocalDraft from the loaded data instead of copying the current
                // draft, with -1 as its first argument.
                state.copy(
                    postLocalDraft = PostLocalDraft(
                        -1,
                        change.data.title,
                        blocks,
                        change.data.tags,
                        change.data.isCommunity,
                        change.data.isAdult,
                        change.data.isAuthors,
                        change.data.communityId,
                        change.data.communityData
                    )
                )
            }

            is PostEditorAction.ReloadImage -> {
                // Puts the block back into progress while leaving isSuccess as it was; a missing
                // id leaves the list as it is.
                val block = state.postLocalDraft.blocks.firstOrNull { it.id == change.blockId }
                val updated = block
                    ?.copy(
                        isProgress = true
                    )
                val draft: MutableList<PostLocalBlock> =
                    state.postLocalDraft.blocks.toMutableList()
                // The index is found with the same id test that found block, so it exists whenever
                // updated is non-null.
                if (updated != null) {
                    // The updated block replaces the old one at the same position.
                    draft[draft.indexOfFirst { it.id == change.blockId }] = updated
                }
                state.copy(
                    postLocalDraft = state.postLocalDraft.copy(blocks = draft)
                )
            }

            is PostEditorAction.ReloadVideo -> {
                // Same handling as ReloadImage, for video blocks.
                val block = state.postLocalDraft.blocks.firstOrNull { it.id == change.blockId }
                val updated = block
                    ?.copy(
                        isProgress = true
                    )
                val draft: MutableList<PostLocalBlock> =
                    state.postLocalDraft.blocks.toMutableList()
                if (updated != null) {
                    // Same as ReloadImage: the block in progress keeps its position in the list.
                    draft[draft.indexOfFirst { it.id == change.blockId }] = updated
                }
                state.copy(
                    postLocalDraft = state.postLocalDraft.copy(blocks = draft)
                )
            }

            is PostEditorAction.MediaBlockAdded -> {
                // Links take precedence: when videoLinks is non-empty, videoUris are ignored for
                // this action.
                val draft = if (change.videoLinks.isNotEmpty()) {
                    // Each link becomes a VIDEO block with the link in url, which
                    // VideoPreviewLoaded later matches to fill in preview, duration and host.
                    change.videoLinks.map { it ->
                        PostLocalBlock(
                            id = generateId(),
                            type = PostBlockType.VIDEO,
                            body = null,
                            url = it,
                            isAnimatedImages = null,
                            size = null,
                            previewUrl = null,
                            duration = null,
                            ratio = null,
                            host = null,
                            blockIndex = state.postLocalDraft.blocks.size + 1,
                            isProgress = true,
                            isSuccess = false,
                            videoFileId = null,
                            videoFilePreview = "",
                            videoFileDuration = 0L,
                            isMuted = null,
                            cutFrom = null,
                            cutTo = null
                        )
                    }
                } else {
                    // Each local uri becomes a VIDEO_FILE block with the uri text in previewUrl,
                    // the key that VideosLoaded and VideoLoadingError use to find it.
                    change.videoUris.map { it ->
                        PostLocalBlock(
                            id = generateId(),
                            type = PostBlockType.VIDEO_FILE,
                            body = null,
                            url = null,
                            isAnimatedImages = null,
                            size = null,
                            previewUrl = it.toString(),
                            duration = null,
                            ratio = null,
                            host = null,
                            blockIndex = state.postLocalDraft.blocks.size + 1,
                            isProgress = true,
                            isSuccess = false,
                            videoFileId = null,
                            videoFilePreview = "",
                            videoFileDuration = 0L,
                            isMuted = null,
                            cutFrom = null,
                            cutTo = null
                        )
                    }
                }

                // New video blocks are appended after the existing ones.
                state.copy(
                    postLocalDraft = state.postLocalDraft.copy(blocks = state.postLocalDraft.blocks + draft)
                )
            }

            is PostEditorAction.VideoLinkChanged -> {
                state.copy(videoLink = change.link)
            }

            is PostEditorAction.VideoPreviewLoaded -> {
                // Only the first block whose url equals the link is updated. host stores the
                // lower-case source name, which the mapper turns back into a source with getSource.
                val block = state.postLocalDraft.blocks.firstOrNull { it.url == change.data.url }
                // Copies the thumbnail and duration from the loaded preview and marks the block
                // finished and successful.
                val updated = block
                    ?.copy(
                        previewUrl = change.data.thumb,
                        duration = change.data.duration,
                        host = change.data.source.name.lowercase(),
                        isProgress = false,
                        isSuccess = true
                    )
                val draft: MutableList<PostLocalBlock> =
                    state.postLocalDraft.blocks.toMutableList()

                if (updated != null) {
                    // Uses the same url test as the lookup above, so the index exists whenever
                    // updated is non-null.
                    draft[draft.indexOfFirst { it.url == change.data.url }] = updated
                }
                state.copy(
                    postLocalDraft = state.postLocalDraft.copy(blocks = draft)
                )
            }

            is PostEditorAction.PermissionsLoaded -> {
                state.copy(permissions = change.data)
            }
        }
    }

    /**
     * compareValues on String ids is lexicographic, so "999" sorts after "1000"; only ids of the
     * same length sort in numeric order.
     */
    class BlockIdComparator : Comparator<PostLocalBlock> {
        override fun compare(a: PostLocalBlock, b: PostLocalBlock): Int = compareValues(a.id, b.id)
    }

}

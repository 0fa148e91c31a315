/*
 * Turns PostEditorState into the PostEditorPresentationModel for the editor screen: each block
 * type is mapped to a text, image or video item. Null text, urls and durations become empty
 * strings or zero.
 */
package ru.brilaro.android.feature.write_post.editor_post.presentation

import app.media.model.PostDraftBlockItem
import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.common.arch.presentation.UiMapper
import ru.brilaro.android.data.media.model.VideoSource
import ru.brilaro.android.data.media.model.getSource
import ru.brilaro.android.data.post.model.PostBlockType
import ru.brilaro.android.utils.AppUtils

/**
 * Maps the editor state to the list of PostDraftBlockItem shown by the editor, one item per block and in
 * the same order.
 */
class PostEditorViewMapper : UiMapper<UIState, UiModel> {
    /**
     * Unchecked cast; any other UIState type throws ClassCastException.
     */
    override fun map(state: UIState): UiModel = toViewState(state as PostEditorState)

    fun toViewState(state: PostEditorState): PostEditorPresentationModel {
        val t: List<PostDraftBlockItem> = state.postLocalDraft.blocks.map { block ->
            when (block.type) {
                PostBlockType.TEXT -> {
                    PostDraftBlockItem.TextItem(
                        id = block.id,
                        text = block.body ?: ""
                    )
                }

                PostBlockType.IMAGE -> {
                    PostDraftBlockItem.ImageItem(
                        block.id,
                        null,
                        block.url.orEmpty(),
                        block.isProgress,
                        block.isSuccess
                    )
                }

                // Link videos use the preview, duration and host set by VideoPreviewLoaded; a null
                // duration shows as 0, and the host text is turned back into a source by
                // getSource.
                PostBlockType.VIDEO -> {
                    PostDraftBlockItem.VideoItem(
                        block.id,
                        block.duration ?: 0L,
                        "",
                        block.previewUrl.orEmpty(),
                        AppUtils.formatDuration(block.duration ?: 0L),
                        getSource(block.host.orEmpty()),
                        block.isProgress,
                        block.isSuccess,
                        null
                    )
                }

                // Local video files use the videoFile fields filled in by VideosLoaded and always
                // show VideoSource.Default as the source.
                PostBlockType.VIDEO_FILE -> {
                    PostDraftBlockItem.VideoItem(
                        block.id,
                        block.videoFileDuration ?: 0L,
                        "",
                        block.videoFilePreview.orEmpty(),
                        AppUtils.formatDuration(block.videoFileDuration ?: 0L),
                        VideoSource.Default,
                        block.isProgress,
                        block.isSuccess,
                        null
                    )
                }
            }
        }
        // The title and loading flag come straight from the state, beside the mapped block items.
        return PostEditorPresentationModel(
            title = state.postLocalDraft.title,
            isLoading = state.isLoading,
            postBlocks = t
        )
    }
}

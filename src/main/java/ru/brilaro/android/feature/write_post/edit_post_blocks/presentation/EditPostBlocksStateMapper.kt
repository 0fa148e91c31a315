/*
 * Turns EditPostBlocksState into the EditPostBlocksPresentationModel the block list renders,
 * converting each draft block into a PostDraftBlockItem chosen by its PostBlockType. map is the
 * generic entry point: it casts the state and delegates to mapState. Block ids and order carry
 * over unchanged, so list positions match the draft positions that the reducer's BlockMoved change
 * uses.
 */
package ru.brilaro.android.feature.write_post.edit_post_blocks.presentation

import android.text.Html
import app.media.model.PostDraftBlockItem
import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.common.arch.presentation.UiMapper
import ru.brilaro.android.data.media.model.VideoSource
import ru.brilaro.android.data.media.model.getSource
import ru.brilaro.android.data.post.model.PostBlockType
import ru.brilaro.android.utils.AppUtils

class EditPostBlocksStateMapper : UiMapper<UIState, UiModel> {
    override fun map(state: UIState): UiModel {
        return mapState(state as EditPostBlocksState)
    }

    fun mapState(state: EditPostBlocksState): EditPostBlocksPresentationModel {
        val blocks = state.postLocalDraft.blocks
            .mapTo(mutableListOf()) { item ->
                when (item.type) {
                    // Html.fromHtml parses the stored body as HTML and toString keeps only its
                    // plain text, so tags are not shown. A null body becomes an empty string.
                    PostBlockType.TEXT -> PostDraftBlockItem.TextItem(
                        id = item.id,
                        text = Html.fromHtml(item.body.orEmpty()).toString()
                    )

                    // Blocks rebuilt from the draft carry no local uri, only the remote url. A
                    // missing url becomes an empty string.
                    PostBlockType.IMAGE -> PostDraftBlockItem.ImageItem(
                        id = item.id,
                        uri = null,
                        isProgress = item.isProgress,
                        isSuccess = item.isSuccess,
                        url = item.url.orEmpty()
                    )

                    // Hosted videos take their preview from previewUrl and their source from the
                    // host name. A missing duration becomes 0 seconds, and the same value feeds
                    // both the numeric and the formatted duration.
                    PostBlockType.VIDEO -> {
                        PostDraftBlockItem.VideoItem(
                            id = item.id,
                            isSuccess = item.isSuccess,
                            isProgress = item.isProgress,
                            videoPreview = item.previewUrl.orEmpty(),
                            source = getSource(item.host.orEmpty()),
                            videoPath = "",
                            videoUri = null,
                            durationSeconds = item.duration ?: 0,
                            duration = AppUtils.formatDuration(item.duration ?: 0)
                        )
                    }

                    // Uploaded video files map to the same VideoItem type as hosted videos, but
                    // they read the videoFile fields and always use VideoSource.Default. The
                    // adapter therefore shows both kinds with one layout.
                    PostBlockType.VIDEO_FILE -> {
                        PostDraftBlockItem.VideoItem(
                            id = item.id,
                            isSuccess = item.isSuccess,
                            isProgress = item.isProgress,
                            videoPreview = item.videoFilePreview.orEmpty(),
                            source = VideoSource.Default,
                            videoPath = "",
                            videoUri = null,
                            durationSeconds = item.videoFileDuration ?: 0,
                            duration = AppUtils.formatDuration(item.videoFileDuration ?: 0)
                        )
                    }
                }
            }
        // isLoading and title pass straight through from the state.
        return EditPostBlocksPresentationModel(
            isLoading = state.isLoading,
            postBlocks = blocks,
            title = state.title
        )
    }
}

/*
 * Turns a DuplicatesState into the screen's presentation model. Each duplicate post becomes a Text
 * or a Media entry according to its block type, and the progress flag is copied across unchanged.
 * The generic map entry point only casts the state and hands it to mapState, which does all the
 * work.
 */
package ru.brilaro.android.feature.write_post.duplicates.presentation

import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.common.arch.presentation.UiMapper
import ru.brilaro.android.data.media.model.PreviewImage
import ru.brilaro.android.data.post.model.PostBlockType

class DuplicatesStateMapper : UiMapper<UIState, UiModel> {

    /**
     * Any state other than DuplicatesState fails this cast with a ClassCastException, so this
     * mapper must be paired only with the duplicates screen's state.
     */
    override fun map(state: UIState): UiModel = mapState(state = state as DuplicatesState)

    fun mapState(state: DuplicatesState): DuplicatesPresentationModel {
        val duplications = state.duplicates.map { post ->
            when (post.type) {
                PostBlockType.TEXT -> DuplicateContent.Text(
                    postId = post.postId,
                    text = post.text,
                    relevance = post.relevance,
                )

                // All three media kinds collapse into one Media entry that keeps only the post id,
                // the relevance and a preview built from the size and image URL.
                PostBlockType.IMAGE,
                PostBlockType.VIDEO,
                PostBlockType.VIDEO_FILE -> {
                    DuplicateContent.Media(
                        postId = post.postId,
                        relevance = post.relevance,
                        image = PreviewImage(
                            thumbnailHeight = post.height,
                            thumbnailWidth = post.width,
                            url = post.imageUrl,
                        )
                    )
                }
            }
        }
        return DuplicatesPresentationModel(
            isProgressVisible = state.isProgressVisible,
            duplicates = duplications,
        )
    }
}

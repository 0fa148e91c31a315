/*
 * Two kinds of duplicate entry, each with a post id and a relevance score: one carries text, the
 * other a preview image.
 */
package ru.brilaro.android.feature.write_post.duplicates.presentation

import ru.brilaro.android.data.media.model.PreviewImage

sealed class DuplicateContent {

    data class Text(
        val postId: Int,
        val text: String,
        val relevance: Int,
    ) : DuplicateContent()

    data class Media(
        val postId: Int,
        val relevance: Int,
        val image: PreviewImage
    ) : DuplicateContent()

}

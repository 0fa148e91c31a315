/*
 * Describes one draft image by its url, uploaded name, type and optional local path.
 */
package ru.brilaro.android.model.comment

import ru.brilaro.android.model.Structure

data class CommentDraftImage(
    val url: String,
    val uploadedFileName: String,
    val type: String,
    val pathString: String?,
) : Structure

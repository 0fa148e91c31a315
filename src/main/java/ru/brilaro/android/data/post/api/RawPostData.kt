/*
 * Maps raw post data to PostData by converting its details and decoding its short type code.
 */
package ru.brilaro.android.data.post.api

import ru.brilaro.android.data.post.model.PostData
import ru.brilaro.android.data.post.model.PostDataDetails
import ru.brilaro.android.data.post.model.PostDataType

data class RawPostData(
    val type: String?,
    val data: RawPostDataDetails?,
) {
    fun toDomain(): PostData {
        val details: PostDataDetails = data.toDomain()
        // Codes h, i, v and vf select HTML, IMAGE, VIDEO and VIDEO_FILE; any other code, null
        // included, gives TEXT.
        return PostData(
            type = when (type) {
                "h" -> PostDataType.HTML
                "i" -> PostDataType.IMAGE
                "v" -> PostDataType.VIDEO
                "vf" -> PostDataType.VIDEO_FILE
                else -> PostDataType.TEXT
            },
            data = details
        )
    }
}

/*
 * Turns block type strings into enum values.
 */
package ru.brilaro.android.data.post.model

enum class PostBlockType(val type: String) {

    TEXT("text"),
    IMAGE("image"),
    VIDEO("video"),
    VIDEO_FILE("video_file");

    companion object {

        /**
         * Null or unknown input becomes TEXT rather than failing, so "audio" gives TEXT.
         */
        fun convert(type: String?): PostBlockType {
            return when (type) {
                "text" -> TEXT
                "image" -> IMAGE
                "video" -> VIDEO
                "video_file" -> VIDEO_FILE
                else -> TEXT
            }
        }
    }
}

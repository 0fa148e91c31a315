/*
 * Lists the post content kinds, each with a short string code.
 */
package ru.brilaro.android.data.post.model

enum class PostDataType(val type: String) {
    IMAGE("i"),
    VIDEO("v"),
    VIDEO_FILE("vf"),
    TEXT("t"),
    HTML("h")
}

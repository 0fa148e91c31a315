/*
 * Each code is a distinct single bit from 2 to 32, so codes can be combined into one mask with OR.
 */
package ru.brilaro.android.data.post.model

enum class SearchType(val code: Int) {
    Text(1 shl 1),
    Image(1 shl 2),
    Video(1 shl 3),
    Authors(1 shl 4),
    NSFW(1 shl 5)
}

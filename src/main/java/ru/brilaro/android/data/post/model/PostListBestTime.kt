/*
 * Five plain constants with no attached values, told apart only by name and ordinal.
 */
package ru.brilaro.android.data.post.model

enum class PostListBestTime {
    Day,
    Week,
    Month,
    All,
    Date
}

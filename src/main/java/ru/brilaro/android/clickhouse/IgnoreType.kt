/*
 * Two kinds of content to ignore, each with a lowercase type string.
 */
package ru.brilaro.android.clickhouse

enum class IgnoreType(val type: String) {
    COMMENTS("comments"),
    POSTS("posts")
}

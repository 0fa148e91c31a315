/*
 * Share kinds; Post and Comment map to link_post and link_comment.
 */
package ru.brilaro.android.clickhouse

enum class ShareType(val type: String) {
    Post("link_post"),
    Comment("link_comment"),
}

/*
 * Video format options, each mapped to a lowercase string in type.
 */
package ru.brilaro.android.clickhouse

enum class VideoFormatParam(val type: String) {
    MP4("mp4"),
    WEBM("webm"),
    AV1("av1"),
}

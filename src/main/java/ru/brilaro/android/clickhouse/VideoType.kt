/*
 * Video kinds whose mixed-case names map to lowercase type strings.
 */
package ru.brilaro.android.clickhouse

enum class VideoType (val type: String) {
    VK("vk"),
    Youtube("youtube"),
    Brilaro("brilaro"),
    Vimeo("vimeo"),
    Other("other"),
}

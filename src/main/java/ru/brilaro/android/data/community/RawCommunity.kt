/*
 * Community name, link and avatar, each of them nullable.
 */
package ru.brilaro.android.data.community

data class RawCommunity(
    val name: String?,
    val link: String?,
    val avatar: String?,
)

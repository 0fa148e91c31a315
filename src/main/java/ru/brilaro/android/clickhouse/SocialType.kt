/*
 * Social providers whose strings match the VK and GOOGLE entries of RegistrationType.
 */
package ru.brilaro.android.clickhouse

enum class SocialType(val type: String) {
    VK("vk"),
    GOOGLE("google"),
}

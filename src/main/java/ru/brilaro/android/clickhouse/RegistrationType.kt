/*
 * Registration methods; VK and GOOGLE reuse the same strings as SocialType.
 */
package ru.brilaro.android.clickhouse

enum class RegistrationType(val type: String) {
    PHONE("phone"),
    VK("vk"),
    GOOGLE("google"),
}

/*
 * Lists social networks, each paired with a short string code.
 */
package ru.brilaro.android.data.settings.model

enum class SocialNetwork(val code: String) {
    VK("vk"),
    GOOGLE("google"),
    YANDEX("ya"),
    OTHER("")

}

/*
 * Maps each social network onto the analytics auth provider; the when covers every enum entry, so
 * it needs no else branch.
 */
package ru.brilaro.android.data.settings.model

import app.analytics.AuthProvider

fun SocialNetwork.toAuthType(): AuthProvider {
    return when (this) {
        SocialNetwork.VK -> AuthProvider.VK
        SocialNetwork.GOOGLE -> AuthProvider.GOOGLE
        SocialNetwork.YANDEX -> AuthProvider.YANDEX
        SocialNetwork.OTHER -> AuthProvider.VK
    }
}

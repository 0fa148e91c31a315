package ru.brilaro.android.data.settings

import ld.k_2

import rf.o_2

import ru.brilaro.android.data.RawResultResponse
import ru.brilaro.android.data.UserDataRequest

/**
 * Only getSettings returns settings data; every write endpoint returns just a RawResultResponse,
 * so callers re-read settings to see the new state.
 */
internal interface SettingsApi {
    @o_2("/settings.get")
    fun getSettings(request: UserDataRequest): k_2<RawSettingsResponse>

    @o_2("/settings.set")
    fun setSettings(request: SettingsRequest): k_2<RawResultResponse>

    @o_2("/settings.oauth.set")
    fun linkSocialNetwork(request: SocialNetworkRequest): k_2<RawResultResponse>

    @o_2("/settings.oauth.delete")
    fun deleteSocialNetwork(request: SocialNetworkDeleteRequest): k_2<RawResultResponse>

    @o_2("/settings.password.set")
    fun setPassword(request: PasswordRequest): k_2<RawResultResponse>
}

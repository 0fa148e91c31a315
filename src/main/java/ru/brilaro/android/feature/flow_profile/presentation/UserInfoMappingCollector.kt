/*
 * Collector adapter that wraps each received UserInfo in OnUserInfoChanged. It suspends until the
 * downstream emit returns.
 */
package ru.brilaro.android.feature.flow_profile.presentation

import kotlinx.coroutines.flow.FlowCollector
import ru.brilaro.android.data.user.model.UserInfo

internal class UserInfoMappingCollector(
    private val downstream: FlowCollector<ProfileFlowChange>,
) : FlowCollector<UserInfo> {

    override suspend fun emit(value: UserInfo) {
        downstream.emit(ProfileFlowChange.OnUserInfoChanged(value))
    }
}

/*
 * Cold flow that turns each upstream UserInfo into an OnUserInfoChanged change. Each collect
 * subscribes to upstream anew through UserInfoMappingCollector.
 */
package ru.brilaro.android.feature.flow_profile.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.brilaro.android.data.user.model.UserInfo

internal class UserInfoMappedFlow(
    private val upstream: Flow<UserInfo>,
) : Flow<ProfileFlowChange> {

    override suspend fun collect(collector: FlowCollector<ProfileFlowChange>) {
        upstream.collect(UserInfoMappingCollector(collector))
    }
}

/*
 * Component contract for the community flow fragment. A Factory or ComponentProvider builds it
 * from the fragment and its CommunityFlowArgs, and it then injects that fragment and exposes the
 * factory for the community-posts sub-flow component.
 */
package communityflow

import ru.brilaro.android.feature.flow_community.CommunityFlowArgs
import ru.brilaro.android.feature.flow_community.CommunityFlowFragment
import ru.brilaro.android.feature.sub_flow_community_posts.di.CommunityPostsSubFlowComponent

interface CommunityFlowComponent {
    fun inject(target: CommunityFlowFragment)
    fun communityPostsSubFlowFactory(): CommunityPostsSubFlowComponent.Factory

    interface Factory {
        fun create(target: CommunityFlowFragment, inputData: CommunityFlowArgs): CommunityFlowComponent
    }

    interface ComponentProvider {
        fun provideCommunityFlowComponent(target: CommunityFlowFragment, inputData: CommunityFlowArgs): CommunityFlowComponent
    }
}

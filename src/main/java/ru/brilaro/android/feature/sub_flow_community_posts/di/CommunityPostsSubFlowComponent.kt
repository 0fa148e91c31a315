/*
 * Dependency component for the community posts sub-flow fragment: Factory and ComponentProvider
 * both build it from that fragment plus its CommunityPostsInputData, and inject then receives the
 * fragment.
 */
package ru.brilaro.android.feature.sub_flow_community_posts.di

import ru.brilaro.android.feature.sub_flow_community_posts.CommunityPostsInputData
import ru.brilaro.android.feature.sub_flow_community_posts.CommunityPostsSubFlowFragment

interface CommunityPostsSubFlowComponent {
    fun inject(target: CommunityPostsSubFlowFragment)

    interface Factory {
        fun create(target: CommunityPostsSubFlowFragment, inputData: CommunityPostsInputData): CommunityPostsSubFlowComponent
    }

    interface ComponentProvider {
        fun provideCommunityPostsSubFlowComponent(target: CommunityPostsSubFlowFragment, inputData: CommunityPostsInputData): CommunityPostsSubFlowComponent
    }
}

package minevik

import ru.brilaro.android.feature.flow_community.MineVikArgs
import ru.brilaro.android.feature.flow_community.MineVikFragment
import ru.brilaro.android.feature.sub_flow_community_posts.di.CommunityPostsSubFlowComponent

interface MineVikComponent {
    fun inject(target: MineVikFragment)
    fun communityPostsSubFlowFactory(): CommunityPostsSubFlowComponent.Factory

    interface Factory {
        fun create(target: MineVikFragment, inputData: MineVikArgs): MineVikComponent
    }

    interface ComponentProvider {
        fun provideMineVikComponent(target: MineVikFragment, inputData: MineVikArgs): MineVikComponent
    }
}

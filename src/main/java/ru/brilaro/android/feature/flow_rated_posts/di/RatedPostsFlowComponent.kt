package ru.brilaro.android.feature.flow_rated_posts.di

import ru.brilaro.android.feature.flow_rated_posts.RatedPostsFlowFragment

interface RatedPostsFlowComponent {
    fun inject(target: RatedPostsFlowFragment)

    interface Factory {
        fun create(target: RatedPostsFlowFragment): RatedPostsFlowComponent
    }

    interface ComponentProvider {
        fun provideRatedPostsFlowComponent(target: RatedPostsFlowFragment): RatedPostsFlowComponent
    }
}

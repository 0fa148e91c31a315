/*
 * A component built for one rated-posts fragment injects it and hands out a post feed component
 * builder.
 */
package ru.brilaro.android.feature.flow_rated_posts.di

import app.di.presenters.PostFeedComponent
import ru.brilaro.android.feature.flow_rated_posts.RatedPostsFlowFragment

interface RatedPostsFlowComponent {
    fun inject(target: RatedPostsFlowFragment)
    /**
     * Callers get a builder, not a built component.
     */
    fun postFeedComponentProvider(): PostFeedComponent.PostFeedComponentBuilder

    interface Factory {
        fun create(target: RatedPostsFlowFragment): RatedPostsFlowComponent
    }

    interface ComponentProvider {
        fun provideRatedPostsFlowComponent(target: RatedPostsFlowFragment): RatedPostsFlowComponent
    }
}

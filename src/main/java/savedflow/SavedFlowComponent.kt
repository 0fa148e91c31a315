/*
 * Injection contract of the saved flow screen: it injects the flow fragment and hands out the
 * builders of its saved comments and post feed child components.
 */
package savedflow

import app.di.presenters.PostFeedComponent
import di.SavedCommentsComponent
import ru.brilaro.android.feature.flow_saved.SavedFlowFragment

interface SavedFlowComponent {
    fun inject(target: SavedFlowFragment)
    fun savedCommentsComponentProvider(): SavedCommentsComponent.Factory
    fun postFeedComponentProvider(): PostFeedComponent.PostFeedComponentBuilder

    interface Factory {
        fun create(target: SavedFlowFragment): SavedFlowComponent
    }

    interface ComponentProvider {
        fun provideSavedFlowComponent(target: SavedFlowFragment): SavedFlowComponent
    }
}

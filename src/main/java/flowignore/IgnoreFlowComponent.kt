/*
 * Graph of IgnoreFlowFragment: injects the fragment and hands out factories for the child screens'
 * graphs, which are the user list, post list, ignore settings and search list.
 */
package flowignore

import app.di.ignoresettings.IgnoreSettingsComponent
import app.di.ignoreuserlist.IgnoreUserListComponent
import ru.brilaro.android.feature.flow_ignore.IgnoreFlowFragment
import ru.brilaro.android.feature.ignore_post_list.di.IgnorePostListComponent
import searchlist.SearchListComponent

interface IgnoreFlowComponent {
    fun inject(target: IgnoreFlowFragment)
    fun userListFactory(): IgnoreUserListComponent.Factory
    fun postListFactory(): IgnorePostListComponent.Factory
    fun ignoreSettingsFactory(): IgnoreSettingsComponent.Factory
    fun searchListFactory(): SearchListComponent.Factory

    /**
     * Builds the graph from the fragment alone; ComponentProvider has the same shape for code that
     * holds a provider instead.
     */
    interface Factory {
        fun create(target: IgnoreFlowFragment): IgnoreFlowComponent
    }

    interface ComponentProvider {
        fun provideIgnoreFlowComponent(target: IgnoreFlowFragment): IgnoreFlowComponent
    }
}

/*
 * Injects CommunityListFragment from a component built around CommunityListInputData. Both the
 * Builder and the ComponentProvider take that input, so the list's data must be known before the
 * component exists.
 */
package di

import ru.brilaro.android.feature.community_list.CommunityListFragment
import ru.brilaro.android.feature.community_list.CommunityListInputData

interface CommunityListComponent {
    fun inject(target: CommunityListFragment)

    interface Builder {
        fun build(inputData: CommunityListInputData): CommunityListComponent
    }

    interface ComponentProvider {
        fun provideCommunityListComponent(inputData: CommunityListInputData): CommunityListComponent
    }
}

/*
 * Injection contract for the communities filter screen: a Builder creates the component from
 * CommunityFilterInputData, and a ComponentProvider hands one out for given input. inject fills a
 * CommunitiesFilterFragment.
 */
package ru.brilaro.android.feature.communities_filter.di

import ru.brilaro.android.feature.communities_filter.CommunitiesFilterFragment
import ru.brilaro.android.feature.communities_filter.CommunityFilterInputData

interface CommunitiesFilterComponent {
    fun inject(target: CommunitiesFilterFragment)

    interface Builder {
        fun build(inputData: CommunityFilterInputData): CommunitiesFilterComponent
    }

    interface ComponentProvider {
        fun provideCommunitiesFilterComponent(inputData: CommunityFilterInputData): CommunitiesFilterComponent
    }
}

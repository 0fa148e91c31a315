/*
 * Dependency component for the subscribed communities list fragment; Factory and ComponentProvider
 * create it without arguments, so no per-screen input reaches it before inject receives the
 * fragment.
 */
package ru.brilaro.android.feature.subscription_community_list.di

import ru.brilaro.android.feature.subscription_community_list.SubscriptionCommunityListFragment

interface SubscriptionCommunityListComponent {
    fun inject(target: SubscriptionCommunityListFragment)

    interface Factory {
        fun create(): SubscriptionCommunityListComponent
    }

    interface ComponentProvider {
        fun provideSubscriptionCommunityListComponent(): SubscriptionCommunityListComponent
    }
}

/*
 * A component built for one subscriptions fragment injects it and hands out builders or factories
 * for three child lists: tags, users and communities.
 */
package ru.brilaro.android.feature.flow_subscriptions.di

import app.subscriptiontags.di.SubscriptionTagListComponent
import di.SubscriptionUserListComponent
import ru.brilaro.android.feature.flow_subscriptions.SubscriptionsFlowFragment
import ru.brilaro.android.feature.subscription_community_list.di.SubscriptionCommunityListComponent

interface SubscriptionsFlowComponent {
    fun inject(target: SubscriptionsFlowFragment)
    /**
     * Unlike the other two, the tag list comes as a builder rather than a factory.
     */
    fun tagListComponentFactory(): SubscriptionTagListComponent.SubscriptionTagListComponentBuilder
    fun userListComponentFactory(): SubscriptionUserListComponent.Factory
    fun communityListComponentFactory(): SubscriptionCommunityListComponent.Factory

    interface Factory {
        /**
         * Needs only the fragment.
         */
        fun create(target: SubscriptionsFlowFragment): SubscriptionsFlowComponent
    }

    interface ComponentProvider {
        fun provideSubscriptionsFlowComponent(target: SubscriptionsFlowFragment): SubscriptionsFlowComponent
    }
}

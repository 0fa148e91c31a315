/*
 * Builds the reducer, mapper and router for the subscription tag list, with a new object on every
 * call; only the router needs an input, the parent router it wraps.
 */
package app.subscriptiontags.di

import parentrouter.ParentRouter
import subscriptiontagrouter.SubscriptionTagListRouterImpl
import subscriptiontagrouter.SubscriptionTagListRouter as Router
import ru.brilaro.android.feature.subscription_tag_list.presentation.SubscriptionTagListMapper
import ru.brilaro.android.feature.subscription_tag_list.presentation.SubscriptionTagListReducer

class SubscriptionTagListFactory {

    /**
     * The reducer and mapper take no arguments, so the factory itself holds no state.
     */
    fun createTagListReducer(): SubscriptionTagListReducer = SubscriptionTagListReducer()

    fun createTagListMapper(): SubscriptionTagListMapper = SubscriptionTagListMapper()

    /**
     * A new SubscriptionTagListRouterImpl wraps the given parent router on every call.
     */
    fun createTagListRouter(parentRouter: ParentRouter): Router {
        return SubscriptionTagListRouterImpl(parentRouter)
    }
}

package app.subscriptiontags.di

import parentrouter.ParentRouter
import subscriptiontagrouter.AuthFlowRouterImpl
import subscriptiontagrouter.AuthFlowRouter as Router
import ru.brilaro.android.feature.subscription_tag_list.presentation.SubscriptionTagListMapper
import ru.brilaro.android.feature.subscription_tag_list.presentation.SubscriptionTagListReducer

/**
 * Each create call builds a fresh instance; the factory keeps no state between calls.
 */
class SubscriptionTagListFactory {

    fun createTagListViewState(): SubscriptionTagListReducer = SubscriptionTagListReducer()

    fun createTagListPresenter(): SubscriptionTagListMapper = SubscriptionTagListMapper()

    /**
     * A new AuthFlowRouterImpl wraps the given parent router on every call.
     */
    fun createTagListRouter(parentRouter: ParentRouter): Router {
        return AuthFlowRouterImpl(parentRouter)
    }
}

/*
 * Creates a new SubscriptionsInteractor around the given repository on each call.
 */
package app.subscriptions

import ru.brilaro.android.data.subscriptions.SubscriptionsRepository

class SubscriptionsModule {

    fun create(subscriptionsRepository: SubscriptionsRepository): SubscriptionsInteractor {
        return SubscriptionsInteractor(subscriptionsRepository)
    }
}

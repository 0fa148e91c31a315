/*
 * Static helpers that manage an ExpressionSubscriber's subscription list. Adding skips
 * Disposable.NULL. Clearing closes each subscription before emptying the list, so none is dropped
 * while still open.
 */
package app.div.subscriptions

import com.yandex.div.core.Disposable
import com.yandex.div.internal.core.ExpressionSubscriber

object ExpressionSubscriptionUtils {

    @JvmStatic
    fun addSubscription(subscriber: ExpressionSubscriber, subscription: Disposable) {
        if (subscription !== Disposable.NULL) subscriber.subscriptions.add(subscription)
    }

    @JvmStatic
    fun clearSubscriptions(subscriber: ExpressionSubscriber) {
        for (subscription in subscriber.subscriptions) {
            subscription.close()
        }
        subscriber.subscriptions.clear()
    }

    @JvmStatic
    fun closeSubscriptions(subscriber: ExpressionSubscriber) = subscriber.closeAllSubscription()

}

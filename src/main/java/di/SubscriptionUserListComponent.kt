/*
 * Injects SubscriptionUserListFragment; the Factory and the ComponentProvider create this
 * component with no arguments at all.
 */
package di

import ru.brilaro.android.feature.subscription_user_list.SubscriptionUserListFragment

interface SubscriptionUserListComponent {
    fun inject(target: SubscriptionUserListFragment)

    interface Factory {
        fun create(): SubscriptionUserListComponent
    }

    interface ComponentProvider {
        fun provideSubscriptionUserListComponent(): SubscriptionUserListComponent
    }
}

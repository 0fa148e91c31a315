/*
 * Injects NotificationListFragment; both the Factory and the ComponentProvider create this
 * component without any input data.
 */
package di

import ru.brilaro.android.feature.notification_list.NotificationListFragment

interface NotificationListComponent {
    fun inject(target: NotificationListFragment)

    interface Factory {
        fun create(): NotificationListComponent
    }

    interface ComponentProvider {
        fun provideNotificationListComponent(): NotificationListComponent
    }
}

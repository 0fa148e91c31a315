/*
 * Declares the dependency graph of the notifications flow screen. It injects
 * NotificationsFlowFragment and hands out the factory for the nested notification list component.
 */
package notificationsflow

import di.NotificationListComponent
import ru.brilaro.android.feature.flow_notification.NotificationsFlowFragment

interface NotificationsFlowComponent {
    fun inject(target: NotificationsFlowFragment)
    fun notificationListComponent(): NotificationListComponent.Factory

    interface Factory {
        fun create(target: NotificationsFlowFragment): NotificationsFlowComponent
    }

    interface ComponentProvider {
        fun provideNotificationsFlowComponent(target: NotificationsFlowFragment): NotificationsFlowComponent
    }
}

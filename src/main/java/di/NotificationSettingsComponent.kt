/*
 * Injects NotificationSettingsFragment; its Factory and its ComponentProvider each create the
 * component with no input, so it carries no per-screen arguments.
 */
package di

import ru.brilaro.android.feature.settings_notification.NotificationSettingsFragment

interface NotificationSettingsComponent {
    fun inject(target: NotificationSettingsFragment)

    interface Factory {
        fun create(): NotificationSettingsComponent
    }

    interface ComponentProvider {
        fun provideNotificationSettingsComponent(): NotificationSettingsComponent
    }
}

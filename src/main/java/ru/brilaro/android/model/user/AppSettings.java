package ru.brilaro.android.model.user;

import java.io.Serializable;

import ru.brilaro.android.model.notification.NotificationSettings;

/**
 * The settings screens' data: the user's settings (settings.get) and the notification settings.
 */
public class AppSettings implements Serializable {

    private UserSettings userSettings;
    private NotificationSettings notificationSettings;

    public AppSettings(UserSettings userSettings) {
        this.userSettings = userSettings;
    }

    /**
     * True when the settings and their user part were loaded.
     */
    public static boolean isValid(AppSettings settings) {
        return settings != null && settings.userSettings != null;
    }

    public UserSettings getUserSettings() {
        return userSettings;
    }

    public void setUserSettings(UserSettings userSettings) {
        this.userSettings = userSettings;
    }

    public NotificationSettings getNotificationSettings() {
        return notificationSettings;
    }

    public void setNotificationSettings(NotificationSettings notificationSettings) {
        this.notificationSettings = notificationSettings;
    }
}

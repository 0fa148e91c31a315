package ru.brilaro.android;

import android.provider.Settings;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

/**
 * The app as the tests start it: before ApplicationEx runs, gives the process what a device and the Google services
 * configuration give it (the device's ANDROID_ID; the default FirebaseApp, which Firebase's init provider creates
 * from the build's google-services values; each test gets a new one). Named in robolectric.properties.
 */
public class TestApplicationEx extends ApplicationEx {

    @Override
    public void onCreate() {
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        FirebaseApp.clearInstancesForTest();
        resetStatic(ru.brilaro.android.model.managers.Settings.class, "instance");
        FirebaseApp.initializeApp(this, new FirebaseOptions.Builder()
                .setApplicationId("1:100000000000:android:0000000000000000")
                .setApiKey("AIzaSy000000000000000000000000000000000")
                .setProjectId("stub-project")
                .setGcmSenderId("100000000000")
                .build());
        super.onCreate();
    }

    /**
     * A process starts with its static singletons empty; Robolectric keeps the classes between tests, so what
     * Settings.initInstance built for the last test's app (its user, its context) is dropped here.
     */
    private static void resetStatic(Class<?> owner, String field) {
        try {
            java.lang.reflect.Field f = owner.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

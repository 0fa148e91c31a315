package ru.brilaro.android;

import android.app.Application;
import android.content.Context;

import java.util.Map;

import io.appmetrica.analytics.AppMetrica;
import io.appmetrica.analytics.AppMetricaConfig;
import io.appmetrica.analytics.DeferredDeeplinkParametersListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the AppMetrica analytics SDK as the tests run the app (registered in robolectric.properties).
 * The tree holds no AppMetrica key ("YOUR_APPMETRICA_API_KEY") and no Firebase config, so the real SDK is never
 * activated and throws on use; this one reports nothing and, as on a launch without a referrer, has no deferred
 * deep link.
 */
@Implements(AppMetrica.class)
public class ShadowAppMetrica {

    @Implementation
    protected static void activate(Context context, AppMetricaConfig config) {
    }

    @Implementation
    protected static void enableActivityAutoTracking(Application application) {
    }

    @Implementation
    protected static void reportEvent(String name) {
    }

    @Implementation
    protected static void reportEvent(String name, String json) {
    }

    @Implementation
    protected static void reportEvent(String name, Map<String, Object> attributes) {
    }

    @Implementation
    protected static void requestDeferredDeeplinkParameters(DeferredDeeplinkParametersListener listener) {
        listener.onError(DeferredDeeplinkParametersListener.Error.NO_REFERRER, "no referrer");
    }
}

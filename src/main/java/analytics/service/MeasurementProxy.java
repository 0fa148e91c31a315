/*
 * Declares measurement operations, most of them keyed by origin and name: logging events, reading
 * and clearing conditional and user properties, setting consent and a user identifier, and reading
 * the app, screen and id values. Lists and maps are untyped.
 */
package analytics.service;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface MeasurementProxy {

    void logEventInternal(String origin, String name, Bundle params);

    List getConditionalUserProperties(String origin, String name);

    void clearConditionalUserProperty(String origin, String name, Bundle params);

    Map getUserProperties(String origin, String name, boolean includeInternal);

    int getMaxUserProperties(String origin);

    void setConsent(Bundle consent);

    void endAdUnitExperiment(String name);

    void setUserIdentifier(String identifier);

    long generateEventId();

    String getAppInstanceId();

    String getGmpAppId();

    String getCurrentScreenName();

    String getCurrentScreenClass();
}

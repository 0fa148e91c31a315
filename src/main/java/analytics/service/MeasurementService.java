/*
 * Declares, as an IInterface, the remote measurement calls that MeasurementServiceStub forwards to
 * after decoding each call's arguments from a Parcel. Most calls take a zzn alongside their data.
 * Results are untyped lists, a byte array, a zzal or a String, and the stub writes each of these
 * into the reply.
 */
package analytics.service;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzal;
import com.google.android.gms.measurement.internal.zzbf;
import com.google.android.gms.measurement.internal.zzn;
import com.google.android.gms.measurement.internal.zzno;

import java.util.List;

public interface MeasurementService extends IInterface {
    void removeConditionalUserProperty(zzac property) throws RemoteException;

    void setDefaultEventParameters(Bundle params, zzn app) throws RemoteException;

    void resetAnalyticsData(zzn app) throws RemoteException;

    void registerApp(zzn app) throws RemoteException;

    List queryEvents(zzn app, Bundle query) throws RemoteException;

    void unregisterApp(zzn app) throws RemoteException;

    void endSession(zzn app) throws RemoteException;

    void setUserAttribute(zzno attribute, zzn app) throws RemoteException;

    /**
     * Reached through code 14 in the stub, which reads origin, name and includeInternal, then app.
     */
    List getUserPropertiesForApp(String origin, String name, boolean includeInternal, zzn app) throws RemoteException;

    List getUserPropertiesByOrigin(String appId, String origin, String name, boolean includeInternal) throws RemoteException;

    void setConditionalProperty(zzac property, zzn app) throws RemoteException;

    void logEvent(zzbf event, zzn app) throws RemoteException;

    /**
     * Reached through code 10, which reads the timestamp as a long before the three strings and
     * reads no zzn.
     */
    void setCurrentScreen(long timestamp, String screenName, String screenClass, String appId) throws RemoteException;

    List getConditionalPropertiesByOrigin(String appId, String origin, String name) throws RemoteException;

    List getConditionalUserProperties(String origin, String name, zzn app) throws RemoteException;

    List getUserPropertyValues(zzn app, boolean includeInternal);

    /**
     * Reached through code 9; the returned bytes go into the reply through writeByteArray.
     */
    byte[] logEventAndBundle(zzbf event, String appId) throws RemoteException;

    zzal getAppInstanceIdForApp(zzn app) throws RemoteException;

    void logEventWithOrigin(zzbf event, String appId, String origin) throws RemoteException;

    String getCurrentScreenNameForApp(zzn app) throws RemoteException;
}

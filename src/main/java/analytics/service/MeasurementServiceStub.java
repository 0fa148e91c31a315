/*
 * Decodes incoming calls for the MeasurementService interface and forwards them to the abstract
 * methods that a subclass supplies. The constructor passes the interface descriptor string to
 * zzbx, and zza picks a handler by the integer code i. Each handler reads its arguments from
 * parcel in a fixed order, calls zzbw.zzb on parcel, invokes the service method, writes the
 * no-exception marker into reply and then any result, and returns true. Codes it does not
 * recognise return false.
 */
package analytics.service;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzbw;
import com.google.android.gms.internal.measurement.zzbx;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzal;
import com.google.android.gms.measurement.internal.zzbf;
import com.google.android.gms.measurement.internal.zzn;
import com.google.android.gms.measurement.internal.zzno;

import java.util.List;

public abstract class MeasurementServiceStub extends zzbx implements MeasurementService {
    public MeasurementServiceStub() {
        super("com.google.android.gms.measurement.internal.IMeasurementService");
    }

    @Override // com.google.android.gms.internal.measurement.zzbx
    protected final boolean zza(int i, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (i == 1) {
            // Typed arguments are read through zzbw.zza with the matching CREATOR, so each cast
            // must agree with the CREATOR passed beside it.
            zzbf event = (zzbf) zzbw.zza(parcel, zzbf.CREATOR);
            zzn app = (zzn) zzbw.zza(parcel, zzn.CREATOR);
            // In every branch, zzbw.zzb is called on the request parcel after the last argument is
            // read and before the service method is called.
            zzbw.zzb(parcel);
            logEvent(event, app);
            // writeNoException goes into reply before any result, so the reply for a void call
            // such as logEvent carries only that marker.
            reply.writeNoException();
            return true;
        } else if (i == 2) {
            zzno attribute = (zzno) zzbw.zza(parcel, zzno.CREATOR);
            zzn app = (zzn) zzbw.zza(parcel, zzn.CREATOR);
            zzbw.zzb(parcel);
            setUserAttribute(attribute, app);
            reply.writeNoException();
            return true;
        } else if (i == 4) {
            zzn app = (zzn) zzbw.zza(parcel, zzn.CREATOR);
            zzbw.zzb(parcel);
            unregisterApp(app);
            reply.writeNoException();
            return true;
        } else if (i == 5) {
            zzbf event = (zzbf) zzbw.zza(parcel, zzbf.CREATOR);
            // Plain strings are read with parcel.readString directly, after the zzbf, with appId
            // first and origin second.
            String appId = parcel.readString();
            String origin = parcel.readString();
            zzbw.zzb(parcel);
            logEventWithOrigin(event, appId, origin);
            reply.writeNoException();
            return true;
        } else if (i == 6) {
            zzn app = (zzn) zzbw.zza(parcel, zzn.CREATOR);
            zzbw.zzb(parcel);
            registerApp(app);
            reply.writeNoException();
            return true;
        } else if (i == 7) {
            zzn app = (zzn) zzbw.zza(parcel, zzn.CREATOR);
            // For code 7, the boolean includeInternal is read with zzbw.zzc after app.
            boolean includeInternal = zzbw.zzc(parcel);
            zzbw.zzb(parcel);
            List userPropertyValues = getUserPropertyValues(app, includeInternal);
            reply.writeNoException();
            // List results are written with writeTypedList after the no-exception marker.
            reply.writeTypedList(userPropertyValues);
            return true;
        } else if (i != 9) {
            if (i == 10) {
                // Code 10 takes a long and three strings and no zzn; it names the app by appId
                // instead.
                long timestamp = parcel.readLong();
                String screenName = parcel.readString();
                String screenClass = parcel.readString();
                String appId = parcel.readString();
                zzbw.zzb(parcel);
                setCurrentScreen(timestamp, screenName, screenClass, appId);
                reply.writeNoException();
                return true;
            } else if (i == 11) {
                zzn app = (zzn) zzbw.zza(parcel, zzn.CREATOR);
                zzbw.zzb(parcel);
                String currentScreenNameForApp = getCurrentScreenNameForApp(app);
                reply.writeNoException();
                reply.writeString(currentScreenNameForApp);
                return true;
            } else if (i == 12) {
                zzac property = (zzac) zzbw.zza(parcel, zzac.CREATOR);
                zzn app = (zzn) zzbw.zza(parcel, zzn.CREATOR);
                zzbw.zzb(parcel);
                setConditionalProperty(property, app);
                reply.writeNoException();
                return true;
            } else if (i == 13) {
                zzac property = (zzac) zzbw.zza(parcel, zzac.CREATOR);
                zzbw.zzb(parcel);
                removeConditionalUserProperty(property);
                reply.writeNoException();
                return true;
            } else if (i == 14) {
                String origin = parcel.readString();
                String name = parcel.readString();
                // Code 14 reads includeInternal before app, the reverse of code 7, which reads app
                // first.
                boolean includeInternal = zzbw.zzc(parcel);
                zzn app = (zzn) zzbw.zza(parcel, zzn.CREATOR);
                zzbw.zzb(parcel);
                List userPropertiesForApp = getUserPropertiesForApp(origin, name, includeInternal, app);
                reply.writeNoException();
                reply.writeTypedList(userPropertiesForApp);
                return true;
            } else if (i == 15) {
                String appId = parcel.readString();
                String origin = parcel.readString();
                String name = parcel.readString();
                boolean includeInternal = zzbw.zzc(parcel);
                zzbw.zzb(parcel);
                List userPropertiesByOrigin = getUserPropertiesByOrigin(appId, origin, name, includeInternal);
                reply.writeNoException();
                reply.writeTypedList(userPropertiesByOrigin);
                return true;
            } else if (i == 16) {
                String origin = parcel.readString();
                String name = parcel.readString();
                zzn app = (zzn) zzbw.zza(parcel, zzn.CREATOR);
                zzbw.zzb(parcel);
                List conditionalUserProperties = getConditionalUserProperties(origin, name, app);
                reply.writeNoException();
                reply.writeTypedList(conditionalUserProperties);
                return true;
            } else if (i == 17) {
                String appId = parcel.readString();
                String origin = parcel.readString();
                String name = parcel.readString();
                zzbw.zzb(parcel);
                List conditionalPropertiesByOrigin = getConditionalPropertiesByOrigin(appId, origin, name);
                reply.writeNoException();
                reply.writeTypedList(conditionalPropertiesByOrigin);
                return true;
            } else if (i == 18) {
                zzn app = (zzn) zzbw.zza(parcel, zzn.CREATOR);
                zzbw.zzb(parcel);
                endSession(app);
                reply.writeNoException();
                return true;
            } else if (i == 19) {
                // Code 19 reads the Bundle before the zzn, both through zzbw.zza.
                Bundle params = (Bundle) zzbw.zza(parcel, Bundle.CREATOR);
                zzn app = (zzn) zzbw.zza(parcel, zzn.CREATOR);
                zzbw.zzb(parcel);
                setDefaultEventParameters(params, app);
                reply.writeNoException();
                return true;
            } else if (i == 20) {
                zzn app = (zzn) zzbw.zza(parcel, zzn.CREATOR);
                zzbw.zzb(parcel);
                resetAnalyticsData(app);
                reply.writeNoException();
                return true;
            } else if (i == 21) {
                zzn app = (zzn) zzbw.zza(parcel, zzn.CREATOR);
                zzbw.zzb(parcel);
                zzal appInstanceIdForApp = getAppInstanceIdForApp(app);
                reply.writeNoException();
                // The zzal result is handed to the two-argument zzbw.zzb together with reply, not
                // written by a Parcel method.
                zzbw.zzb(reply, appInstanceIdForApp);
                return true;
            } else if (i != 24) {
                // Codes it does not recognise leave reply untouched.
                return false;
            } else {
                zzn app = (zzn) zzbw.zza(parcel, zzn.CREATOR);
                // Code 24 reads the zzn first and the query Bundle second, the reverse of code 19.
                Bundle query = (Bundle) zzbw.zza(parcel, Bundle.CREATOR);
                zzbw.zzb(parcel);
                List queryEvents = queryEvents(app, query);
                reply.writeNoException();
                reply.writeTypedList(queryEvents);
                return true;
            }
        } else {
            // Code 9 reads a zzbf and an appId and returns a byte array written with
            // writeByteArray.
            zzbf event = (zzbf) zzbw.zza(parcel, zzbf.CREATOR);
            String appId = parcel.readString();
            zzbw.zzb(parcel);
            byte[] logEventAndBundle = logEventAndBundle(event, appId);
            reply.writeNoException();
            reply.writeByteArray(logEventAndBundle);
            return true;
        }
    }
}

package ru.brilaro.android;

import com.google.android.datatransport.TransportFactory;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.events.Subscriber;
import com.google.firebase.heartbeatinfo.HeartBeatInfo;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.platforminfo.UserAgentPublisher;

import java.io.IOException;
import java.util.concurrent.Executor;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for Firebase Cloud Messaging's device side as the tests run the app (registered in
 * robolectric.properties): the test device has no Google Play services, so FirebaseMessaging starts no token
 * sync and asks no Google server; getToken answers SERVICE_NOT_AVAILABLE, as such a device does, unless a test
 * names the token the device got in the "stub.fcm.token" system property.
 */
@Implements(FirebaseMessaging.class)
public class ShadowFirebaseMessaging {

    @Implementation
    protected void __constructor__(FirebaseApp app, FirebaseInstanceIdInternal iid, Provider<UserAgentPublisher> userAgent,
            Provider<HeartBeatInfo> heartBeat, FirebaseInstallationsApi installations, Provider<TransportFactory> transport,
            Subscriber subscriber) {
    }

    @Implementation
    protected void __constructor__(FirebaseApp app, FirebaseInstanceIdInternal iid, Provider<UserAgentPublisher> userAgent,
            Provider<HeartBeatInfo> heartBeat, FirebaseInstallationsApi installations, Provider<TransportFactory> transport,
            Subscriber subscriber, @ClassName("com.google.firebase.messaging.Metadata") Object metadata) {
    }

    @Implementation
    protected void __constructor__(FirebaseApp app, FirebaseInstanceIdInternal iid, Provider<TransportFactory> transport,
            Subscriber subscriber, @ClassName("com.google.firebase.messaging.Metadata") Object metadata,
            @ClassName("com.google.firebase.messaging.GmsRpc") Object rpc, Executor taskExecutor, Executor initExecutor,
            Executor fileExecutor) {
    }

    @Implementation
    protected void setAutoInitEnabled(boolean enable) {
    }

    @Implementation
    protected Task<String> getToken() {
        String token = System.getProperty("stub.fcm.token");
        return token != null ? Tasks.forResult(token) : Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}

package ru.brilaro.android;

import com.google.firebase.crashlytics.internal.network.HttpGetRequest;
import com.google.firebase.crashlytics.internal.network.HttpResponse;
import com.google.firebase.installations.FirebaseInstallationsException;
import com.google.firebase.installations.remote.FirebaseInstallationServiceClient;
import com.google.firebase.installations.remote.InstallationResponse;
import com.google.firebase.installations.remote.TokenResult;

import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for Google's Firebase servers as the tests run the app (both registered in robolectric.properties): the
 * test device cannot reach them, so no test or start calls out to the internet. Crashlytics, which the app switches
 * on at start, asks them for its settings and registers the device's Firebase installation; both requests fail as
 * they do offline, so Crashlytics keeps what the app records on the device and sends nothing.
 */
public final class ShadowGoogleServers {

    private ShadowGoogleServers() {
    }

    /** Crashlytics' one HTTP request (its settings). */
    @Implements(HttpGetRequest.class)
    public static class CrashlyticsRequest {
        @Implementation
        protected HttpResponse execute() throws IOException {
            throw new IOException("Google's servers are out of the test device's reach");
        }
    }

    /** Firebase Installations' requests (register the installation, get its token). */
    @Implements(FirebaseInstallationServiceClient.class)
    public static class Installations {
        @Implementation
        protected InstallationResponse createFirebaseInstallation(String apiKey, String fid, String projectId, String appId,
                String iidToken) throws FirebaseInstallationsException {
            throw new FirebaseInstallationsException("out of the test device's reach", FirebaseInstallationsException.Status.UNAVAILABLE);
        }

        @Implementation
        protected TokenResult generateAuthToken(String apiKey, String fid, String projectId, String refreshToken)
                throws FirebaseInstallationsException {
            throw new FirebaseInstallationsException("out of the test device's reach", FirebaseInstallationsException.Status.UNAVAILABLE);
        }
    }
}

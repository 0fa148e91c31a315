/*
 * Stand-in for the Mintegral SDK (com.mbridge.msdk), which no registry serves; only the Yandex
 * mediation adapter code in the tree calls it. Plain stand-in with only the called members: the
 * SDK never starts (init reports a failure), so no Mintegral ad is ever loaded or shown.
 */
package com.mbridge.msdk;

import android.content.Context;

import com.mbridge.msdk.out.SDKInitStatusListener;

import java.util.HashMap;
import java.util.Map;

public final class MBridgeSDK {
    /** The app id and key the SDK would start with. */
    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    public void setConsentStatus(Context context, int consentStatus) {
    }

    /** There is no SDK to start: the failure is reported at once. */
    public void init(Map<String, String> configuration, Context context, SDKInitStatusListener listener) {
        if (listener != null) {
            listener.onInitFail("Mintegral SDK is not available in this build");
        }
    }
}

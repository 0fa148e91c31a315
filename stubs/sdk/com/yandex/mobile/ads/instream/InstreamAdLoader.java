/*
 * Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads), which no registry serves.
 * Plain stand-in with only the members the app calls: no ad ever loads; every load is answered
 * with "no fill" to the listener the app sets.
 */
package com.yandex.mobile.ads.instream;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Every load is answered with "no fill" on the main thread after the call returns. */
public class InstreamAdLoader {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InstreamAdLoadListener listener;

    public InstreamAdLoader(Context context) {
    }

    public void setInstreamAdLoadListener(InstreamAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadInstreamAd(Context context, InstreamAdRequestConfiguration configuration) {
        handler.post(() -> {
            if (listener != null) {
                listener.onInstreamAdFailedToLoad("No fill: ads are not served in this build");
            }
        });
    }
}

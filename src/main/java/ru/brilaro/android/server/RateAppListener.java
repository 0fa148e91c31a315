package ru.brilaro.android.server;

import com.briletec.server.data.ApiResult;
import com.briletec.server.listeners.RequestListenerAdapter;

import java.util.concurrent.TimeUnit;

import ru.brilaro.android.model.DisplayRatePopupTimeout;
import ru.brilaro.android.model.managers.RateAppManager;

/**
 * Listener of the calls that answer with {@link DisplayRatePopupTimeout} (votes, saves): when the
 * server sends a timeout (seconds, above 0), the rate-app request is shown after it.
 */
public class RateAppListener extends RequestListenerAdapter {

    @Override
    protected void onSuccess(ApiResult result) {
        DisplayRatePopupTimeout popupTimeout = result.getData(DisplayRatePopupTimeout.class);
        if (popupTimeout != null && popupTimeout.getTimeout() > 0) {
            RateAppManager.sendShowRateApp(TimeUnit.SECONDS.toMillis(popupTimeout.getTimeout()));
        }
    }
}

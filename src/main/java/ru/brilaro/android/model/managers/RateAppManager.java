/*
 * Static helpers around the rate-app prompt: they count comment visits and decide whether to show
 * the dialog to a signed-out user. They also post a delayed local broadcast asking the app to show
 * it, and report to the server once the user chose to rate later. Persistent state lives in the
 * rate-app data of Settings, and the pending broadcast in showRateAppRunnable.
 */
package ru.brilaro.android.model.managers;

import android.app.Activity;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.briletec.server.data.ApiResult;
import com.briletec.server.listeners.RequestListenerAdapter;

import ru.brilaro.android.ApplicationEx;
import ru.brilaro.android.dialogs.RateAppDialog;
import ru.brilaro.android.server.BrilaroServerApi;
import ru.brilaro.android.utils.AppUtils;

public class RateAppManager {
    /**
     * Pending broadcast on AppUtils.handler, kept so a new request can cancel it; set back to null
     * once it has fired.
     */
    private static Runnable showRateAppRunnable;

    public static void rateAppLater() {
        if (!Settings.getInstance().getRateAppData().isRateAppLater())
            return;

        // Runs only while the rate-later flag is set; the flag is cleared and saved only after the
        // server reports success, so a failed call leaves it set for another try.
        BrilaroServerApi.setPopupShown(AppUtils.getUserId(), new RequestListenerAdapter() {
            @Override
            protected void onSuccess(ApiResult result) {
                super.onSuccess(result);
                //Выключаем напоминание
                Settings.getInstance().getRateAppData().setRateAppLater(false);
                Settings.getInstance().save();
            }
        });
    }

    /**
     * Отправка события об отображении запроса оценки приложения с задержкой
     */
    public static void sendShowRateApp(long delay) {
        // Cancels the earlier pending broadcast so only the last call's delay counts: a call with
        // 3000 ms followed by one with 1000 ms gives a single broadcast 1000 ms after the second.
        if (showRateAppRunnable != null) {
            AppUtils.handler.removeCallbacks(showRateAppRunnable);
        }

        showRateAppRunnable = () -> {
            LocalBroadcastManager.getInstance(ApplicationEx.getAppContext())
                .sendBroadcast(new Intent("ru.brilaro.android.ACTION_RATE_APP"));
            showRateAppRunnable = null;
        };

        AppUtils.handler.postDelayed(showRateAppRunnable, delay);
    }

    public static void showRateAppForUnauthorisedUser(Activity activity) {
        // Shown only for user id -1 after at least 5 comment visits, and only when the dialog was
        // never shown or its rate-later date has passed; with 5 visits and never shown it opens,
        // but an already shown dialog with a future date stays closed.
        if (AppUtils.getUserId() == -1 &&
            (!Settings.getInstance().getRateAppData().isShownRateApp() ||
             (Settings.getInstance().getRateAppData().getRateAppLaterDate() > 0
              && Settings.getInstance().getRateAppData().getRateAppLaterDate() - System.currentTimeMillis() < 0))
            && Settings.getInstance().getRateAppData().getCommentsVisitsCountToRate() >= 5) {
            RateAppDialog.show(activity);
        }
    }

    public static void visitComments() {
        // Adds one to the visit count that showRateAppForUnauthorisedUser compares against 5.
        Settings.getInstance().getRateAppData().setCommentsVisitsCountToRate(Settings.getInstance().getRateAppData().getCommentsVisitsCountToRate() + 1);
    }
}

/*
 * Sends per-post user behavior statistics to the server on the IntentService worker thread; start
 * packs a user id and map into an Intent, and onHandleIntent unpacks them and calls
 * stat.user.behavior.set.
 */
package ru.brilaro.android.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

import ru.brilaro.android.model.PostUserBehavior;
import ru.brilaro.android.server.ApiRequest;

public class AnalyticsService extends IntentService {
    public AnalyticsService() {
        super(AnalyticsService.class.getSimpleName());
    }

    @Override protected void onHandleIntent(Intent intent) {
        if (intent == null) return;
        // -1 is the default when the id extra is missing.
        int userId = intent.getIntExtra("id", -1);
        HashMap<Integer,PostUserBehavior> data = (HashMap<Integer,PostUserBehavior>) intent.getSerializableExtra("data");

        // Nothing is sent when the id is -1 or the map is null or empty.
        if (userId == -1 || data == null || data.isEmpty()) return;

        new ApiRequest("stat.user.behavior.set")
                .buildParams("user_id", userId, "data", data)
                .call();
    }

    public static void start(Context context, int userId, HashMap<Integer,PostUserBehavior> data) {
        Intent intent = new Intent(context, AnalyticsService.class);
        intent.putExtra("id", userId);
        intent.putExtra("data", data);
        context.startService(intent);
    }
}

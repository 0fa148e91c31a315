/*
 * Queued background work that reads a user id and a serializable behavior-data map from the intent
 * and sends both to the server as a stat.user.behavior.set API request.
 */
package ru.brilaro.android.services;

import android.content.Intent;

import androidx.core.app.JobIntentService;

import java.util.HashMap;

import ru.brilaro.android.server.ApiRequest;

public class BrilaroAnalyticsService extends JobIntentService {

    @Override
    protected void onHandleWork(Intent intent) {
        int userId = intent.getIntExtra("id", -1);
        HashMap data = (HashMap) intent.getSerializableExtra("data");

        // An id of -1 means the extra was absent, so work with no id, or with missing or empty
        // data, sends nothing.
        if(userId != -1 && data != null && !data.isEmpty()) {
            new ApiRequest("stat.user.behavior.set")
                    .buildParams("user_id", userId, "data", data)
                    .call();
        }
    }
}

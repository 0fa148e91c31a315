/*
 * Base for screens in the post-writing flow that lets any one of them close all of them at once.
 * Each instance registers a local-broadcast receiver in onCreate and removes it in onDestroy.
 * finishDraft broadcasts one action, and every registered instance, the sender included, then
 * calls finish.
 */
package ru.brilaro.android.screens.writepost;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ru.brilaro.android.screens.ToolbarActivity;

public abstract class DraftActivity extends ToolbarActivity {

    private static final String ACTION_FINISH_DRAFT = "ru.brilaro.android.screens.writepost.DraftActivity.ACTION_FINISH_DRAFT";
    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    public DraftActivity(int contentLayoutId) {
        super(contentLayoutId);
    }

    protected void finishDraft() {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_FINISH_DRAFT));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate and paired with the unregister in onDestroy, so only
        // live screens receive the finish action.
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, new IntentFilter(ACTION_FINISH_DRAFT));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
    }
}

/*
 * Broadcast receiver whose onReceive reads the payload string extra from each delivered intent.
 */
package ru.brilaro.android.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SilentPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getStringExtra(".extra.payload");
    }
}

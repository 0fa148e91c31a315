/*
 * Process-wide singleton that keeps one update callback per Activity or Fragment class and calls
 * every registered callback on emitUpdate.
 */
package ru.brilaro.android.model;

import android.app.Activity;
import android.support.v4.app.Fragment;

import java.util.HashMap;

public class CountersUpdater {

    private static CountersUpdater instance = new CountersUpdater();
    private HashMap<Integer, OnUpdateCallback> callbacks = new HashMap<>();

    public static CountersUpdater getInstance() {
        return instance;
    }

    public void register(Activity key, OnUpdateCallback callback) {
        register(key.getClass().hashCode(), callback);
    }

    public void register(Fragment key, OnUpdateCallback callback) {
        // Keyed by the class's hash code, so a second instance of the same class replaces the
        // earlier callback.
        callbacks.put(key.getClass().hashCode(), callback);
    }

    private void register(Integer key, OnUpdateCallback callback) {
        callbacks.put(key, callback);
    }

    public void emitUpdate() {
        // Runs in HashMap iteration order, which is unspecified.
        for(Integer key : callbacks.keySet()) {
            OnUpdateCallback callback = callbacks.get(key);
            callback.onUpdate();
        }
    }

    public interface OnUpdateCallback {
        void onUpdate();
    }
}

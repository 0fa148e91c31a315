/*
 * Broadcasts a parameterless update to listening screens, keeping one callback per screen class.
 * Activities and fragments register under their class hash, so a new instance of the same class
 * replaces the older instance's callback. When the owner is a LifecycleOwner, an observer removes
 * its callback on ON_DESTROY. emitUpdate calls every callback that is still registered.
 */
package ru.brilaro.android.model.managers;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;

public class NewRegisteredBadgeUpdater {
    /**
     * Keyed by the hashCode of the registering screen's class, not of the instance.
     */
    private HashMap<Integer, OnUpdateCallback> callbacks = new HashMap<Integer, OnUpdateCallback>();

    private static NewRegisteredBadgeUpdater instance = new NewRegisteredBadgeUpdater();

    public interface OnUpdateCallback {
        void onUpdate();
    }

    public static NewRegisteredBadgeUpdater getInstance() {
        return instance;
    }

    public void emitUpdate() {
        for (Integer hash : callbacks.keySet()) {
            callbacks.get(hash).onUpdate();
        }
    }

    public void register(Activity activity, OnUpdateCallback callback) {
        register(activity.getClass().hashCode(), callback);
        unregisterOnDestroy(activity, activity.getClass().hashCode(), callback);
    }

    public void register(Fragment fragment, OnUpdateCallback callback) {
        callbacks.put(fragment.getClass().hashCode(), callback);
        unregisterOnDestroy(fragment, fragment.getClass().hashCode(), callback);
    }

    private void register(Integer hash, OnUpdateCallback callback) {
        callbacks.put(hash, callback);
    }

    private void unregisterOnDestroy(Object owner, final Integer hash, final OnUpdateCallback callback) {
        // Owners without a Lifecycle keep their callback until a later registration under the same
        // key replaces it.
        if (!(owner instanceof LifecycleOwner)) return;
        ((LifecycleOwner) owner).getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                // The identity check keeps a newer callback from the same class when the older
                // instance is destroyed after the new one has registered.
                if (event == Lifecycle.Event.ON_DESTROY && callbacks.get(hash) == callback) {
                    callbacks.remove(hash);
                }
            }
        });
    }
}

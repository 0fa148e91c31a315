/*
 * Keeps one process-wide map of update callbacks, keyed by the hash code of the registering
 * activity or fragment class; emitUpdate calls each of them. Two live instances of the same class
 * therefore share a key, and the later registration replaces the earlier one. A lifecycle observer
 * removes the entry on destroy.
 */
package ru.brilaro.android.model.managers;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;

public class CountersUpdater {
	public interface OnUpdateCallback {
		void onUpdate();
	}

	private static CountersUpdater instance = new CountersUpdater();

	public static CountersUpdater getInstance() {
		return instance;
	}

	private HashMap<Integer, OnUpdateCallback> callbacks = new HashMap<>();

	/**
	 * Calls every registered callback. A callback is removed when its lifecycle owner is destroyed.
	 */
	public void emitUpdate() {
		for (int key : callbacks.keySet()) {
			callbacks.get(key).onUpdate();
		}
	}

	/**
	 * An activity that is not a LifecycleOwner is never removed automatically.
	 */
	public void register(Activity activity, OnUpdateCallback callback) {
		register(activity.getClass().hashCode(), callback);
		if (activity instanceof LifecycleOwner) {
			releaseOnDestroy((LifecycleOwner) activity, activity.getClass().hashCode(), callback);
		}
	}

	public void register(Fragment fragment, OnUpdateCallback callback) {
		callbacks.put(fragment.getClass().hashCode(), callback);
		releaseOnDestroy(fragment, fragment.getClass().hashCode(), callback);
	}

	private void releaseOnDestroy(LifecycleOwner owner, final int hash, final OnUpdateCallback callback) {
		owner.getLifecycle().addObserver(new LifecycleEventObserver() {
			@Override
			public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
				if (event == Lifecycle.Event.ON_DESTROY) {
					source.getLifecycle().removeObserver(this);
					// The identity check stops an older instance's destroy from dropping the
					// callback that a newer instance of the same class registered under the same
					// key.
					if (callbacks.get(hash) == callback) {
						callbacks.remove(hash);
					}
				}
			}
		});
	}

	private void register(int hash, OnUpdateCallback callback) {
		callbacks.put(hash, callback);
	}
}

package ru.brilaro.android.model.managers;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

public class CountersUpdater {
	public interface OnUpdateCallback {
		void onUpdate();
	}

	/**
	 * A single shared instance, created eagerly.
	 */
	private static CountersUpdater instance = new CountersUpdater();

	public static CountersUpdater getInstance() {
		return instance;
	}

	/**
	 * Keyed by class hash. A second instance of the same Activity or Fragment class replaces the
	 * earlier callback.
	 */
	private HashMap<Integer, OnUpdateCallback> callbacks = new HashMap<>();

	/**
	 * Calls every registered callback. Nothing is ever removed, so the last instance of each class
	 * stays referenced.
	 */
	public void emitUpdate() {
		for (int key : callbacks.keySet()) {
			callbacks.get(key).onUpdate();
		}
	}

	public void register(Activity activity, OnUpdateCallback callback) {
		register(activity.getClass().hashCode(), callback);
	}

	public void register(Fragment fragment, OnUpdateCallback callback) {
		callbacks.put(fragment.getClass().hashCode(), callback);
	}

	private void register(int hash, OnUpdateCallback callback) {
		callbacks.put(hash, callback);
	}
}

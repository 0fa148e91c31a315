package com.briletec.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public abstract class AnalyticsTracker {

	/** Анлитика */
	private static FirebaseAnalytics analytics;

	/**
	 * Получить объект для отправки аналитики
	 */
	public static FirebaseAnalytics getAnalytics() {
		// Stays null until init has run.
		return analytics;
	}

	/**
	 * Инициализация трэкера
	 * @param context - контекст приложения для инициализации
	 */
	public static void init(Context context) {
		// Must run before logEvent, which otherwise calls through a null reference.
		analytics = FirebaseAnalytics.getInstance(context);
	}

	/**
	 * Добавляет событие и параметры в аналитику
	 * @param name - Имя события
	 * @param params - параметры "имя параметра", "значение"
	 */
	public static void logEvent(String name, String...params) {
		Bundle b = new Bundle();
		// Params are read as name/value pairs. With an odd count the trailing name is dropped, so
		// ("a","1","b") logs only a=1.
		for (int i = 0; i < params.length/2; i++) {
			b.putString(params[i * 2], params[i * 2 + 1]);
		}

		// Logged even when params is empty, giving an event with an empty bundle.
		getAnalytics().logEvent(name, b);
	}
}

/*
 * Sends error reports as Google Analytics events through one static tracker built from an XML
 * resource.
 */
package com.briletec.utils;

import android.content.Context;
import ru.brilaro.android.R;

public abstract class ErrorReporter {

	private static com.google.android.gms.analytics.Tracker reporter;

	public static void init(Context context) {
		reporter = com.google.android.gms.analytics.GoogleAnalytics.getInstance(context).newTracker(R.xml.error_reporter);
	}

	/**
	 * Needs init to have run first; the subject becomes the event category and the text its
	 * action.
	 */
	public static void report(String subject, String text) {
		reporter.send(new com.google.android.gms.analytics.HitBuilders.EventBuilder()
			.setCategory(subject).setAction(text).build());
	}
}

package com.briletec.utils;

import android.content.Context;

public abstract class ErrorReporter {

	private static a2.i_2 reporter;

	/**
	 * Must be called before report, otherwise report calls through a null reference.
	 */
	public static void init(Context context) {
		reporter = a2.c_2.k(context).m(2132148224);
	}

	public static void report(String subject, String text) {
		reporter.d(new a2.d_2()
			.d(subject).c(text).a());
	}
}

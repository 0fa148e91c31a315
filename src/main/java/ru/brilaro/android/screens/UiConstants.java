/*
 * Holds the UpdateAction values as a nested static enumeration.
 */
package ru.brilaro.android.screens;

public class UiConstants {

	public static enum UpdateAction { REQUEST_FOCUS, IS_TARGET, BACKGROUND, EXTEND, HEADER, FOOTER};

}

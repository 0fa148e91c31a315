/*
 * Declares an empty abstract class with no members or behavior.
 */
package ru.brilaro.android.utils;

public abstract class AbstractPlaceholder {
}

/*
 * Empty abstract class with no members, so it cannot be instantiated directly.
 */
package ru.brilaro.android.utils;

public abstract class EmptyHolder {
}

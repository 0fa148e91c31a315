/*
 * Single-method contract for reacting to a back press, which returns a boolean result.
 */
package ru.brilaro.android.model;

public interface IBackPressed {
    boolean onBackPressed();
}

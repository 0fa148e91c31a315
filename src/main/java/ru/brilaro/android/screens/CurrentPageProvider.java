/*
 * Single-method contract for reporting the current page as an int.
 */
package ru.brilaro.android.screens;

public interface CurrentPageProvider {
    int getCurrentPage();
}

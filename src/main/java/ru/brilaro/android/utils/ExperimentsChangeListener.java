/*
 * Single-method callback interface whose method takes no arguments and returns nothing.
 */
package ru.brilaro.android.utils;

public interface ExperimentsChangeListener {

    void onExperimentsChange();
}

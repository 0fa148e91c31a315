/*
 * Callback for two kinds of click on the item at a given position.
 */
package ru.brilaro.android.adapters;

public interface ItemActionListener {
    void onPrimaryClick(int position);

    void onSecondaryClick(int position);
}

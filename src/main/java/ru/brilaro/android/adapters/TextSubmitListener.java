/*
 * Callback that receives a piece of text once it is submitted.
 */
package ru.brilaro.android.adapters;

public interface TextSubmitListener {
    void onTextSubmitted(String text);
}

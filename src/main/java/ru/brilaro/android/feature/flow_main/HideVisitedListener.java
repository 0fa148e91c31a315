/*
 * Callback that gives its implementer the new value of the hide-visited flag.
 */
package ru.brilaro.android.feature.flow_main;

public interface HideVisitedListener {
    void onHideVisitedChanged(boolean hideVisited);
}

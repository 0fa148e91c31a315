/*
 * Contract for a view that toggles an initial loader and exposes its ViewPager2.
 */
package ru.brilaro.android.feature.flow_settings;

import androidx.viewpager2.widget.ViewPager2;

public interface SettingsFlowView {
    void changeInitialLoaderState(boolean state);

    ViewPager2 getViewPager();
}

package ru.brilaro.android.utils;

import com.google.android.material.tabs.TabLayout;

/**
 * A tab listener whose three callbacks do nothing, so a subclass overrides only the ones it needs.
 */
public class OnTabSelectedAdapter implements TabLayout.OnTabSelectedListener {

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}

/*
 * Supplies a FeedMode on demand, so PostTab can compute it from the current settings.
 */
package ru.brilaro.android.model.tabs;

import ru.brilaro.android.model.FeedMode;

public interface ModeInfo {
    FeedMode getMode();
}

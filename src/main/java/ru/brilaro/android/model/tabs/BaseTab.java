/*
 * A serializable feed tab that supplies a title string resource and a FeedMode.
 */
package ru.brilaro.android.model.tabs;

import java.io.Serializable;

import ru.brilaro.android.model.FeedMode;

public interface BaseTab extends Serializable {
    int getTitleResId();
    FeedMode getMode();
}

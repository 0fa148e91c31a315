package ru.brilaro.android.feature.web_video_details.presentation;

import ru.brilaro.android.common.arch.presentation.ItemState;

/**
 * Declares no members, so ItemState's abstract methods are left to subclasses.
 */
public abstract class WebVideoDetailsChange implements ItemState {
}

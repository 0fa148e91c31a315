package ru.brilaro.android.feature.web_video_details.presentation;

import ru.brilaro.android.common.arch.presentation.UiChange;

/**
 * Declares no members, so UiChange's abstract methods are left to subclasses.
 */
public abstract class WebVideoDetailsChange implements UiChange {
}

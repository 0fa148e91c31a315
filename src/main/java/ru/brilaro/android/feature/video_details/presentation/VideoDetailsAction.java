package ru.brilaro.android.feature.video_details.presentation;

import ru.brilaro.android.common.arch.presentation.UiAction;

/**
 * Declares no members, so UiAction's abstract methods are left to subclasses.
 */
public abstract class VideoDetailsAction implements UiAction {
}

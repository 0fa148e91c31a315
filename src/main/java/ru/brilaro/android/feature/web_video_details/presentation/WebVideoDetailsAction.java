package ru.brilaro.android.feature.web_video_details.presentation;

import ru.brilaro.android.common.arch.presentation.HeaderItem;

/**
 * Declares no members, so HeaderItem's abstract methods are left to subclasses.
 */
public abstract class WebVideoDetailsAction implements HeaderItem {
}

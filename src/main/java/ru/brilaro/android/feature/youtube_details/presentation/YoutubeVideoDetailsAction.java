package ru.brilaro.android.feature.youtube_details.presentation;

import ru.brilaro.android.common.arch.presentation.UiAction;

/**
 * Declares no members; it only ties its subtypes to UiAction.
 */
public abstract class YoutubeVideoDetailsAction implements UiAction {}

package ru.brilaro.android.feature.youtube_details.presentation;

import ru.brilaro.android.common.arch.presentation.UiChange;

/**
 * Declares no members; it only ties its subtypes to UiChange.
 */
public abstract class YoutubeVideoDetailsChange implements UiChange {}

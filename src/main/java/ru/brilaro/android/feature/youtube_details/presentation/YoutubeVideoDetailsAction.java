package ru.brilaro.android.feature.youtube_details.presentation;

import ru.brilaro.android.common.arch.presentation.HeaderItem;

/**
 * Declares no members; it only ties its subtypes to HeaderItem.
 */
public abstract class YoutubeVideoDetailsAction implements HeaderItem {}

package ru.brilaro.android.feature.youtube_details.presentation;

import ru.brilaro.android.common.arch.presentation.ItemState;

/**
 * Declares no members; it only ties its subtypes to ItemState.
 */
public abstract class YoutubeVideoDetailsChange implements ItemState {}

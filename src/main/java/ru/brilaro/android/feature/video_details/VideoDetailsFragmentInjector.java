/*
 * Static setters that store a player view-model factory, a MediaFlowRouter and a
 * VideoDetailsViewModel factory in the matching fields of a VideoDetailsFragment. Each call writes
 * one field as given, with no null check and no required order.
 */
package ru.brilaro.android.feature.video_details;

import router.MediaFlowRouter;
import ru.brilaro.android.common.view.video.LongVideoPlayerViewModel;
import ru.brilaro.android.feature.video_details.presentation.VideoDetailsViewModel;

public abstract class VideoDetailsFragmentInjector {

    public static void setPlayerViewModelFactory(VideoDetailsFragment instance, LongVideoPlayerViewModel.Factory factory) {
        instance.playerViewModelFactory = factory;
    }

    public static void setRouter(VideoDetailsFragment instance, MediaFlowRouter component) {
        instance.router = component;
    }

    public static void setViewModelFactory(VideoDetailsFragment instance, VideoDetailsViewModel.Factory factory) {
        instance.viewModelFactory = factory;
    }
}

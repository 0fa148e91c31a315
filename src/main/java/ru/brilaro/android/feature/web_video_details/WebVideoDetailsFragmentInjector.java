/*
 * Static setters that store a MediaFlowRouter and a WebVideoDetailsViewModel factory in a
 * WebVideoDetailsFragment's fields, each value written as given, unchecked.
 */
package ru.brilaro.android.feature.web_video_details;

import router.MediaFlowRouter;
import ru.brilaro.android.feature.web_video_details.presentation.WebVideoDetailsViewModel;

public abstract class WebVideoDetailsFragmentInjector {

    public static void setRouter(WebVideoDetailsFragment instance, MediaFlowRouter component) {
        instance.router = component;
    }

    public static void setViewModelFactory(WebVideoDetailsFragment instance, WebVideoDetailsViewModel.Factory factory) {
        instance.viewModelFactory = factory;
    }
}

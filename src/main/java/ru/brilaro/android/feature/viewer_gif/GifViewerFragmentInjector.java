/*
 * Static setters that write a MediaFlowRouter and a GifViewerViewModel factory straight into a
 * GifViewerFragment's fields, storing each value unchecked.
 */
package ru.brilaro.android.feature.viewer_gif;

import router.MediaFlowRouter;
import ru.brilaro.android.feature.viewer_gif.presentation.GifViewerViewModel;

public abstract class GifViewerFragmentInjector {

    public static void setRouter(GifViewerFragment instance, MediaFlowRouter component) {
        instance.router = component;
    }

    public static void setViewModelFactory(GifViewerFragment instance, GifViewerViewModel.Factory factory) {
        instance.viewModelFactory = factory;
    }
}

/*
 * Static setters that assign a MediaFlowRouter and an ImageViewerViewModel factory to an
 * ImageViewerFragment's fields, one field per call, with no checks on the values.
 */
package ru.brilaro.android.feature.viewer_image;

import router.MediaFlowRouter;
import ru.brilaro.android.feature.viewer_image.presentation.ImageViewerViewModel;

public abstract class ImageViewerFragmentInjector {

    public static void setRouter(ImageViewerFragment instance, MediaFlowRouter router) {
        instance.router = router;
    }

    public static void setViewModelFactory(ImageViewerFragment instance, ImageViewerViewModel.ImageViewerViewModelFactory factory) {
        instance.viewModelFactory = factory;
    }
}

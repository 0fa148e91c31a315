/*
 * Gives YoutubeVideoDetailsFragment its MediaFlowRouter and view-model factory from outside the
 * fragment. Each static method writes exactly one of the fragment's fields and does nothing more.
 */
package ru.brilaro.android.feature.youtube_details;

import router.MediaFlowRouter;
import ru.brilaro.android.feature.youtube_details.presentation.YoutubeVideoDetailsViewModel;

public abstract class YoutubeVideoDetailsInjector {
    public static void injectRouter(YoutubeVideoDetailsFragment instance,
            MediaFlowRouter router) {
        instance.router = router;
    }

    public static void injectViewModelFactory(YoutubeVideoDetailsFragment instance,
            YoutubeVideoDetailsViewModel.ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}

/*
 * Injects into a VideoDetailsFragment. Factory builds the component from a VideoPlayerSource, and
 * ComponentProvider lets another object supply one for a given source.
 */
package video.details.di;

import ru.brilaro.android.common.view.video.VideoPlayerSource;
import ru.brilaro.android.feature.video_details.VideoDetailsFragment;

public interface VideoDetailsComponent {

    void inject(final VideoDetailsFragment videoDetailsFragment);

    interface Factory {
        VideoDetailsComponent create(final VideoPlayerSource source);
    }

    interface ComponentProvider {
        VideoDetailsComponent provideVideoDetailsComponent(final VideoPlayerSource source);
    }

}

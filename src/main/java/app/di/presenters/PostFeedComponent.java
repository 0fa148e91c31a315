/*
 * Injects a post feed fragment's dependencies; the nested provider and builder each produce a
 * component from post feed input data.
 */
package app.di.presenters;

import ru.brilaro.android.feature.post_list.PostFeedFragment;
import ru.brilaro.android.feature.post_list.PostFeedInputData;

public interface PostFeedComponent {
    void inject(PostFeedFragment fragment);

    interface ComponentProvider {
        PostFeedComponent providePostFeedComponent(PostFeedInputData data);
    }

    interface PostFeedComponentBuilder {
        PostFeedComponent create(PostFeedInputData data);
    }
}

/*
 * Component contract for the user posts flow. A Factory or ComponentProvider builds it from the
 * fragment and its UserPostsFlowArgs, and then inject receives that fragment.
 */
package app.userpostsflow.di;

import ru.brilaro.android.feature.flow_user_posts.UserPostsFlowArgs;
import ru.brilaro.android.feature.flow_user_posts.UserPostsFlowFragment;

public interface UserPostsFlowComponent {
	void inject(UserPostsFlowFragment fragment);

	/**
	 * Both creation paths need the fragment together with its UserPostsFlowArgs.
	 */
	interface ComponentProvider {
		UserPostsFlowComponent provideUserPostsFlowComponent(UserPostsFlowFragment fragment, UserPostsFlowArgs args);
	}

	interface Factory {
		UserPostsFlowComponent create(UserPostsFlowFragment fragment, UserPostsFlowArgs args);
	}
}

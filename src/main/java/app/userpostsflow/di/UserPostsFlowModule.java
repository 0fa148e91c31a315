/*
 * Builds the user posts flow's reducer and mapper; each call returns a new instance, and the
 * module keeps no state.
 */
package app.userpostsflow.di;

import ru.brilaro.android.feature.flow_user_posts.presentation.UserPostsFlowMapper;
import ru.brilaro.android.feature.flow_user_posts.presentation.UserPostsFlowReducer;

public final class UserPostsFlowModule {

	public UserPostsFlowReducer provideReducer() {
		return new UserPostsFlowReducer();
	}

	public UserPostsFlowMapper provideMapper() {
		return new UserPostsFlowMapper();
	}
}

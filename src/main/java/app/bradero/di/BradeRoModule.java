package app.bradero.di;

import ru.brilaro.android.feature.flow_user_posts.presentation.BradeRoMapper;
import ru.brilaro.android.feature.flow_user_posts.presentation.BradeRoReducer;

/**
 * Each call creates a new object, and nothing is cached in the module.
 */
public final class BradeRoModule {

	public BradeRoReducer provideStatePresenter() {
		return new BradeRoReducer();
	}

	public BradeRoMapper providePresenter() {
		return new BradeRoMapper();
	}
}

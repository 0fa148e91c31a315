package app.bradero.di;

import ru.brilaro.android.feature.flow_user_posts.BradeRoArgs;
import ru.brilaro.android.feature.flow_user_posts.BradeRoFragment;

public interface BradeRoComponent {
	void inject(BradeRoFragment fragment);

	/**
	 * Both creation paths need the fragment together with its BradeRoArgs.
	 */
	interface ComponentProvider {
		BradeRoComponent provideBradeRoComponent(BradeRoFragment fragment, BradeRoArgs args);
	}

	interface Factory {
		BradeRoComponent create(BradeRoFragment fragment, BradeRoArgs args);
	}
}

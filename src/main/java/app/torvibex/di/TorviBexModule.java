package app.torvibex.di;

import ru.brilaro.android.feature.flow_communities.presentation.TorviBexMapper;
import ru.brilaro.android.feature.flow_communities.presentation.TorviBexReducer;

/**
 * Each call creates a new object, and nothing is cached in the module.
 */
public final class TorviBexModule {

	public TorviBexReducer provideStatePresenter() {
		return new TorviBexReducer();
	}

	public TorviBexMapper providePresenter() {
		return new TorviBexMapper();
	}
}

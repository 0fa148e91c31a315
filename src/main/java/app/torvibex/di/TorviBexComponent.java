package app.torvibex.di;

import di.CommunityListComponent;
import ru.brilaro.android.feature.communities_filter.di.CommunitiesFilterComponent;
import searchlist.SearchListComponent;
import ru.brilaro.android.feature.flow_communities.TorviBexFragment;

/**
 * Injects the flow fragment and exposes the builders for the navigator, search list and list
 * components.
 */
public interface TorviBexComponent {
	void inject(TorviBexFragment fragment);

	/**
	 * Both the factory and the builder need the fragment to create the component.
	 */
	interface ComponentProvider {
		TorviBexComponent provideTorviBexComponent(TorviBexFragment fragment);
	}

	interface Factory {
		TorviBexComponent create(TorviBexFragment fragment);
	}

	CommunityListComponent.Builder getNavigatorBuilder();

	SearchListComponent.Builder getStatePresenterBuilder();

	CommunitiesFilterComponent.Builder getListBuilder();
}

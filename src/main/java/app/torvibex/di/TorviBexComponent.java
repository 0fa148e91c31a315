package app.torvibex.di;

import app.communitieslist.ListComponent;
import app.communitiesnavigator.NavigatorComponent;
import app.searchlist.SearchListComponent;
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
	interface TorviBexComponentFactory {
		TorviBexComponent provideTorviBexComponent(TorviBexFragment fragment);
	}

	interface TorviBexComponentBuilder {
		TorviBexComponent build(TorviBexFragment fragment);
	}

	NavigatorComponent.Builder getNavigatorBuilder();

	SearchListComponent.Builder getStatePresenterBuilder();

	ListComponent.Builder getListBuilder();
}

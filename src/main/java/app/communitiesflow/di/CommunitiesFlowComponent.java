package app.communitiesflow.di;

import di.CommunityListComponent;
import ru.brilaro.android.feature.communities_filter.di.CommunitiesFilterComponent;
import searchlist.SearchListComponent;
import ru.brilaro.android.feature.flow_communities.CommunitiesFlowFragment;

/**
 * Injects the flow fragment and exposes the builders for the navigator, search list and list
 * components.
 */
public interface CommunitiesFlowComponent {
	void inject(CommunitiesFlowFragment fragment);

	/**
	 * Both the factory and the builder need the fragment to create the component.
	 */
	interface ComponentProvider {
		CommunitiesFlowComponent provideCommunitiesFlowComponent(CommunitiesFlowFragment fragment);
	}

	interface Factory {
		CommunitiesFlowComponent create(CommunitiesFlowFragment fragment);
	}

	CommunityListComponent.Builder getNavigatorBuilder();

	SearchListComponent.Builder getStatePresenterBuilder();

	CommunitiesFilterComponent.Builder getListBuilder();
}

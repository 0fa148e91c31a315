package app.communitiesflow.di;

import di.CommunityListComponent;
import ru.brilaro.android.feature.communities_filter.di.CommunitiesFilterComponent;
import searchlist.SearchListComponent;
import ru.brilaro.android.feature.flow_communities.CommunitiesFlowFragment;

/**
 * Injects the flow fragment and exposes the builders for the community list, search list and
 * communities filter components.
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

	CommunityListComponent.Builder getCommunityListBuilder();

	SearchListComponent.Builder getSearchListBuilder();

	CommunitiesFilterComponent.Builder getCommunitiesFilterBuilder();
}

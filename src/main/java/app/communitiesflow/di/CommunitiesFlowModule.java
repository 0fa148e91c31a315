/*
 * Builds the communities flow's reducer and mapper; each call returns a new instance, and the
 * module keeps no state between calls.
 */
package app.communitiesflow.di;

import ru.brilaro.android.feature.flow_communities.presentation.CommunitiesFlowMapper;
import ru.brilaro.android.feature.flow_communities.presentation.CommunitiesFlowReducer;

public final class CommunitiesFlowModule {

	public CommunitiesFlowReducer provideReducer() {
		return new CommunitiesFlowReducer();
	}

	public CommunitiesFlowMapper provideMapper() {
		return new CommunitiesFlowMapper();
	}
}

/*
 * Declares a component that injects a MainFlowFragment and hands out builders for post-feed,
 * search-list and filter child components; a provider and a builder interface each create it from
 * the fragment.
 */
package app.mainflow.di;

import app.di.filter.FilterComponent;
import app.di.presenters.PostFeedComponent;
import ru.brilaro.android.feature.flow_main.MainFlowFragment;
import searchlist.SearchListComponent;

public interface MainFlowComponent {

    void inject(MainFlowFragment fragment);

    PostFeedComponent.PostFeedComponentBuilder profileComponentBuilder();

    /**
     * Despite its name, this returns the search-list factory.
     */
    SearchListComponent.Factory loginComponentBuilder();

    FilterComponent.Factory settingsComponentBuilder();

    interface ComponentProvider {
        MainFlowComponent provideMainFlowComponent(MainFlowFragment fragment);
    }

    interface MainFlowComponentBuilder {
        MainFlowComponent create(MainFlowFragment fragment);
    }
}

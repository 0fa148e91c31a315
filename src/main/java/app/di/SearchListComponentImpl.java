/*
 * Supplies the search list fragment with a router from the opening flow. It also supplies a view
 * model factory built from community, tags and user providers plus the screen's arguments.
 */
package app.di;

import static app.di.FlowComponent.get;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import ru.brilaro.android.feature.search_list.SearchListArgs;
import ru.brilaro.android.feature.search_list.SearchListFragment;
import ru.brilaro.android.feature.search_list.SearchListInjector;
import ru.brilaro.android.feature.search_list.presentation.SearchListModelMapper;
import ru.brilaro.android.feature.search_list.presentation.SearchListReducer;
import ru.brilaro.android.feature.search_list.presentation.SearchListViewModelFactory;
import ru.brilaro.android.feature.search_list.presentation.SearchListViewModelProvider;
import searchlist.SearchListComponent;

/**
 * The search list opened by a flow; its router is the one the flow binds for its feed screens.
 */
final class SearchListComponentImpl implements SearchListComponent {
  private final Provider routerProvider;
  private final Provider viewModelFactoryProvider;

  /**
   * The caller chooses which router the list uses. The profile flow passes the router built by
   * provideProfileTabsRouter.
   */
  SearchListComponentImpl(FlowComponent.AppComponentImpl app, Provider routerProvider, SearchListArgs args) {
    this.routerProvider = routerProvider;
    // args is wrapped in an InstanceFactory, so each search list component serves one set of
    // arguments. The reducer and mapper come from constructor references.
    viewModelFactoryProvider = SearchListViewModelFactory.createFactory(SearchListViewModelProvider.create(
        app.communityServiceProvider, app.tagsInteractorProvider, app.userInteractorProvider,
        InstanceFactory.create(args), SearchListReducer::new, SearchListModelMapper::new, app.workersProvider));
  }

  @Override
  public void inject(SearchListFragment target) {
    SearchListInjector.injectRouter(target, get(routerProvider));
    SearchListInjector.injectViewModelFactory(target, get(viewModelFactoryProvider));
  }
}

/*
 * Supplies the user menu flow fragment with a router and a view model factory; unlike the other
 * flows, no navigator or navigator holder is built. The app graph is kept only as a constructor
 * local, since nothing after construction needs it.
 */
package app.di;

import static app.di.FlowComponent.get;

import flow.usermenurouter.UserMenuFlowRouterAdapter;
import javax.inject.Provider;
import ru.brilaro.android.feature.flow_user_menu.UserMenuFlowFragment;
import ru.brilaro.android.feature.flow_user_menu.UserMenuFlowInjector;
import ru.brilaro.android.feature.flow_user_menu.di.UserMenuFlowComponent;
import ru.brilaro.android.feature.flow_user_menu.presentation.UserMenuFlowPresentationMapper;
import ru.brilaro.android.feature.flow_user_menu.presentation.UserMenuFlowReducer;
import ru.brilaro.android.feature.flow_user_menu.presentation.UserMenuFlowViewModelFactoryImpl;
import ru.brilaro.android.feature.flow_user_menu.presentation.UserMenuFlowViewModelProvider;

/** The user menu; it has no screens of its own and routes through MainRouter. */
final class UserMenuFlowComponentImpl implements UserMenuFlowComponent {
  private final Provider routerProvider;
  private final Provider viewModelFactoryProvider;

  UserMenuFlowComponentImpl(MainComponentImpl main, UserMenuFlowFragment fragment) {
    FlowComponent.AppComponentImpl app = main.app;
    // Each invocation wraps the main router in a new UserMenuFlowRouterAdapter, looked up only
    // when the lambda runs.
    routerProvider = () -> new UserMenuFlowRouterAdapter(get(main.mainRouterProvider));
    // The view model depends on both the user and auth interactors plus workers.
    viewModelFactoryProvider = UserMenuFlowViewModelFactoryImpl.createFactoryProvider(UserMenuFlowViewModelProvider.create(
        app.userInteractorProvider, app.authInteractorProvider, UserMenuFlowReducer::new,
        UserMenuFlowPresentationMapper::new, app.workersProvider));
  }

  @Override
  public void inject(UserMenuFlowFragment fragment) {
    UserMenuFlowInjector.setRouter(fragment, get(routerProvider));
    UserMenuFlowInjector.setViewModelFactory(fragment, get(viewModelFactoryProvider));
  }
}

/*
 * Builds the providers for the flow that shows a given user's posts, created per flow fragment
 * together with its UserPostsFlowArgs. Two modules split the work: UserPostsModule feeds the
 * navigator holder, navigator and router, and UserPostsFlowModule feeds the reducer and mapper.
 * All providers are made through static create factories at construction, and inject only reads
 * them.
 */
package app.di;

import static app.di.FlowComponent.get;

import app.userpostsflow.di.UserPostsFlowComponent;
import app.userpostsflow.di.UserPostsFlowModule;
import app.userpostsflow.di.UserPostsNavigatorHolderProvider;
import app.userpostsflow.di.UserPostsNavigatorProvider;
import app.userpostsflow.di.UserPostsModule;
import app.userpostsflow.di.UserPostsFlowMapperProvider;
import app.userpostsflow.di.UserPostsRouterProvider;
import app.userpostsflow.di.UserPostsFlowReducerProvider;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import ru.brilaro.android.feature.flow_user_posts.UserPostsFlowArgs;
import ru.brilaro.android.feature.flow_user_posts.UserPostsFlowFragment;
import ru.brilaro.android.feature.flow_user_posts.UserPostsFlowInjector;
import ru.brilaro.android.feature.flow_user_posts.presentation.UserPostsFlowViewModelFactoryImpl;
import ru.brilaro.android.feature.flow_user_posts.presentation.UserPostsFlowViewModelProvider;

/** The flow with one user's posts. */
final class UserPostsFlowComponentImpl implements UserPostsFlowComponent {
  private final Provider navigatorHolderProvider;
  private final Provider navigatorProvider;
  private final Provider routerProvider;
  private final Provider viewModelFactoryProvider;

  UserPostsFlowComponentImpl(MainComponentImpl main, UserPostsFlowFragment fragment, UserPostsFlowArgs args) {
    // Both modules are constructor locals; only the providers created from them are stored.
    UserPostsModule module = new UserPostsModule();
    UserPostsFlowModule presentation = new UserPostsFlowModule();
    navigatorHolderProvider = UserPostsNavigatorHolderProvider.create(module);
    // InstanceFactory wraps the fragment so it can be passed as a provider alongside the main
    // component's activity provider.
    navigatorProvider = UserPostsNavigatorProvider.create(module, main.activityProvider, InstanceFactory.create(fragment));
    routerProvider = UserPostsRouterProvider.create(module, main.mainRouterProvider);
    // The args reach the view model through InstanceFactory; posts come from the app's post
    // interactor, read straight from main.app since no app field is kept.
    viewModelFactoryProvider = UserPostsFlowViewModelFactoryImpl.createFactoryProvider(UserPostsFlowViewModelProvider.create(
        main.app.postInteractorProvider, InstanceFactory.create(args), UserPostsFlowReducerProvider.create(presentation),
        UserPostsFlowMapperProvider.create(presentation), main.app.workersProvider));
  }

  @Override
  public void inject(UserPostsFlowFragment fragment) {
    UserPostsFlowInjector.setNavigator(fragment, get(navigatorProvider));
    UserPostsFlowInjector.setNavigatorHolder(fragment, get(navigatorHolderProvider));
    UserPostsFlowInjector.setRouter(fragment, get(routerProvider));
    UserPostsFlowInjector.setViewModelFactory(fragment, get(viewModelFactoryProvider));
  }
}

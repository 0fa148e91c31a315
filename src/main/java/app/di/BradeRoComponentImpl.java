package app.di;

import static app.di.FlowComponent.get;

import app.bradero.di.BradeRoComponent;
import app.bradero.di.BradeRoModule;
import app.bradero.di.UserPostsConfigProvider;
import app.bradero.di.UserPostsListProvider;
import app.bradero.di.UserPostsModule;
import app.bradero.di.UserPostsPresenterProvider;
import app.bradero.di.UserPostsRouterProvider;
import app.bradero.di.UserPostsStateProvider;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import ru.brilaro.android.feature.flow_user_posts.BradeRoArgs;
import ru.brilaro.android.feature.flow_user_posts.BradeRoFragment;
import ru.brilaro.android.feature.flow_user_posts.BradeRoInjector;
import ru.brilaro.android.feature.flow_user_posts.presentation.BradeRoViewModelFactoryImpl;
import ru.brilaro.android.feature.flow_user_posts.presentation.BradeRoViewModelProvider;

/** The flow with one user's posts. */
final class BradeRoComponentImpl implements BradeRoComponent {
  private final Provider navigatorHolderProvider;
  private final Provider navigatorProvider;
  private final Provider routerProvider;
  private final Provider viewModelFactoryProvider;

  BradeRoComponentImpl(MainComponentImpl main, BradeRoFragment fragment, BradeRoArgs args) {
    UserPostsModule module = new UserPostsModule();
    BradeRoModule presentation = new BradeRoModule();
    navigatorHolderProvider = UserPostsConfigProvider.create(module);
    navigatorProvider = UserPostsListProvider.create(module, main.activityProvider, InstanceFactory.create(fragment));
    routerProvider = UserPostsRouterProvider.create(module, main.mainRouterProvider);
    viewModelFactoryProvider = BradeRoViewModelFactoryImpl.createFactoryProvider(BradeRoViewModelProvider.create(
        main.app.postInteractorProvider, InstanceFactory.create(args), UserPostsStateProvider.create(presentation),
        UserPostsPresenterProvider.create(presentation), main.app.workersProvider));
  }

  @Override
  public void inject(BradeRoFragment fragment) {
    BradeRoInjector.setNavigator(fragment, get(navigatorProvider));
    BradeRoInjector.setNavigatorHolder(fragment, get(navigatorHolderProvider));
    BradeRoInjector.setRouter(fragment, get(routerProvider));
    BradeRoInjector.setViewModelFactory(fragment, get(viewModelFactoryProvider));
  }
}

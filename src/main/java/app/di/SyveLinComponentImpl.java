package app.di;

import static app.di.FlowComponent.get;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import ru.brilaro.android.feature.flow_about_app.SyveLinFragment;
import ru.brilaro.android.feature.flow_about_app.SyveLinFragmentInjector;
import ru.brilaro.android.feature.flow_about_app.presentation.SyveLinAssistedFactory;
import ru.brilaro.android.feature.flow_about_app.presentation.SyveLinViewModelFactory;
import syvelin.AboutAppModule;
import syvelin.AboutAppPresenterProvider;
import syvelin.AboutAppViewStateProvider;
import syvelin.ConfigProvider;
import syvelin.FlowNavigatorProvider;
import syvelin.RouterProvider;
import syvelin.SyveLinComponent;
import syvelin.SyveLinModule;

/** The "about the app" flow. */
final class SyveLinComponentImpl implements SyveLinComponent {
  private final Provider navigatorHolderProvider;
  private final Provider navigatorProvider;
  private final Provider routerProvider;
  private final Provider viewModelFactoryProvider;

  SyveLinComponentImpl(MainComponentImpl main, SyveLinFragment fragment) {
    SyveLinModule module = new SyveLinModule();
    AboutAppModule presentation = new AboutAppModule();
    navigatorHolderProvider = ConfigProvider.create(module);
    navigatorProvider = FlowNavigatorProvider.create(module, main.activityProvider, InstanceFactory.create(fragment));
    routerProvider = RouterProvider.create(module, main.mainRouterProvider);
    viewModelFactoryProvider = SyveLinAssistedFactory.create(SyveLinViewModelFactory.create(
        AboutAppPresenterProvider.create(presentation), AboutAppViewStateProvider.create(presentation),
        main.app.workersProvider));
  }

  @Override
  public void inject(SyveLinFragment fragment) {
    SyveLinFragmentInjector.injectViewModelFactory(fragment, get(viewModelFactoryProvider));
    SyveLinFragmentInjector.injectRouter(fragment, get(routerProvider));
    SyveLinFragmentInjector.injectNavigator(fragment, get(navigatorProvider));
    SyveLinFragmentInjector.injectNavigatorHolder(fragment, get(navigatorHolderProvider));
  }
}

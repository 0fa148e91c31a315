/*
 * Wires the about-app flow for one AboutAppFragment. The constructor builds the navigation and
 * presentation modules once and turns them into providers. inject() then reads each provider and
 * sets its value on the fragment.
 */
package app.di;

import static app.di.FlowComponent.get;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import ru.brilaro.android.feature.flow_about_app.AboutAppFragment;
import ru.brilaro.android.feature.flow_about_app.AboutAppFragmentInjector;
import ru.brilaro.android.feature.flow_about_app.presentation.AboutAppAssistedFactory;
import ru.brilaro.android.feature.flow_about_app.presentation.AboutAppViewModelFactory;
import aboutapp.AboutAppModule;
import aboutapp.AboutAppReducerProvider;
import aboutapp.AboutAppMapperProvider;
import aboutapp.AboutAppNavigatorHolderProvider;
import aboutapp.AboutAppNavigatorProvider;
import aboutapp.AboutAppRouterProvider;
import aboutapp.AboutAppComponent;
import aboutapp.AboutAppNavigationModule;

/** The "about the app" flow. */
final class AboutAppComponentImpl implements AboutAppComponent {
  private final Provider navigatorHolderProvider;
  private final Provider navigatorProvider;
  private final Provider routerProvider;
  private final Provider viewModelFactoryProvider;

  AboutAppComponentImpl(MainComponentImpl main, AboutAppFragment fragment) {
    // This one navigation module backs the holder, navigator and router providers. As a result,
    // the fragment's NavigatorHolder and its CommonView's flow router come from the same Cicerone.
    AboutAppNavigationModule module = new AboutAppNavigationModule();
    // Plain module; each read of the reducer or mapper provider asks it for a new object.
    AboutAppModule presentation = new AboutAppModule();
    navigatorHolderProvider = AboutAppNavigatorHolderProvider.create(module);
    // The fragment is wrapped in an InstanceFactory, so the navigator always uses the fragment
    // passed to this constructor.
    navigatorProvider = AboutAppNavigatorProvider.create(module, main.activityProvider, InstanceFactory.create(fragment));
    routerProvider = AboutAppRouterProvider.create(module, main.mainRouterProvider);
    // The view model factory gets the reducer and mapper providers of the presentation module,
    // plus the app's workers provider.
    viewModelFactoryProvider = AboutAppAssistedFactory.create(AboutAppViewModelFactory.create(
        AboutAppReducerProvider.create(presentation), AboutAppMapperProvider.create(presentation),
        main.app.workersProvider));
  }

  @Override
  public void inject(AboutAppFragment fragment) {
    AboutAppFragmentInjector.injectViewModelFactory(fragment, get(viewModelFactoryProvider));
    AboutAppFragmentInjector.injectRouter(fragment, get(routerProvider));
    AboutAppFragmentInjector.injectNavigator(fragment, get(navigatorProvider));
    AboutAppFragmentInjector.injectNavigatorHolder(fragment, get(navigatorHolderProvider));
  }
}

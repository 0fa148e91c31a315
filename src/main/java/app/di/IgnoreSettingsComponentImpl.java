/*
 * Wires the ignore-settings screen: a router built over a parent router provider from the caller,
 * and a view-model factory fed by the app's ignore and tags interactors, the screen's input data
 * and the shared workers. inject reads each provider once per call and sets the results on the
 * fragment.
 */
package app.di;

import static app.di.FlowComponent.get;

import app.di.ignoresettings.IgnoreSettingsComponent;
import app.di.ignoresettings.IgnoreSettingsModule;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import ru.brilaro.android.feature.ignore_settings.IgnoreSettingsFragment;
import ru.brilaro.android.feature.ignore_settings.IgnoreSettingsInjector;
import ru.brilaro.android.feature.ignore_settings.IgnoreSettingsInputData;
import ru.brilaro.android.feature.ignore_settings.presentation.IgnoreSettingsStateMapper;
import ru.brilaro.android.feature.ignore_settings.presentation.IgnoreSettingsViewModelFactoryImpl;
import ru.brilaro.android.feature.ignore_settings.presentation.IgnoreSettingsViewModelProvider;

/** Ignore settings, opened from the ignore flow or a profile; the flow hands in its ProfileMenuRouter. */
final class IgnoreSettingsComponentImpl implements IgnoreSettingsComponent {
  private final Provider routerProvider;
  private final Provider viewModelFactoryProvider;

  IgnoreSettingsComponentImpl(FlowComponent.AppComponentImpl app, Provider profileMenuRouterProvider,
      IgnoreSettingsInputData inputData) {
    IgnoreSettingsModule module = new IgnoreSettingsModule();
    // Uncached lambda: every get calls the module again, so each inject builds a new router over
    // whatever the parent provider returns at that moment.
    routerProvider = () -> module.createSearchResultRouter(get(profileMenuRouterProvider));
    // InstanceFactory lets the input data travel as a Provider next to the app-wide interactors;
    // the presenter method reference and mapper constructor reference also act as providers,
    // creating a new object on each get.
    viewModelFactoryProvider = IgnoreSettingsViewModelFactoryImpl.createFactoryProvider(IgnoreSettingsViewModelProvider.create(
        app.ignoreInteractorProvider, InstanceFactory.create(inputData), app.tagsInteractorProvider,
        module::createIgnoreSettingsPresenter, IgnoreSettingsStateMapper::new, app.workersProvider));
  }

  @Override
  public void inject(IgnoreSettingsFragment target) {
    IgnoreSettingsInjector.setRouter(target, get(routerProvider));
    IgnoreSettingsInjector.setViewModelFactory(target, get(viewModelFactoryProvider));
  }
}

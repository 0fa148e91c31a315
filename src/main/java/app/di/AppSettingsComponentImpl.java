/*
 * Wires the application-settings fragment: the host supplies a router provider, and the
 * constructor builds one view-model factory that inject hands to the fragment.
 */
package app.di;

import static app.di.FlowComponent.get;

import javax.inject.Provider;
import ru.brilaro.android.feature.settings_application.AppSettingsFragment;
import ru.brilaro.android.feature.settings_application.di.AppSettingsComponent;
import ru.brilaro.android.feature.settings_application.presentation.AppSettingsReducer;
import ru.brilaro.android.feature.settings_application.presentation.AppSettingsStateMapper;
import ru.brilaro.android.feature.settings_application.presentation.AppSettingsViewModel;
import settings.SettingsService;

/** Application settings; the hosting flow hands in its FlowRouter. */
final class AppSettingsComponentImpl implements AppSettingsComponent {
  private final Provider routerProvider;
  private final AppSettingsViewModel.Factory viewModelFactory;

  AppSettingsComponentImpl(FlowComponent.AppComponentImpl app, Provider routerProvider) {
    this.routerProvider = routerProvider;
    // The lambda resolves nothing up front. Each call looks up the settings repository and the
    // workers, wraps the repository in a new SettingsService, and builds the view model with a new
    // reducer and mapper around the state handle the fragment passes in.
    viewModelFactory = stateHandle -> new AppSettingsViewModel(new SettingsService(get(app.settingsRepositoryProvider)),
        new AppSettingsReducer(), new AppSettingsStateMapper(), get(app.workersProvider), stateHandle);
  }

  @Override
  public void inject(AppSettingsFragment target) {
    // The router is taken from the host's provider on each inject, while the factory is the one
    // instance made in the constructor.
    target.setRouter(get(routerProvider));
    target.setViewModelFactory(viewModelFactory);
  }
}

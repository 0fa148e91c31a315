/*
 * Wires the password change fragment with a router from its host and a view-model factory made
 * once in the constructor.
 */
package app.di;

import static app.di.FlowComponent.get;

import di.ChangePasswordComponent;
import javax.inject.Provider;
import ru.brilaro.android.feature.change_password.ChangePasswordFragment;
import ru.brilaro.android.feature.change_password.presentation.ChangePasswordReducer;
import ru.brilaro.android.feature.change_password.presentation.ChangePasswordStateMapper;
import ru.brilaro.android.feature.change_password.presentation.ChangePasswordViewModel;
import settings.SettingsService;

/** Changing the password; the hosting flow hands in a navigation.ChangePasswordRouter. */
final class ChangePasswordComponentImpl implements ChangePasswordComponent {
  private final Provider routerProvider;
  private final ChangePasswordViewModel.Factory viewModelFactory;

  ChangePasswordComponentImpl(FlowComponent.AppComponentImpl app, Provider routerProvider) {
    this.routerProvider = routerProvider;
    // The lambda defers all lookups to call time. There it resolves the settings repository and
    // the workers and builds a new SettingsService, reducer and mapper for each view model, using
    // the state handle the fragment supplies.
    viewModelFactory = stateHandle -> new ChangePasswordViewModel(new SettingsService(get(app.settingsRepositoryProvider)),
        new ChangePasswordReducer(), new ChangePasswordStateMapper(), get(app.workersProvider), stateHandle);
  }

  @Override
  public void inject(ChangePasswordFragment target) {
    // Injects a router resolved from the host provider at this moment, and the same factory
    // instance on every inject call.
    target.setRouter(get(routerProvider));
    target.setViewModelFactory(viewModelFactory);
  }
}

/*
 * Wires the e-mail change fragment: the host supplies the router provider, and the constructor
 * builds a view-model factory that inject passes on.
 */
package app.di;

import static app.di.FlowComponent.get;

import di.ChangeEmailComponent;
import javax.inject.Provider;
import ru.brilaro.android.feature.change_email.ChangeEmailFragment;
import ru.brilaro.android.feature.change_email.presentation.ChangeEmailReducer;
import ru.brilaro.android.feature.change_email.presentation.ChangeEmailStateMapper;
import ru.brilaro.android.feature.change_email.presentation.ChangeEmailViewModel;
import settings.SettingsService;

/** Changing the e-mail; the hosting flow hands in a router.ChangeEmailRouter. */
final class ChangeEmailComponentImpl implements ChangeEmailComponent {
  private final Provider routerProvider;
  private final ChangeEmailViewModel.Factory viewModelFactory;

  ChangeEmailComponentImpl(FlowComponent.AppComponentImpl app, Provider routerProvider) {
    this.routerProvider = routerProvider;
    // Each call builds a new view model around a new SettingsService over the current settings
    // repository, a new reducer and mapper, the application workers and the given state handle.
    viewModelFactory = stateHandle -> new ChangeEmailViewModel(new SettingsService(get(app.settingsRepositoryProvider)),
        new ChangeEmailReducer(), new ChangeEmailStateMapper(), get(app.workersProvider), stateHandle);
  }

  @Override
  public void inject(ChangeEmailFragment target) {
    // The router is resolved from the host's provider on every inject; the factory stays the same
    // instance.
    target.setRouter(get(routerProvider));
    target.setViewModelFactory(viewModelFactory);
  }
}

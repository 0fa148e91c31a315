/*
 * Wires the about-me editing fragment with a router from its host and one view-model factory that
 * builds the view model on demand.
 */
package app.di;

import static app.di.FlowComponent.get;

import di.ChangeAboutUserComponent;
import javax.inject.Provider;
import ru.brilaro.android.feature.change_about_user.ChangeAboutUserFragment;
import ru.brilaro.android.feature.change_about_user.presentation.ChangeAboutUserReducer;
import ru.brilaro.android.feature.change_about_user.presentation.ChangeAboutUserStateMapper;
import ru.brilaro.android.feature.change_about_user.presentation.ChangeAboutUserViewModel;
import settings.SettingsService;

/** Editing the about-me text; the hosting flow hands in a router.ChangeAboutUserRouter. */
final class ChangeAboutUserComponentImpl implements ChangeAboutUserComponent {
  private final Provider routerProvider;
  private final ChangeAboutUserViewModel.Factory viewModelFactory;

  ChangeAboutUserComponentImpl(FlowComponent.AppComponentImpl app, Provider routerProvider) {
    this.routerProvider = routerProvider;
    // Nothing is resolved at construction. On each call the lambda looks up the settings
    // repository and the workers, puts a new SettingsService over the repository, and adds a new
    // reducer, a new mapper and the fragment's state handle.
    viewModelFactory = stateHandle -> new ChangeAboutUserViewModel(new SettingsService(get(app.settingsRepositoryProvider)),
        new ChangeAboutUserReducer(), new ChangeAboutUserStateMapper(), get(app.workersProvider), stateHandle);
  }

  @Override
  public void inject(ChangeAboutUserFragment target) {
    // The router is fetched from the host provider at inject time; the factory is the single
    // instance built in the constructor.
    target.setRouter(get(routerProvider));
    target.setViewModelFactory(viewModelFactory);
  }
}

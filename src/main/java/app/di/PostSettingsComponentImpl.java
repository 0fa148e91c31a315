/*
 * Supplies the post settings fragment with a router from its hosting flow and a view model
 * factory.
 */
package app.di;

import static app.di.FlowComponent.get;

import javax.inject.Provider;
import ru.brilaro.android.feature.settings_post.PostSettingsFragment;
import ru.brilaro.android.feature.settings_post.di.PostSettingsComponent;
import ru.brilaro.android.feature.settings_post.presentation.PostSettingsReducer;
import ru.brilaro.android.feature.settings_post.presentation.PostSettingsStateMapper;
import ru.brilaro.android.feature.settings_post.presentation.PostSettingsViewModel;
import settings.SettingsService;

/** Post settings; the hosting flow hands in its FlowRouter. */
final class PostSettingsComponentImpl implements PostSettingsComponent {
  private final Provider routerProvider;
  /**
   * Called with a state handle for each view model. Every call builds a new SettingsService over
   * the settings repository, a new reducer and a new mapper, and resolves the repository and
   * workers at that moment.
   */
  private final PostSettingsViewModel.Factory viewModelFactory;

  PostSettingsComponentImpl(FlowComponent.AppComponentImpl app, Provider routerProvider) {
    this.routerProvider = routerProvider;
    viewModelFactory = stateHandle -> new PostSettingsViewModel(new SettingsService(get(app.settingsRepositoryProvider)),
        new PostSettingsReducer(), new PostSettingsStateMapper(), get(app.workersProvider), stateHandle);
  }

  @Override
  public void inject(PostSettingsFragment target) {
    // The router is resolved at each inject, while the same factory object is handed to every
    // fragment this component injects.
    target.setRouter(get(routerProvider));
    target.setViewModelFactory(viewModelFactory);
  }
}

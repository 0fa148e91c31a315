/*
 * Wires the comment-settings fragment: the constructor keeps the host's router provider and
 * prepares one view-model factory for inject to pass on.
 */
package app.di;

import static app.di.FlowComponent.get;

import di.CommentsSettingsComponent;
import javax.inject.Provider;
import ru.brilaro.android.feature.settings_comments.CommentsSettingsFragment;
import ru.brilaro.android.feature.settings_comments.presentation.CommentsSettingsReducer;
import ru.brilaro.android.feature.settings_comments.presentation.CommentsSettingsStateMapper;
import ru.brilaro.android.feature.settings_comments.presentation.CommentsSettingsViewModel;
import settings.SettingsService;

/** Comment settings; the hosting flow hands in its FlowRouter. */
final class CommentsSettingsComponentImpl implements CommentsSettingsComponent {
  private final Provider routerProvider;
  private final CommentsSettingsViewModel.ViewModelFactory viewModelFactory;

  CommentsSettingsComponentImpl(FlowComponent.AppComponentImpl app, Provider routerProvider) {
    this.routerProvider = routerProvider;
    // Each call resolves the settings repository and the workers at that moment, then builds the
    // view model with a new SettingsService, reducer and mapper and the fragment's state handle.
    viewModelFactory = stateHandle -> new CommentsSettingsViewModel(new SettingsService(get(app.settingsRepositoryProvider)),
        new CommentsSettingsReducer(), new CommentsSettingsStateMapper(), get(app.workersProvider), stateHandle);
  }

  @Override
  public void inject(CommentsSettingsFragment target) {
    // The router is taken from the host provider on each inject; the factory is the constructor's
    // single instance.
    target.setRouter(get(routerProvider));
    target.setViewModelFactory(viewModelFactory);
  }
}

/*
 * Wires the phone change fragment: the host's router provider is kept, and the constructor builds
 * one view-model factory that inject hands over.
 */
package app.di;

import static app.di.FlowComponent.get;

import javax.inject.Provider;
import ru.brilaro.android.feature.change_phone.ChangePhoneFragment;
import ru.brilaro.android.feature.change_phone.di.ChangePhoneComponent;
import ru.brilaro.android.feature.change_phone.presentation.ChangePhoneReducer;
import ru.brilaro.android.feature.change_phone.presentation.ChangePhoneStateMapper;
import ru.brilaro.android.feature.change_phone.presentation.ChangePhoneViewModel;
import settings.SettingsService;

/** Changing the phone (number, then SMS code); the hosting flow hands in a navigation.ChangePhoneRouter. */
final class ChangePhoneComponentImpl implements ChangePhoneComponent {
  private final Provider routerProvider;
  /**
   * Here the factory type is ChangePhoneViewModelFactory, nested in the view model, not the plain
   * Factory used by the other settings screens.
   */
  private final ChangePhoneViewModel.ChangePhoneViewModelFactory viewModelFactory;

  ChangePhoneComponentImpl(FlowComponent.AppComponentImpl app, Provider routerProvider) {
    this.routerProvider = routerProvider;
    // Each call resolves the settings repository and the workers at that moment, and builds the
    // view model from a new SettingsService, a new reducer and mapper, and the given state handle.
    viewModelFactory = stateHandle -> new ChangePhoneViewModel(new SettingsService(get(app.settingsRepositoryProvider)),
        new ChangePhoneReducer(), new ChangePhoneStateMapper(), get(app.workersProvider), stateHandle);
  }

  @Override
  public void inject(ChangePhoneFragment target) {
    target.setRouter(get(routerProvider));
    target.setViewModelFactory(viewModelFactory);
  }
}

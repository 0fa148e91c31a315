package app.login.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.brilaro.android.feature.login.presentation.LoginPresentationMapper;

public final class LoginViewModelFactory implements Factory<LoginPresentationMapper> {
  private final LoginModule module;

  public LoginViewModelFactory(LoginModule module) {
    this.module = module;
  }

  public static LoginViewModelFactory create(LoginModule module) {
    return new LoginViewModelFactory(module);
  }

  /**
   * Backed by provideLoginController, whose result is typed here as LoginPresentationMapper.
   */
  public static LoginPresentationMapper providePresentation(LoginModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoginController());
  }

  @Override
  public LoginPresentationMapper get() {
    return providePresentation(module);
  }
}

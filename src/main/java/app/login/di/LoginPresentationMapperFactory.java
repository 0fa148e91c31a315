/*
 * Dagger factory for LoginPresentationMapper. get() and outside callers share the static
 * providePresentation, which asks LoginModule and null-checks the result.
 */
package app.login.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.brilaro.android.feature.login.presentation.LoginPresentationMapper;

public final class LoginPresentationMapperFactory implements Factory<LoginPresentationMapper> {
  private final LoginModule module;

  public LoginPresentationMapperFactory(LoginModule module) {
    this.module = module;
  }

  public static LoginPresentationMapperFactory create(LoginModule module) {
    return new LoginPresentationMapperFactory(module);
  }

  /**
   * Backed by provideLoginController, whose result is typed here as LoginPresentationMapper.
   */
  public static LoginPresentationMapper providePresentation(LoginModule instance) {
    // A null from provideLoginController throws NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginController());
  }

  @Override
  public LoginPresentationMapper get() {
    return providePresentation(module);
  }
}

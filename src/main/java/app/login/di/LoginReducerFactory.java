/*
 * Dagger factory for LoginReducer. get() delegates to the static providePresenter, which asks
 * LoginModule and null-checks the result.
 */
package app.login.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.brilaro.android.feature.login.presentation.LoginReducer;

public final class LoginReducerFactory implements Factory<LoginReducer> {
  private final LoginModule module;

  public LoginReducerFactory(LoginModule module) {
    this.module = module;
  }

  public static LoginReducerFactory create(LoginModule module) {
    return new LoginReducerFactory(module);
  }

  /**
   * Returns the module's provideLoginStateHolder result as a LoginReducer.
   */
  public static LoginReducer providePresenter(LoginModule instance) {
    // A null from provideLoginStateHolder throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginStateHolder());
  }

  @Override
  public LoginReducer get() {
    return providePresenter(module);
  }
}

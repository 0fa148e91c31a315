/*
 * Dagger factory for LoginRouterContract. Each get() pulls an AuthRouter from the provider and
 * passes it, with the held LoginModule, to provideAuthRepository, which calls the module's
 * provideLoginRouter. Nothing is cached, so the provider is asked again on every call.
 */
package app.login.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import flow.authrouter.AuthRouter;
import javax.inject.Provider;
import loginrouter.LoginRouterContract;

public final class LoginRouterContractFactory implements Factory<LoginRouterContract> {
  private final LoginModule module;

  /**
   * Read only inside get(); the constructor just stores it.
   */
  private final Provider<AuthRouter> dependenciesProvider;

  public LoginRouterContractFactory(LoginModule module, Provider<AuthRouter> dependenciesProvider) {
    this.module = module;
    this.dependenciesProvider = dependenciesProvider;
  }

  public static LoginRouterContractFactory create(LoginModule module,
      Provider<AuthRouter> dependenciesProvider) {
    return new LoginRouterContractFactory(module, dependenciesProvider);
  }

  /**
   * Despite its name, this builds a LoginRouterContract from an AuthRouter through
   * provideLoginRouter.
   */
  public static LoginRouterContract provideAuthRepository(LoginModule instance,
      AuthRouter dependencies) {
    // checkNotNullFromProvides throws if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginRouter(dependencies));
  }

  @Override
  public LoginRouterContract get() {
    return provideAuthRepository(module, dependenciesProvider.get());
  }
}

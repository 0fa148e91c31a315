/*
 * Supplies the UserRepository that UserDataModule assembles from a remote and a local user source.
 * On each get() the remote source provider is asked first and the local one second, and both go,
 * with the module, to the static userRepository. The factory holds only the module and the two
 * providers, so whether sources are shared between repositories depends on how those providers are
 * wired.
 */
package ru.brilaro.android.data.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.brilaro.android.data.user.source.UserLocalSource;
import ru.brilaro.android.data.user.source.UserRemoteSource;

public final class UserDataModule_UserRepositoryFactory implements Factory {
  private final UserDataModule module;

  private final Provider userRemoteSourceProvider;

  private final Provider userLocalSourceProvider;

  public UserDataModule_UserRepositoryFactory(UserDataModule module,
      Provider userRemoteSourceProvider,
      Provider userLocalSourceProvider) {
    this.module = module;
    this.userRemoteSourceProvider = userRemoteSourceProvider;
    this.userLocalSourceProvider = userLocalSourceProvider;
  }

  public static UserDataModule_UserRepositoryFactory create(UserDataModule module,
      Provider userRemoteSourceProvider,
      Provider userLocalSourceProvider) {
    return new UserDataModule_UserRepositoryFactory(module, userRemoteSourceProvider, userLocalSourceProvider);
  }

  /**
   * The remote source comes before the local one, matching UserDataModule.userRepository. The
   * result passes through Preconditions.checkNotNullFromProvides.
   */
  public static UserRepository userRepository(UserDataModule module, UserRemoteSource remoteSource,
      UserLocalSource localSource) {
    return Preconditions.checkNotNullFromProvides(module.userRepository(remoteSource, localSource));
  }

  @Override
  public UserRepository get() {
    // The casts bind the raw providers to their types; swapping the two providers at construction
    // would compile but throw ClassCastException here.
    return userRepository(module, (UserRemoteSource) userRemoteSourceProvider.get(),
        (UserLocalSource) userLocalSourceProvider.get());
  }
}

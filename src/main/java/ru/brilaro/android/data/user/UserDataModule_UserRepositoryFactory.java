package ru.brilaro.android.data.user;

import K5.d_2;
import K5.f_2;

import d6.a_2;

import ru.brilaro.android.data.user.source.UserLocalSource;
import ru.brilaro.android.data.user.source.UserRemoteSource;

/**
 * Combines the remote and local user sources. Each get() resolves the remote one first, then the
 * local one.
 */
public final class UserDataModule_UserRepositoryFactory implements d_2 {
  private final UserDataModule module;

  private final a_2 userRemoteSourceProvider;

  private final a_2 userLocalSourceProvider;

  public UserDataModule_UserRepositoryFactory(UserDataModule module,
      a_2 userRemoteSourceProvider,
      a_2 userLocalSourceProvider) {
    this.module = module;
    this.userRemoteSourceProvider = userRemoteSourceProvider;
    this.userLocalSourceProvider = userLocalSourceProvider;
  }

  public static UserDataModule_UserRepositoryFactory create(UserDataModule module,
      a_2 userRemoteSourceProvider,
      a_2 userLocalSourceProvider) {
    return new UserDataModule_UserRepositoryFactory(module, userRemoteSourceProvider, userLocalSourceProvider);
  }

  /**
   * The remote source comes before the local one, matching UserDataModule.userRepository. The
   * result passes through f_2.d before the cast.
   */
  public static UserRepository userRepository(UserDataModule module, UserRemoteSource remoteSource,
      UserLocalSource localSource) {
    return (UserRepository) f_2.d(module.userRepository(remoteSource, localSource));
  }

  @Override
  public UserRepository get() {
    return userRepository(module, (UserRemoteSource) userRemoteSourceProvider.get(),
        (UserLocalSource) userLocalSourceProvider.get());
  }
}

/*
 * Supplies UserDataModule's UserLocalSource with no dependencies of its own: get() and the static
 * userLocalSource both just call the module, and checkNotNullFromProvides throws
 * NullPointerException if that call returns null. Nothing is stored between calls.
 */
package ru.brilaro.android.data.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.brilaro.android.data.user.source.UserLocalSource;

public final class UserDataModule_UserLocalSourceFactory implements Factory {
  private final UserDataModule module;

  public UserDataModule_UserLocalSourceFactory(UserDataModule module) {
    this.module = module;
  }

  public static UserDataModule_UserLocalSourceFactory create(UserDataModule module) {
    return new UserDataModule_UserLocalSourceFactory(module);
  }

  public static UserLocalSource userLocalSource(UserDataModule module) {
    return Preconditions.checkNotNullFromProvides(module.userLocalSource());
  }

  @Override
  public UserLocalSource get() {
    return userLocalSource(module);
  }
}

package app.bradero.di;

import z0.j;

/**
 * Has no other dependency; get() returns the module's getComponent() result as a j.
 */
public final class UserPostsConfigProvider implements K5.d_2 {
  private final UserPostsModule module;

  public UserPostsConfigProvider(UserPostsModule module) {
    this.module = module;
  }

  @Override
  public j get() {
    return provideConfig(module);
  }

  public static UserPostsConfigProvider create(UserPostsModule module) {
    return new UserPostsConfigProvider(module);
  }

  public static j provideConfig(UserPostsModule instance) {
    return K5.f_2.d(instance.getComponent());
  }
}

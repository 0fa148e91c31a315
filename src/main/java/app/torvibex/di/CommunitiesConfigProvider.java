package app.torvibex.di;

import z0.j;

/**
 * Has no other dependency; get() returns the module's getComponent() result as a j.
 */
public final class CommunitiesConfigProvider implements K5.d_2 {
  private final CommunitiesModule module;

  public CommunitiesConfigProvider(CommunitiesModule module) {
    this.module = module;
  }

  @Override
  public j get() {
    return provideConfig(module);
  }

  public static CommunitiesConfigProvider create(CommunitiesModule module) {
    return new CommunitiesConfigProvider(module);
  }

  public static j provideConfig(CommunitiesModule instance) {
    return K5.f_2.d(instance.getComponent());
  }
}

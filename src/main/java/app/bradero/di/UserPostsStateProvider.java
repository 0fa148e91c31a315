package app.bradero.di;

import ru.brilaro.android.feature.flow_user_posts.presentation.BradeRoReducer;

/**
 * get() goes to the module on every call, and the module creates a new reducer each time.
 */
public final class UserPostsStateProvider implements dagger.internal.Factory {
  private final BradeRoModule module;

  public UserPostsStateProvider(BradeRoModule module) {
    this.module = module;
  }

  @Override
  public BradeRoReducer get() {
    return provideStatePresenter(module);
  }

  public static UserPostsStateProvider create(BradeRoModule module) {
    return new UserPostsStateProvider(module);
  }

  /**
   * Static, so the reducer can be obtained without creating a provider instance.
   */
  public static BradeRoReducer provideStatePresenter(BradeRoModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideStatePresenter());
  }
}

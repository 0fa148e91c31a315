package app.bradero.di;

import ru.brilaro.android.feature.flow_user_posts.presentation.BradeRoMapper;

/**
 * get() goes to the module on every call, and the module creates a new mapper each time.
 */
public final class UserPostsPresenterProvider implements dagger.internal.Factory {
  private final BradeRoModule module;

  public UserPostsPresenterProvider(BradeRoModule module) {
    this.module = module;
  }

  @Override
  public BradeRoMapper get() {
    return providePresenter(module);
  }

  public static UserPostsPresenterProvider create(BradeRoModule module) {
    return new UserPostsPresenterProvider(module);
  }

  /**
   * Static, so the mapper can be obtained without creating a provider instance.
   */
  public static BradeRoMapper providePresenter(BradeRoModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.providePresenter());
  }
}

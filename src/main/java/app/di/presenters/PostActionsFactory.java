package app.di.presenters;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.brilaro.android.common.view.post.presentation.PostEffectMapper;

@SuppressWarnings("unchecked")
public final class PostActionsFactory implements Factory<PostEffectMapper> {
  private final PresenterModule component;

  public PostActionsFactory(PresenterModule component) {
    this.component = component;
  }

  @Override
  public PostEffectMapper get() {
    // No instance is kept here; each get asks PresenterModule again.
    return providePostActions(component);
  }

  public static PostActionsFactory create(PresenterModule component) {    return new PostActionsFactory(component);
  }

  /** Proxies {@link PresenterModule#provideVotePresenter()}. */
  public static PostEffectMapper providePostActions(PresenterModule instance) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideVotePresenter());  }
}

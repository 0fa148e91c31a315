package app.di.presenters;

import K5.d_2;
import K5.f_2;
import ru.brilaro.android.common.view.post.presentation.PostEffectMapper;

@SuppressWarnings("unchecked")
public final class PostActionsFactory implements d_2<PostEffectMapper> {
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
    // The provideVotePresenter result is cast to PostEffectMapper; any other type throws
    // ClassCastException at runtime.
    return (PostEffectMapper) f_2.d(
        instance.provideVotePresenter());  }
}

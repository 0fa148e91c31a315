/*
 * Dagger factory for PostEffectMapper. get() goes through the static providePostActions, which
 * returns PresenterModule.provideVotePresenter's result after a null check.
 */
package app.di.presenters;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.brilaro.android.common.view.post.presentation.PostEffectMapper;

@SuppressWarnings("unchecked")
public final class PostEffectMapperFactory implements Factory<PostEffectMapper> {
  /**
   * Only the module is stored, so each PostEffectMapper comes from whatever provideVotePresenter
   * returns at that call.
   */
  private final PresenterModule component;

  public PostEffectMapperFactory(PresenterModule component) {
    this.component = component;
  }

  @Override
  public PostEffectMapper get() {
    // No instance is kept here; each get asks PresenterModule again.
    return providePostActions(component);
  }

  public static PostEffectMapperFactory create(PresenterModule component) {    return new PostEffectMapperFactory(component);
  }

  /** Proxies {@link PresenterModule#provideVotePresenter()}. */
  public static PostEffectMapper providePostActions(PresenterModule instance) {
    // A null from provideVotePresenter throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        instance.provideVotePresenter());  }
}

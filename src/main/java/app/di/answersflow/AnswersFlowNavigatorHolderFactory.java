/*
 * Dagger factory that exposes the answers flow's NavigatorHolder through the module passed at
 * construction. Every get() goes to that same module instance, so all of them draw on that
 * module's single Cicerone.
 */
package app.di.answersflow;

/**
 * Takes no provider input; each get() asks AnswersFlowNavigationModule.provideAnswersFlowNavigatorHolder again.
 */
public final class AnswersFlowNavigatorHolderFactory implements dagger.internal.Factory {
  private final AnswersFlowNavigationModule component;

  public AnswersFlowNavigatorHolderFactory(AnswersFlowNavigationModule component) {
    this.component = component;
  }

  @Override
  public com.github.terrakok.cicerone.NavigatorHolder get() {
    return provideAnswersFlowNavigatorHolder(component);
  }

  public static AnswersFlowNavigatorHolderFactory create(AnswersFlowNavigationModule component) {
    return new AnswersFlowNavigatorHolderFactory(component);
  }

  public static com.github.terrakok.cicerone.NavigatorHolder provideAnswersFlowNavigatorHolder(AnswersFlowNavigationModule component) {
    // checkNotNullFromProvides throws if the module returns null, so get() never hands out a null
    // holder.
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideAnswersFlowNavigatorHolder());
  }
}

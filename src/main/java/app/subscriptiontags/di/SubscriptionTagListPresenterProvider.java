package app.subscriptiontags.di;

import ru.brilaro.android.feature.subscription_tag_list.presentation.SubscriptionTagListReducer;

/**
 * get() returns the module's createTagListViewState result, typed as SubscriptionTagListReducer.
 */
public final class SubscriptionTagListPresenterProvider implements dagger.internal.Factory {
  private final SubscriptionTagListFactory module;

  public SubscriptionTagListPresenterProvider(SubscriptionTagListFactory module) {
    this.module = module;
  }

  @Override
  public SubscriptionTagListReducer get() {
    return provideSubscriptionTagListReducer(module);
  }

  public static SubscriptionTagListPresenterProvider create(SubscriptionTagListFactory module) {
    return new SubscriptionTagListPresenterProvider(module);
  }

  /**
   * Static, so it can be used without creating a provider instance.
   */
  public static SubscriptionTagListReducer provideSubscriptionTagListReducer(
      SubscriptionTagListFactory instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createTagListViewState());
  }
}

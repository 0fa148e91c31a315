/*
 * Exposes the reducer through the Dagger Factory interface and delegates every get() to the module
 * with no caching. Repeated calls therefore return whatever createTagListReducer yields each time.
 */
package app.subscriptiontags.di;

import ru.brilaro.android.feature.subscription_tag_list.presentation.SubscriptionTagListReducer;

/**
 * get() returns the module's createTagListReducer result, typed as SubscriptionTagListReducer.
 */
public final class SubscriptionTagListReducerProvider implements dagger.internal.Factory {
  private final SubscriptionTagListFactory module;

  public SubscriptionTagListReducerProvider(SubscriptionTagListFactory module) {
    this.module = module;
  }

  @Override
  public SubscriptionTagListReducer get() {
    return provideSubscriptionTagListReducer(module);
  }

  public static SubscriptionTagListReducerProvider create(SubscriptionTagListFactory module) {
    return new SubscriptionTagListReducerProvider(module);
  }

  public static SubscriptionTagListReducer provideSubscriptionTagListReducer(
      SubscriptionTagListFactory instance) {
    // A null reducer from the module raises a NullPointerException here instead of reaching the
    // injection site.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createTagListReducer());
  }
}

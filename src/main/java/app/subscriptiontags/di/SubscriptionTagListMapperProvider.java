/*
 * Wraps SubscriptionTagListFactory so the mapper can be requested through the Dagger Factory
 * interface. Every get() calls the module again, so each request receives whatever
 * createTagListMapper returns at that moment.
 */
package app.subscriptiontags.di;

import ru.brilaro.android.feature.subscription_tag_list.presentation.SubscriptionTagListMapper;

/**
 * get() returns the module's createTagListMapper result, typed as SubscriptionTagListMapper.
 */
public final class SubscriptionTagListMapperProvider implements dagger.internal.Factory {
  private final SubscriptionTagListFactory module;

  public SubscriptionTagListMapperProvider(SubscriptionTagListFactory module) {
    this.module = module;
  }

  @Override
  public SubscriptionTagListMapper get() {
    return provideSubscriptionTagListMapper(module);
  }

  public static SubscriptionTagListMapperProvider create(SubscriptionTagListFactory module) {
    return new SubscriptionTagListMapperProvider(module);
  }

  public static SubscriptionTagListMapper provideSubscriptionTagListMapper(
      SubscriptionTagListFactory instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // mapper is never handed out.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createTagListMapper());
  }
}

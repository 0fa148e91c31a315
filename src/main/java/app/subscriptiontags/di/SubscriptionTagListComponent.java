/*
 * Declares injection of SubscriptionTagListFragment and two single-method interfaces, each
 * returning a component instance without taking arguments.
 */
package app.subscriptiontags.di;

import ru.brilaro.android.feature.subscription_tag_list.SubscriptionTagListFragment;

public interface SubscriptionTagListComponent {
	void inject(SubscriptionTagListFragment fragment);

	interface SubscriptionTagListComponentFactory {
		SubscriptionTagListComponent provideSubscriptionTagListComponent();
	}

	interface SubscriptionTagListComponentBuilder {
		SubscriptionTagListComponent create();
	}
}

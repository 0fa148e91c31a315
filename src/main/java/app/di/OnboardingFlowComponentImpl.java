/*
 * Wires the onboarding flow fragment. The constructor sets up the flow's navigation in the
 * onboarding screen container and prepares providers, and inject hands the fragment its view model
 * factory, router, navigator and navigator holder. The router is a lambda that runs only when
 * inject asks for it.
 */
package app.di;

import static app.di.FlowComponent.get;

import app.mainflow.OnboardingFlowRouterImpl;
import javax.inject.Provider;
import ru.brilaro.android.R;
import ru.brilaro.android.feature.flow_onboarding.OnboardingFlowFragment;
import ru.brilaro.android.feature.flow_onboarding.OnboardingFlowFragmentInjector;
import ru.brilaro.android.feature.flow_onboarding.di.OnboardingFlowComponent;
import ru.brilaro.android.feature.flow_onboarding.presentation.OnboardingFlowMapper;
import ru.brilaro.android.feature.flow_onboarding.presentation.OnboardingFlowReducer;
import ru.brilaro.android.feature.flow_onboarding.presentation.OnboardingFlowViewModelCreator;
import ru.brilaro.android.feature.flow_onboarding.presentation.OnboardingFlowViewModelProviderFactory;

/** The onboarding pages; OnboardingFlowRouterImpl moves between them on the flow's own Cicerone. */
final class OnboardingFlowComponentImpl implements OnboardingFlowComponent {
  private final FlowNavigation navigation;
  private final Provider routerProvider;
  private final Provider viewModelFactoryProvider;

  OnboardingFlowComponentImpl(MainComponentImpl main, OnboardingFlowFragment fragment) {
    // The container id decides where the flow's screens are placed. The router lambda and the
    // navigator and navigator holder given to the fragment all read this one FlowNavigation
    // object.
    navigation = new FlowNavigation(main, fragment, R.id.onboardingScreenContainer);
    // Each invocation builds a new OnboardingFlowRouterImpl over the main router and the flow
    // router. navigation.flowRouter is read when the lambda runs, not when it is created.
    routerProvider = () -> new OnboardingFlowRouterImpl(get(main.mainRouterProvider), navigation.flowRouter);
    viewModelFactoryProvider = OnboardingFlowViewModelProviderFactory.provide(OnboardingFlowViewModelCreator.create(
        OnboardingFlowReducer::new, OnboardingFlowMapper::new, main.app.workersProvider));
  }

  @Override
  public void inject(OnboardingFlowFragment fragment) {
    // Every value is resolved here, at injection time. A second inject call therefore gets a
    // freshly built router from the lambda.
    OnboardingFlowFragmentInjector.setViewModelFactory(fragment, get(viewModelFactoryProvider));
    OnboardingFlowFragmentInjector.setRouter(fragment, get(routerProvider));
    OnboardingFlowFragmentInjector.setNavigator(fragment, get(navigation.navigatorProvider));
    OnboardingFlowFragmentInjector.setNavigatorHolder(fragment, get(navigation.navigatorHolderProvider));
  }
}

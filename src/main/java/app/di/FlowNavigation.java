package app.di;

import app.flow.navigation.FlowFragmentNavigator;
import app.navigation.ScreenRouter;
import app.presentation.contracts.FlowRouterImpl;
import com.github.terrakok.cicerone.Cicerone;
import javax.inject.Provider;
import androidx.fragment.app.Fragment;

/**
 * The navigation part of a flow whose module is not in the tree: one Cicerone per flow, a
 * navigator for the flow fragment's own container, and the flow router on top of MainRouter.
 */
final class FlowNavigation {
  final ScreenRouter flowRouter;
  final Provider navigatorHolderProvider;
  final Provider navigatorProvider;
  final Provider routerProvider;

  FlowNavigation(MainComponentImpl main, Fragment fragment, int containerId) {
    Cicerone cicerone = Cicerone.create(new ScreenRouter());
    flowRouter = (ScreenRouter) cicerone.getRouter();
    navigatorHolderProvider = cicerone::getNavigatorHolder;
    navigatorProvider = () -> new FlowFragmentNavigator(main.activity, fragment.getChildFragmentManager(), containerId);
    routerProvider = () -> new FlowRouterImpl(FlowComponent.get(main.mainRouterProvider), flowRouter);
  }
}

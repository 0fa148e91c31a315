/*
 * Builds the notifications flow fragment's graph and the component for its notification list.
 * Unlike the flows that use FlowNavigation, it takes its navigator holder, navigator and router
 * straight from one NotificationsFlowModule. Each of these comes through a lambda that calls the
 * module only when asked. The list component is an inner class that reuses the flow's
 * routerProvider and builds its view-model factory from the app's notifications service.
 */
package app.di;

import static app.di.FlowComponent.get;

import di.NotificationListComponent;
import javax.inject.Provider;
import notificationsflow.NotificationsFlowComponent;
import notificationsflow.NotificationsFlowModule;
import ru.brilaro.android.feature.flow_notification.NotificationsFlowFragment;
import ru.brilaro.android.feature.flow_notification.NotificationsFlowFragmentInjector;
import ru.brilaro.android.feature.flow_notification.presentation.NotificationsFlowMapper;
import ru.brilaro.android.feature.flow_notification.presentation.NotificationsFlowReducer;
import ru.brilaro.android.feature.flow_notification.presentation.NotificationsFlowViewModelCreator;
import ru.brilaro.android.feature.flow_notification.presentation.NotificationsFlowViewModelProviderFactory;
import ru.brilaro.android.feature.notification_list.NotificationListFragment;
import ru.brilaro.android.feature.notification_list.NotificationListFragmentMembersInjector;
import ru.brilaro.android.feature.notification_list.presentation.NotificationListMapper;
import ru.brilaro.android.feature.notification_list.presentation.NotificationListReducer;
import ru.brilaro.android.feature.notification_list.presentation.NotificationListViewModelBuilder;
import ru.brilaro.android.feature.notification_list.presentation.NotificationListViewModelFactoryImpl;

/** The notifications flow and its list. */
final class NotificationsFlowComponentImpl implements NotificationsFlowComponent {
  private final FlowComponent.AppComponentImpl app;

  private final Provider navigatorHolderProvider;
  private final Provider navigatorProvider;
  private final Provider routerProvider;
  private final Provider viewModelFactoryProvider;

  NotificationsFlowComponentImpl(MainComponentImpl main, NotificationsFlowFragment fragment) {
    this.app = main.app;
    // One module instance is captured by all three lambdas below, so holder, navigator and router
    // are all obtained from it.
    NotificationsFlowModule module = new NotificationsFlowModule();
    // The method reference calls the module's getScope each time a holder is requested.
    navigatorHolderProvider = module::getScope;
    // The navigator is made from the activity, read from the parent on each call, and the fragment
    // this component was built for.
    navigatorProvider = () -> module.provideNotificationsNavigator(get(main.activityProvider), fragment);
    // The flow router wraps the parent's main router, which is fetched each time the lambda runs.
    routerProvider = () -> module.provideFlowRouter(get(main.mainRouterProvider));
    // The flow's view model reads from the user interactor; reducer and mapper come from
    // constructor references, one new instance per call.
    viewModelFactoryProvider = NotificationsFlowViewModelProviderFactory.provide(NotificationsFlowViewModelCreator.create(
        app.userInteractorProvider, NotificationsFlowReducer::new, NotificationsFlowMapper::new, app.workersProvider));
  }

  @Override
  public void inject(NotificationsFlowFragment fragment) {
    NotificationsFlowFragmentInjector.setViewModelFactory(fragment, get(viewModelFactoryProvider));
    NotificationsFlowFragmentInjector.setRouter(fragment, get(routerProvider));
    NotificationsFlowFragmentInjector.setNavigator(fragment, get(navigatorProvider));
    NotificationsFlowFragmentInjector.setNavigatorHolder(fragment, get(navigatorHolderProvider));
  }

  @Override
  public NotificationListComponent.Factory notificationListComponent() {
    // The no-argument constructor reference fits a factory that takes no input; each call yields a
    // new inner list component.
    return NotificationListComponentImpl::new;
  }

  /** No module exists for the list: it routes through the flow's router. */
  private final class NotificationListComponentImpl implements NotificationListComponent {
    private final Provider listViewModelFactoryProvider;

    NotificationListComponentImpl() {
      // The list reads from the app's notifications service rather than the user interactor that
      // the flow's own view model uses.
      listViewModelFactoryProvider = NotificationListViewModelFactoryImpl.create(NotificationListViewModelBuilder.create(
          app.notificationsServiceProvider, NotificationListReducer::new, NotificationListMapper::new,
          app.workersProvider));
    }

    @Override
    public void inject(NotificationListFragment target) {
      NotificationListFragmentMembersInjector.injectRouter(target, get(routerProvider));
      NotificationListFragmentMembersInjector.injectViewModelFactory(target, get(listViewModelFactoryProvider));
    }
  }
}

/*
 * Builds and holds the dependency graph for one MainActivity, and is the parent of every flow
 * component the activity opens. The constructor creates a root Cicerone and wraps its router in a
 * MainCiceroneRouter. It also registers providers for the activity, its input data, the fragment
 * navigator and the view-model factory, and inject hands four of them to the activity. Each
 * factory method returns a lambda that builds a new child component and passes this instance, so
 * children read app, activityProvider and mainRouterProvider from here.
 */
package app.di;

import static app.di.FlowComponent.get;
import static app.di.FlowComponent.single;

import app.userpostsflow.di.UserPostsFlowComponent;
import app.di.answersflow.AnswersFlowComponent;
import app.flow.navigation.FlowFragmentNavigator;
import app.mainflow.di.MainFlowComponent;
import app.navigation.ScreenRouter;
import app.communitiesflow.di.CommunitiesFlowComponent;
import authflow.di.AuthFlowComponent;
import com.github.terrakok.cicerone.Cicerone;
import dagger.internal.InstanceFactory;
import di.PostFlowComponent;
import flow.MainComponent;
import flowignore.IgnoreFlowComponent;
import mediaflow.MediaFlowComponent;
import communityflow.CommunityFlowComponent;
import mycommentsflow.MyCommentsFlowComponent;
import notesflow.NotesFlowComponent;
import notificationsflow.NotificationsFlowComponent;
import ru.brilaro.android.R;
import ru.brilaro.android.feature.flow_onboarding.di.OnboardingFlowComponent;
import ru.brilaro.android.feature.flow_profile.di.ProfileFlowComponent;
import ru.brilaro.android.feature.flow_rated_posts.di.RatedPostsFlowComponent;
import ru.brilaro.android.feature.flow_subscriptions.di.SubscriptionsFlowComponent;
import ru.brilaro.android.feature.flow_user_menu.di.UserMenuFlowComponent;
import ru.brilaro.android.feature.main.MainActivity;
import ru.brilaro.android.feature.main.MainActivityMembersInjector;
import ru.brilaro.android.feature.main.MainInputData;
import ru.brilaro.android.feature.main.presentation.MainMapper;
import ru.brilaro.android.feature.main.presentation.MainReducer;
import ru.brilaro.android.feature.main.presentation.MainViewModelFactoryImpl;
import ru.brilaro.android.feature.main.presentation.MainViewModelProvider;
import ru.brilaro.android.feature.main.router.MainCiceroneRouter;
import ru.brilaro.android.feature.write_post.flow_write_post.di.WritePostFlowComponent;
import savedflow.SavedFlowComponent;
import settingsflow.SettingsFlowComponent;
import aboutapp.AboutAppComponent;
import tagsflow.TagsFlowComponent;

/**
 * MainActivity's component. The activity owns the root Cicerone: its router is wrapped in
 * MainCiceroneRouter, which every flow component receives as its parent router, and its holder
 * takes the activity's navigator for the flow container.
 */
final class MainComponentImpl implements MainComponent {
  /**
   * Application-level graph. It is package-private like the other fields so that sibling flow
   * components in app.di can reach its interactor, worker, cache and context providers through the
   * parent reference.
   */
  final FlowComponent.AppComponentImpl app;

  /**
   * The activity this graph was built for; the main router and the fragment navigator are both
   * bound to this instance.
   */
  final MainActivity activity;

  /**
   * Raw javax.inject providers set once in the constructor; children and inject unwrap them with
   * FlowComponent.get where a value is needed.
   */
  final javax.inject.Provider activityProvider;
  final javax.inject.Provider inputDataProvider;
  final javax.inject.Provider mainRouterProvider;
  final javax.inject.Provider navigatorHolderProvider;
  final javax.inject.Provider navigatorProvider;
  final javax.inject.Provider viewModelFactoryProvider;

  /**
   * The Cicerone stays a local variable. Only its wrapped router, through mainRouterProvider, and
   * its navigator holder leave the constructor.
   */
  MainComponentImpl(FlowComponent.AppComponentImpl app, MainActivity activity, MainInputData inputData) {
    this.app = app;
    this.activity = activity;
    Cicerone cicerone = Cicerone.create(new ScreenRouter());
    activityProvider = InstanceFactory.create(activity);
    inputDataProvider = InstanceFactory.create(inputData);
    // The raw Cicerone type returns its router without the ScreenRouter type, so the cast is
    // needed; it matches the ScreenRouter passed to create just above. The lambda body runs only
    // when the provider is asked for a value.
    mainRouterProvider = single(() -> new MainCiceroneRouter(activity, (ScreenRouter) cicerone.getRouter()));
    // The holder comes from the same Cicerone as the wrapped router, so commands sent through that
    // router reach whatever navigator the activity sets on this holder.
    navigatorHolderProvider = InstanceFactory.create(cicerone.getNavigatorHolder());
    // Fragment transactions go through the activity's support fragment manager into
    // common_fragment_container, so screens opened through the root router land in that container.
    navigatorProvider = single(() -> new FlowFragmentNavigator(activity,
        activity.getSupportFragmentManager(), R.id.common_fragment_container));
    // Reducer and mapper are passed as constructor references, which act as providers that create
    // a new instance on each call. Auth and user interactors and workers come from the app graph,
    // and input data comes from the instance bound above.
    viewModelFactoryProvider = MainViewModelFactoryImpl.factory(MainViewModelProvider.create(
        app.authInteractorProvider, app.userInteractorProvider, inputDataProvider,
        MainReducer::new, MainMapper::new, app.workersProvider));
  }

  @Override
  public void inject(MainActivity activity) {
    // Fills the activity's four injected members from the providers built in the constructor, so
    // the activity gets its view-model factory together with the holder, navigator and router from
    // the same Cicerone setup.
    MainActivityMembersInjector.injectViewModelFactory(activity, get(viewModelFactoryProvider));
    MainActivityMembersInjector.injectNavigatorHolder(activity, get(navigatorHolderProvider));
    MainActivityMembersInjector.injectNavigator(activity, get(navigatorProvider));
    MainActivityMembersInjector.injectRouter(activity, get(mainRouterProvider));
  }

  /**
   * Every child factory below is a lambda that builds a fresh component on each call and passes
   * this, so the child shares the activity's main router and providers. They differ only in what
   * they forward: the target alone, the target with input data, or for PostFlowComponent also a
   * write-comment module.
   */
  @Override
  public AboutAppComponent.Factory aboutAppComponentFactory() {
    return target -> new AboutAppComponentImpl(this, target);
  }

  @Override
  public AnswersFlowComponent.Factory answersFlowComponentFactory() {
    return target -> new AnswersFlowComponentImpl(this, target);
  }

  @Override
  public AuthFlowComponent.Factory authFlowComponentFactory() {
    return (target, inputData) -> new AuthFlowComponentImpl(this, target, inputData);
  }

  @Override
  public CommunitiesFlowComponent.Factory communitiesFlowComponentFactory() {
    return target -> new CommunitiesFlowComponentImpl(this, target);
  }

  @Override
  public CommunityFlowComponent.Factory communityFlowComponentFactory() {
    return (target, inputData) -> new CommunityFlowComponentImpl(this, target, inputData);
  }

  @Override
  public IgnoreFlowComponent.Factory ignoreFlowComponentFactory() {
    return target -> new IgnoreFlowComponentImpl(this, target);
  }

  /**
   * Returns a MainFlowComponentBuilder rather than a Factory, but it is built the same way as the
   * other children.
   */
  @Override
  public MainFlowComponent.MainFlowComponentBuilder mainFlowComponentFactory() {
    return target -> new MainFlowComponentImpl(this, target);
  }

  @Override
  public MediaFlowComponent.Factory mediaFlowComponentFactory() {
    return (target, inputData) -> new MediaFlowComponentImpl(this, target, inputData);
  }

  @Override
  public MyCommentsFlowComponent.Factory myCommentsFlowComponentFactory() {
    return target -> new MyCommentsFlowComponentImpl(this, target);
  }

  @Override
  public NotesFlowComponent.Factory notesFlowComponentFactory() {
    return (target, inputData) -> new NotesFlowComponentImpl(this, target, inputData);
  }

  @Override
  public NotificationsFlowComponent.Factory notificationsFlowComponentFactory() {
    return target -> new NotificationsFlowComponentImpl(this, target);
  }

  @Override
  public OnboardingFlowComponent.Factory onboardingFlowComponentFactory() {
    return target -> new OnboardingFlowComponentImpl(this, target);
  }

  @Override
  public PostFlowComponent.Factory postFlowComponentFactory() {
    return (target, inputData, writeCommentModule) ->
        new PostFlowComponentImpl(this, target, inputData, writeCommentModule);
  }

  @Override
  public ProfileFlowComponent.Factory profileFlowComponentFactory() {
    return (target, inputData) -> new ProfileFlowComponentImpl(this, target, inputData);
  }

  @Override
  public RatedPostsFlowComponent.Factory ratedPostsFlowComponentFactory() {
    return target -> new RatedPostsFlowComponentImpl(this, target);
  }

  @Override
  public SavedFlowComponent.Factory savedFlowComponentFactory() {
    return target -> new SavedFlowComponentImpl(this, target);
  }

  @Override
  public SettingsFlowComponent.Factory settingsFlowComponentFactory() {
    return (target, inputData) -> new SettingsFlowComponentImpl(this, target, inputData);
  }

  @Override
  public SubscriptionsFlowComponent.Factory subscriptionsFlowComponentFactory() {
    return target -> new SubscriptionsFlowComponentImpl(this, target);
  }

  @Override
  public TagsFlowComponent.Factory tagsFlowComponentFactory() {
    return target -> new TagsFlowComponentImpl(this, target);
  }

  @Override
  public UserMenuFlowComponent.Factory userMenuFlowComponentFactory() {
    return target -> new UserMenuFlowComponentImpl(this, target);
  }

  @Override
  public UserPostsFlowComponent.Factory userPostsFlowComponentFactory() {
    return (target, inputData) -> new UserPostsFlowComponentImpl(this, target, inputData);
  }

  @Override
  public WritePostFlowComponent.Factory writePostFlowComponentFactory() {
    return target -> new WritePostFlowComponentImpl(this, target);
  }
}

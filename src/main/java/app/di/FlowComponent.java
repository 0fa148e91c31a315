/*
 * Hand-wires the application-wide dependency graph as chains of providers: network clients feed
 * per-feature APIs, which feed remote and local sources, then repositories, then interactors and
 * services. AppComponentImpl fills its provider fields in three passes (network, data, domain),
 * and most bindings are wrapped by single, so each object is built on first get and then shared by
 * every reader of that field. The static get helper reads these raw providers here and in the
 * feature components, which take the app graph and reuse fields such as workersProvider.
 */
package app.di;

import app.analytics.AnalyticsTrackerFactory;
import app.analytics.AnalyticsTrackerProvider;
import app.settings.SettingsInteractorFactory;
import app.subscriptions.SubscriptionsModule;
import comments.CommentInteractorFactory;
import community.CommunityService;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import flow.MainComponent;
import javax.inject.Provider;
import media.MediaService;
import notifications.NotificationsService;
import report.ReportService;
import ru.brilaro.android.ApplicationEx;
import ru.brilaro.android.ApplicationEx_MembersInjector;
import ru.brilaro.android.common.utils.ClipboardHelper;
import ru.brilaro.android.data.auth.AuthDataModule;
import ru.brilaro.android.data.auth.AuthDataModule_AuthJsonRpcApiFactory;
import ru.brilaro.android.data.auth.AuthDataModule_AuthApiFactory;
import ru.brilaro.android.data.auth.AuthDataModule_AuthRemoteSourceFactory;
import ru.brilaro.android.data.auth.AuthDataModule_AuthRepositoryFactory;
import ru.brilaro.android.data.auth.AuthDataModule_AuthStorageFactory;
import ru.brilaro.android.data.comment.CommentDataModule;
import ru.brilaro.android.data.community.CommunityDataModule;
import ru.brilaro.android.data.community.CommunityDataModule_CommunitiesLocalSourceFactory;
import ru.brilaro.android.data.community.CommunityDataModule_CommunityApiFactory;
import ru.brilaro.android.data.community.CommunityDataModule_CommunityLocalSourceFactory;
import ru.brilaro.android.data.community.CommunityDataModule_CommunityRemoteSourceFactory;
import ru.brilaro.android.data.community.CommunityDataModule_CommunityRepositoryFactory;
import ru.brilaro.android.data.ignore.IgnoreDataModule;
import ru.brilaro.android.data.ignore.IgnoreDataModule_IgnoreApiFactory;
import ru.brilaro.android.data.ignore.IgnoreDataModule_IgnoreRemoteSourceFactory;
import ru.brilaro.android.data.ignore.IgnoreDataModule_IgnoredRepositoryFactory;
import ru.brilaro.android.data.media.MediaDataModule;
import ru.brilaro.android.data.media.MediaDataModule_MediaApiFactory;
import ru.brilaro.android.data.media.MediaDataModule_MediaRemoteSourceFactory;
import ru.brilaro.android.data.media.MediaDataModule_MediaRepositoryFactory;
import ru.brilaro.android.data.notification.NotificationDataModule;
import ru.brilaro.android.data.notification.NotificationDataModule_NotificationApiFactory;
import ru.brilaro.android.data.notification.NotificationDataModule_NotificationRemoteSourceFactory;
import ru.brilaro.android.data.notification.NotificationDataModule_NotificationRepositoryFactory;
import ru.brilaro.android.data.post.PostDataModule;
import ru.brilaro.android.data.post.PostDataModule_PostApiFactory;
import ru.brilaro.android.data.post.PostDataModule_PostLocalSourceFactory;
import ru.brilaro.android.data.post.PostDataModule_PostRemoteSourceFactory;
import ru.brilaro.android.data.post.PostDataModule_PostRepositoryFactory;
import ru.brilaro.android.data.post.PostDataModule_PostStatusApiFactory;
import ru.brilaro.android.data.reaction.ReactionDataModule;
import ru.brilaro.android.data.reaction.ReactionDataModule_ReactionApiFactory;
import ru.brilaro.android.data.reaction.ReactionDataModule_ReactionRemoteSourceFactory;
import ru.brilaro.android.data.reaction.ReactionDataModule_ReactionRepositoryFactory;
import ru.brilaro.android.data.report.di.ReportDataModule;
import ru.brilaro.android.data.report.di.ReportDataModule_ReportApiFactory;
import ru.brilaro.android.data.report.di.ReportDataModule_ReportRemoteSourceFactory;
import ru.brilaro.android.data.report.di.ReportDataModule_ReportRepositoryFactory;
import ru.brilaro.android.data.settings.SettingsDataModule;
import ru.brilaro.android.data.settings.SettingsDataModule_SettingsJsonRpcApiFactory;
import ru.brilaro.android.data.settings.SettingsDataModule_SettingsApiFactory;
import ru.brilaro.android.data.settings.SettingsDataModule_SettingsLocalSourceFactory;
import ru.brilaro.android.data.settings.SettingsDataModule_SettingsRemoteSourceFactory;
import ru.brilaro.android.data.settings.SettingsDataModule_SettingsRepositoryFactory;
import ru.brilaro.android.data.settings.SettingsDataModule_SettingsStorageFactory;
import ru.brilaro.android.data.subscriptions.SubscriptionsDataModel;
import ru.brilaro.android.data.subscriptions.SubscriptionsDataModel_SubscriptionsApiFactory;
import ru.brilaro.android.data.subscriptions.SubscriptionsDataModel_SubscriptionsRemoteSourceFactory;
import ru.brilaro.android.data.subscriptions.SubscriptionsDataModel_SubscriptionsRepositoryFactory;
import ru.brilaro.android.data.tags.TagDataModule;
import ru.brilaro.android.data.tags.TagDataModule_TagApiFactory;
import ru.brilaro.android.data.tags.TagDataModule_TagRemoteSourceFactory;
import ru.brilaro.android.data.tags.TagDataModule_TagRepositoryFactory;
import ru.brilaro.android.data.user.UserDataModule;
import ru.brilaro.android.data.user.UserDataModule_UserJsonRpcApiFactory;
import ru.brilaro.android.data.user.UserDataModule_UserApiFactory;
import ru.brilaro.android.data.user.UserDataModule_UserLocalSourceFactory;
import ru.brilaro.android.data.user.UserDataModule_UserRemoteSourceFactory;
import ru.brilaro.android.data.user.UserDataModule_UserRepositoryFactory;
import ru.brilaro.android.domain.auth.AuthInteractorFactory;
import ru.brilaro.android.domain.auth.AuthUseCaseFactory;
import ru.brilaro.android.domain.ignore.IgnoreInteractorFactory;
import ru.brilaro.android.domain.ignore.IgnoreUseCaseFactory;
import ru.brilaro.android.domain.post.PostInteractorFactory;
import ru.brilaro.android.domain.post.PostUseCaseFactory;
import ru.brilaro.android.feature.main.MainActivity;
import ru.brilaro.android.feature.main.MainInputData;
import tags.TagsInteractorFactory;
import user.UserInteractorFactory;

/**
 * The application graph, written by hand in the form of Dagger's generated root: factory()
 * creates the AppComponent, whose providers hold the app-wide singletons (network clients, the
 * APIs, data sources, repositories and interactors). Nothing is built before it is first asked
 * for, so the component can be created while the application object is still being constructed.
 */
public final class FlowComponent {
  /**
   * Private so the class only holds static helpers and the nested component types.
   */
  private FlowComponent() {
  }

  /**
   * Each call returns a new Factory, and each create on it builds a separate AppComponentImpl with
   * its own cached singletons, so two such components never share instances.
   */
  public static AppComponent.Factory factory() {
    return new Factory();
  }

  /** Caches the first value of p, like a singleton-scoped binding. */
  static <T> Provider<T> single(Provider<T> p) {
    // DoubleCheck runs p at most once, under a lock, and hands the stored result to every later
    // caller, including other threads; a provider that is already a DoubleCheck is returned as is,
    // so wrapping twice adds nothing.
    return DoubleCheck.provider(p);
  }

  /** Reads a raw provider as whatever type the receiving parameter or field has. */
  @SuppressWarnings("unchecked")
  static <T> T get(Provider p) {
    // T is erased, so the cast does no checking here; the real type check happens where the caller
    // assigns or passes the result, and a mismatch surfaces there as ClassCastException.
    return (T) p.get();
  }

  /**
   * Adapts AppComponent.Factory to the package-private AppComponentImpl constructor.
   */
  private static final class Factory implements AppComponent.Factory {
    @Override
    public AppComponent create(ApplicationEx application) {
      return new AppComponentImpl(application);
    }
  }

  /**
   * Provider fields are package-visible and not final because the initialize methods assign them
   * after declaration, and feature components in this package read them directly, for example
   * app.workersProvider.
   */
  static final class AppComponentImpl implements AppComponent {
    final ApplicationEx application;

    /**
     * One module instance serves every network binding, so all lambdas in initializeNetwork call
     * methods on the same object.
     */
    final NetworkModule networkModule = new NetworkModule();

    /**
     * Raw Provider fields carry no element type; read them through get, which casts to whatever
     * the receiving site expects.
     */
    Provider applicationProvider;
    Provider contextProvider;
    Provider cookieJarProvider;
    Provider hostSelectionInterceptorProvider;
    Provider mainHttpClientProvider;
    Provider httpClientV2Provider;
    Provider jsonRpcClientProvider;
    Provider apiRetrofitProvider;
    Provider divRetrofitProvider;
    Provider workersProvider;
    Provider cacheDataSourceFactoryProvider;

    /**
     * Repository bindings, filled by initializeData; each wraps a cached remote source and, for
     * some features, local sources.
     */
    Provider authStorageProvider;
    Provider authRepositoryProvider;
    Provider notificationRepositoryProvider;
    Provider settingsRepositoryProvider;
    Provider userRepositoryProvider;
    Provider postRepositoryProvider;
    Provider reactionRepositoryProvider;
    Provider commentRepositoryProvider;
    Provider communityRepositoryProvider;
    Provider ignoreRepositoryProvider;
    Provider mediaRepositoryProvider;
    Provider tagRepositoryProvider;
    Provider subscriptionsRepositoryProvider;
    Provider reportRepositoryProvider;

    /**
     * Domain bindings, filled by initializeDomain from the repository fields above.
     */
    Provider authInteractorProvider;
    Provider userInteractorProvider;
    Provider postInteractorProvider;
    Provider commentInteractorProvider;
    Provider tagsInteractorProvider;
    Provider ignoreInteractorProvider;
    Provider settingsInteractorProvider;
    Provider subscriptionsInteractorProvider;
    Provider communityServiceProvider;
    Provider mediaServiceProvider;
    Provider notificationsServiceProvider;
    Provider analyticsTrackerProvider;
    Provider clipboardHelperProvider;
    Provider reportServiceProvider;

    /**
     * Order matters: initializeData passes network fields such as apiRetrofitProvider by value
     * into factory create calls, and initializeDomain does the same with repository fields, so a
     * field still null at that point would stay null inside that factory. Lambdas that call get on
     * a field read it later and do not depend on this order.
     */
    AppComponentImpl(ApplicationEx application) {
      this.application = application;
      initializeNetwork();
      initializeData();
      initializeDomain();
    }

    private void initializeNetwork() {
      NetworkModule m = networkModule;
      // InstanceFactory wraps the already existing application object, so every get returns that
      // same object with no caching step.
      applicationProvider = InstanceFactory.create(application);
      contextProvider = single(() -> m.provideAppContext(get(applicationProvider)));
      // Cached, so the main client and the V2 client below receive the same cookie jar instance;
      // for example, the first get of either client builds the context and then the jar, and the
      // second client reuses both.
      cookieJarProvider = single(() -> m.provideCookieJar(get(contextProvider)));
      // Takes no inputs, so a method reference is enough.
      hostSelectionInterceptorProvider = single(m::provideHostSelectionInterceptor);
      // Built from the shared cookie jar and the host-selection interceptor; both Retrofit
      // instances and inject(ApplicationEx) read this one client.
      mainHttpClientProvider = single(() -> m.provideMainHttpClient(get(cookieJarProvider),
          get(hostSelectionInterceptorProvider)));
      httpClientV2Provider = single(() -> m.provideHttpClientV2(get(cookieJarProvider)));
      // The JSON-RPC client needs JsonRpcSigningInterceptor, which only the V2 client has.
      jsonRpcClientProvider = single(() -> m.provideJsonRpcClient(get(httpClientV2Provider)));
      // Both Retrofit instances below are built over the same cached main client.
      apiRetrofitProvider = single(() -> m.provideApiRetrofit(get(mainHttpClientProvider)));
      divRetrofitProvider = single(() -> m.provideDivRetrofit(get(mainHttpClientProvider)));
      // Takes no inputs; this one cached instance is what the feature components receive as
      // app.workersProvider.
      workersProvider = single(m::provideDispatchers);
      // Needs only the app context and is built lazily on first get.
      cacheDataSourceFactoryProvider = single(() -> m.provideCacheDataSourceFactory(get(contextProvider)));
    }

    /**
     * Each feature follows the same shape: a module instance, a cached API over a Retrofit or
     * JSON-RPC client, a cached remote source, any local sources, then a cached repository stored
     * in a field.
     */
    private void initializeData() {
      AuthDataModule auth = new AuthDataModule();
      // This one cached storage is handed to every remote source below and to the settings local
      // source, so all of them share a single instance.
      authStorageProvider = single(AuthDataModule_AuthStorageFactory.create(auth, contextProvider));
      // The remote source gets both the Retrofit API and the JSON-RPC API plus the storage and
      // context; each inner provider is cached on its own, so the API objects are created once
      // even though only this repository chain reaches them.
      authRepositoryProvider = single(AuthDataModule_AuthRepositoryFactory.create(auth,
          single(AuthDataModule_AuthRemoteSourceFactory.create(auth,
              single(AuthDataModule_AuthApiFactory.create(auth, apiRetrofitProvider)),
              single(AuthDataModule_AuthJsonRpcApiFactory.create(auth, jsonRpcClientProvider)),
              authStorageProvider, contextProvider))));

      NotificationDataModule notification = new NotificationDataModule();
      // Same chain as auth, but with only the Retrofit API and the shared storage.
      notificationRepositoryProvider = single(NotificationDataModule_NotificationRepositoryFactory.create(notification,
          single(NotificationDataModule_NotificationRemoteSourceFactory.create(notification,
              single(NotificationDataModule_NotificationApiFactory.create(notification, apiRetrofitProvider)),
              authStorageProvider))));

      SettingsDataModule settings = new SettingsDataModule();
      // The repository gets two sources: a remote one over both API styles, and a local one built
      // from the shared auth storage plus its own settings storage created from the context.
      settingsRepositoryProvider = single(SettingsDataModule_SettingsRepositoryFactory.create(settings,
          single(SettingsDataModule_SettingsRemoteSourceFactory.create(settings,
              single(SettingsDataModule_SettingsApiFactory.create(settings, apiRetrofitProvider)),
              single(SettingsDataModule_SettingsJsonRpcApiFactory.create(settings, jsonRpcClientProvider)),
              authStorageProvider)),
          single(SettingsDataModule_SettingsLocalSourceFactory.create(settings, authStorageProvider,
              single(SettingsDataModule_SettingsStorageFactory.create(settings, contextProvider))))));

      UserDataModule user = new UserDataModule();
      // The local source takes no inputs, so it is cached but depends on neither network nor
      // storage.
      userRepositoryProvider = single(UserDataModule_UserRepositoryFactory.create(user,
          single(UserDataModule_UserRemoteSourceFactory.create(user,
              single(UserDataModule_UserApiFactory.create(user, apiRetrofitProvider)),
              single(UserDataModule_UserJsonRpcApiFactory.create(user, jsonRpcClientProvider)),
              authStorageProvider)),
          single(UserDataModule_UserLocalSourceFactory.create(user))));

      PostDataModule post = new PostDataModule();
      // The status API is built on divRetrofitProvider, unlike the post API, which uses
      // apiRetrofitProvider.
      postRepositoryProvider = single(PostDataModule_PostRepositoryFactory.create(post,
          single(PostDataModule_PostRemoteSourceFactory.create(post,
              single(PostDataModule_PostApiFactory.create(post, apiRetrofitProvider)),
              single(PostDataModule_PostStatusApiFactory.create(post, divRetrofitProvider)),
              authStorageProvider)),
          single(PostDataModule_PostLocalSourceFactory.create(post))));

      ReactionDataModule reaction = new ReactionDataModule();
      reactionRepositoryProvider = single(ReactionDataModule_ReactionRepositoryFactory.create(reaction,
          single(ReactionDataModule_ReactionRemoteSourceFactory.create(reaction,
              single(ReactionDataModule_ReactionApiFactory.create(reaction, apiRetrofitProvider)),
              authStorageProvider))));

      CommentDataModule comment = new CommentDataModule();
      // Written as lambdas over the module's methods: each local provider is captured by the
      // lambda after it, so the API and remote source are built once on the first repository get
      // and nothing outside this chain can reach them.
      Provider commentApiProvider = single(() -> comment.commentApi(get(apiRetrofitProvider)));
      Provider commentRemoteSourceProvider = single(() -> comment.commentRemoteSource(get(commentApiProvider),
          get(authStorageProvider)));
      commentRepositoryProvider = single(() -> comment.commentRepository(get(commentRemoteSourceProvider)));

      CommunityDataModule community = new CommunityDataModule();
      // The repository takes one remote source and two separate local sources, neither of which
      // needs inputs.
      communityRepositoryProvider = single(CommunityDataModule_CommunityRepositoryFactory.create(community,
          single(CommunityDataModule_CommunityRemoteSourceFactory.create(community,
              single(CommunityDataModule_CommunityApiFactory.create(community, apiRetrofitProvider)),
              authStorageProvider)),
          single(CommunityDataModule_CommunityLocalSourceFactory.create(community)),
          single(CommunityDataModule_CommunitiesLocalSourceFactory.create(community))));

      IgnoreDataModule ignore = new IgnoreDataModule();
      ignoreRepositoryProvider = single(IgnoreDataModule_IgnoredRepositoryFactory.create(ignore,
          single(IgnoreDataModule_IgnoreRemoteSourceFactory.create(ignore,
              single(IgnoreDataModule_IgnoreApiFactory.create(ignore, apiRetrofitProvider)),
              authStorageProvider))));

      MediaDataModule media = new MediaDataModule();
      // Context goes to both the remote source and the repository itself.
      mediaRepositoryProvider = single(MediaDataModule_MediaRepositoryFactory.create(media,
          single(MediaDataModule_MediaRemoteSourceFactory.create(media,
              single(MediaDataModule_MediaApiFactory.create(media, apiRetrofitProvider)),
              authStorageProvider, contextProvider)),
          contextProvider));

      TagDataModule tag = new TagDataModule();
      tagRepositoryProvider = single(TagDataModule_TagRepositoryFactory.create(tag,
          single(TagDataModule_TagRemoteSourceFactory.create(tag,
              single(TagDataModule_TagApiFactory.create(tag, apiRetrofitProvider)),
              authStorageProvider))));

      SubscriptionsDataModel subscriptions = new SubscriptionsDataModel();
      subscriptionsRepositoryProvider = single(SubscriptionsDataModel_SubscriptionsRepositoryFactory.create(subscriptions,
          single(SubscriptionsDataModel_SubscriptionsRemoteSourceFactory.create(subscriptions,
              single(SubscriptionsDataModel_SubscriptionsApiFactory.create(subscriptions, apiRetrofitProvider)),
              authStorageProvider))));

      ReportDataModule report = new ReportDataModule();
      // The report API is built on the JSON-RPC client alone, with no Retrofit API beside it.
      reportRepositoryProvider = single(ReportDataModule_ReportRepositoryFactory.create(report,
          single(ReportDataModule_ReportRemoteSourceFactory.create(report,
              single(ReportDataModule_ReportApiFactory.create(report, jsonRpcClientProvider)),
              authStorageProvider))));
    }

    /**
     * Uses use-case factories where they exist; the rest are lambdas that call a plain factory
     * object or constructor on first get.
     */
    private void initializeDomain() {
      // The auth interactor draws on four repositories: auth, notification, settings and user.
      authInteractorProvider = single(AuthUseCaseFactory.create(new AuthInteractorFactory(),
          authRepositoryProvider, notificationRepositoryProvider, settingsRepositoryProvider,
          userRepositoryProvider));
      postInteractorProvider = single(PostUseCaseFactory.create(new PostInteractorFactory(),
          postRepositoryProvider, reactionRepositoryProvider));
      ignoreInteractorProvider = single(IgnoreUseCaseFactory.create(new IgnoreInteractorFactory(),
          ignoreRepositoryProvider));
      UserInteractorFactory user = new UserInteractorFactory();
      // The factory objects are locals captured by their lambdas; each is created once here, while
      // the interactor it makes waits for the first get.
      userInteractorProvider = single(() -> user.createUserInteractor(get(userRepositoryProvider)));
      TagsInteractorFactory tags = new TagsInteractorFactory();
      tagsInteractorProvider = single(() -> tags.createTagsInteractor(get(tagRepositoryProvider)));
      CommentInteractorFactory comments = new CommentInteractorFactory();
      // Comments combine two repositories, and the reaction repository is the same cached instance
      // the post interactor receives.
      commentInteractorProvider = single(() -> comments.createInteractor(get(commentRepositoryProvider),
          get(reactionRepositoryProvider)));
      SettingsInteractorFactory settings = new SettingsInteractorFactory();
      settingsInteractorProvider = single(() -> settings.create(get(settingsRepositoryProvider)));
      SubscriptionsModule subscriptions = new SubscriptionsModule();
      subscriptionsInteractorProvider = single(() -> subscriptions.create(get(subscriptionsRepositoryProvider)));
      communityServiceProvider = single(() -> new CommunityService(get(communityRepositoryProvider)));
      mediaServiceProvider = single(() -> new MediaService(get(mediaRepositoryProvider)));
      notificationsServiceProvider = single(() -> new NotificationsService(get(notificationRepositoryProvider)));
      // Must come after the authInteractorProvider assignment, because that field is passed by
      // value; the tracker factory receives the auth interactor provider together with the
      // context.
      analyticsTrackerProvider = single(AnalyticsTrackerProvider.create(new AnalyticsTrackerFactory(),
          contextProvider, authInteractorProvider));
      clipboardHelperProvider = single(() -> new ClipboardHelper(get(contextProvider)));
      reportServiceProvider = single(() -> new ReportService(get(reportRepositoryProvider)));
    }

    @Override
    public void inject(ApplicationEx application) {
      // Reading mainHttpClientProvider here is what first builds the network layer: it creates the
      // app context, cookie jar and host-selection interceptor, then the client, and later
      // Retrofit lookups reuse that same client.
      ApplicationEx_MembersInjector.injectHttpClient(application, get(mainHttpClientProvider));
    }

    @Override
    public MainComponent.Factory mainFlowProvider() {
      // A new anonymous factory per call; every MainComponentImpl it creates holds this
      // AppComponentImpl, so all main components built through it share the app's cached
      // singletons.
      return new MainComponent.Factory() {
        @Override
        public MainComponent createComponent(MainActivity activity, MainInputData data) {
          return new MainComponentImpl(AppComponentImpl.this, activity, data);
        }
      };
    }
  }
}

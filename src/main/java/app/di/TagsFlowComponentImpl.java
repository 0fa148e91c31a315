/*
 * Builds the dependency graph for the tags flow fragment and three kinds of child screen: a single
 * tag, the popular tags, and a tag list reachable only through the popular tags component. One
 * TagsFlowNavigationModule made in the constructor supplies the navigator holder, a navigator
 * bound to the activity and flow fragment, and the flow router over the main router. Child
 * components are inner classes, so they read this instance's app graph and routerProvider
 * directly, each wrapping or adapting that router in its own way. Screen inputs (TagArguments,
 * TagListInputData) reach their view models through InstanceFactory.
 */
package app.di;

import static app.di.FlowComponent.get;

import app.di.taglist.TagListComponent;
import app.di.taglist.TagListModule;
import app.presentation.close.RouterCloser;
import app.router.closeable.CloseableRouter;
import app.tagsflow.TagsFlowNavigationModule;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import populartag.PopularTagComponent;
import ru.brilaro.android.feature.flow_tags.TagsFlowFragment;
import ru.brilaro.android.feature.flow_tags.TagsFlowInjector;
import ru.brilaro.android.feature.flow_tags.presentation.TagsFlowMapper;
import ru.brilaro.android.feature.flow_tags.presentation.TagsFlowReducer;
import ru.brilaro.android.feature.flow_tags.presentation.TagsFlowViewModelFactoryImpl;
import ru.brilaro.android.feature.flow_tags.presentation.TagsFlowViewModelProvider;
import ru.brilaro.android.feature.tag.TagArguments;
import ru.brilaro.android.feature.tag.TagFragment;
import ru.brilaro.android.feature.tag.TagFragmentInjector;
import ru.brilaro.android.feature.tag.di.TagComponent;
import ru.brilaro.android.feature.tag.presentation.TagMapper;
import ru.brilaro.android.feature.tag.presentation.TagReducer;
import ru.brilaro.android.feature.tag.presentation.TagViewModelCreator;
import ru.brilaro.android.feature.tag.presentation.TagViewModelFactoryImpl;
import ru.brilaro.android.feature.tag_list.TagListFragment;
import ru.brilaro.android.feature.tag_list.TagListFragmentInjector;
import ru.brilaro.android.feature.tag_list.TagListInputData;
import ru.brilaro.android.feature.tag_list.presentation.TagListMapper;
import ru.brilaro.android.feature.tag_list.presentation.TagListViewModelCreator;
import ru.brilaro.android.feature.tag_list.presentation.TagListViewModelFactoryImpl;
import ru.brilaro.android.feature.tag_popular.PopularTagFragment;
import ru.brilaro.android.feature.tag_popular.PopularTagFragmentInjector;
import ru.brilaro.android.feature.tag_popular.presentation.PopularTagMapper;
import ru.brilaro.android.feature.tag_popular.presentation.PopularTagReducer;
import ru.brilaro.android.feature.tag_popular.presentation.PopularTagViewModelCreator;
import ru.brilaro.android.feature.tag_popular.presentation.PopularTagViewModelFactoryImpl;
import tagsflow.TagsFlowComponent;

/** The tags flow: a tag's page, the popular tags and their lists, all routed through TagsFlowRouter. */
final class TagsFlowComponentImpl implements TagsFlowComponent {
  /**
   * App-wide graph used by the flow and by every inner component.
   */
  private final FlowComponent.AppComponentImpl app;

  private final Provider navigatorHolderProvider;
  private final Provider navigatorProvider;
  private final Provider routerProvider;
  private final Provider viewModelFactoryProvider;

  TagsFlowComponentImpl(MainComponentImpl main, TagsFlowFragment fragment) {
    this.app = main.app;
    // One module instance backs all three navigation providers, so the holder, navigator and
    // router come from the same module.
    TagsFlowNavigationModule module = new TagsFlowNavigationModule();
    navigatorHolderProvider = module::getNavigatorHolder;
    // The activity is resolved from the main component each time the lambda runs, not at
    // construction.
    navigatorProvider = () -> module.createNavigator(get(main.activityProvider), fragment);
    routerProvider = () -> module.createRouter(get(main.mainRouterProvider));
    viewModelFactoryProvider = TagsFlowViewModelFactoryImpl.provideFactory(TagsFlowViewModelProvider.create(
        app.tagsInteractorProvider, app.userInteractorProvider, TagsFlowReducer::new, TagsFlowMapper::new,
        app.workersProvider));
  }

  @Override
  public void injectTagsFlow(TagsFlowFragment fragment) {
    TagsFlowInjector.injectViewModelFactory(fragment, get(viewModelFactoryProvider));
    TagsFlowInjector.injectRouter(fragment, get(routerProvider));
    TagsFlowInjector.injectNavigator(fragment, get(navigatorProvider));
    TagsFlowInjector.injectNavigatorHolder(fragment, get(navigatorHolderProvider));
  }

  @Override
  public TagComponent.Factory tagComponentFactory() {
    // A new TagComponentImpl per call, each bound to the given TagArguments.
    return (target, inputData) -> new TagComponentImpl(inputData);
  }

  @Override
  public PopularTagComponent.Factory popularTagComponentFactory() {
    // Each call builds a fresh PopularTagComponentImpl with its own view model factory provider.
    return target -> new PopularTagComponentImpl();
  }

  private final class TagComponentImpl implements TagComponent {
    private final Provider tagViewModelFactoryProvider;

    TagComponentImpl(TagArguments inputData) {
      // InstanceFactory turns the fixed arguments into a provider so they can be passed alongside
      // the other providers; from the app graph the tag view model uses only the subscriptions
      // interactor and workers.
      tagViewModelFactoryProvider = TagViewModelFactoryImpl.provide(TagViewModelCreator.create(
          app.subscriptionsInteractorProvider, InstanceFactory.create(inputData), TagReducer::new, TagMapper::new,
          app.workersProvider));
    }

    @Override
    public void inject(TagFragment target) {
      TagFragmentInjector.setViewModelFactory(target, get(tagViewModelFactoryProvider));
      // A new CloseableRouter is wrapped around the flow router on every inject.
      TagFragmentInjector.setRouter(target, new CloseableRouter(get(routerProvider)));
    }
  }

  private final class PopularTagComponentImpl implements PopularTagComponent {
    /**
     * Popular tags need no interactor: only reducer, mapper and workers.
     */
    private final Provider popularViewModelFactoryProvider = PopularTagViewModelFactoryImpl.provide(
        PopularTagViewModelCreator.create(PopularTagReducer::new, PopularTagMapper::new, app.workersProvider));

    @Override
    public void inject(PopularTagFragment target) {
      PopularTagFragmentInjector.setViewModelFactory(target, get(popularViewModelFactoryProvider));
      // RouterCloser wraps the flow router, a different wrapper from the tag screen's
      // CloseableRouter.
      PopularTagFragmentInjector.setRouter(target, new RouterCloser(get(routerProvider)));
    }

    @Override
    public TagListComponent.Factory tagListComponentFactory() {
      // Constructor reference to the outer class's inner TagListComponentImpl; the new component
      // binds to the TagsFlowComponentImpl instance, so it uses the flow routerProvider, not
      // anything of this popular tag component.
      return TagListComponentImpl::new;
    }
  }

  private final class TagListComponentImpl implements TagListComponent {
    private final Provider listRouterProvider;
    private final Provider listViewModelFactoryProvider;

    TagListComponentImpl(TagListInputData inputData) {
      // Fresh module per tag list component, shared by its router lambda and by
      // createTagListPresenter, which is passed where the other screens pass a reducer
      // constructor.
      TagListModule module = new TagListModule();
      // Each invocation asks the module for a tag list router built over the flow router.
      listRouterProvider = () -> module.createTagListRouter(get(routerProvider));
      listViewModelFactoryProvider = TagListViewModelFactoryImpl.provide(TagListViewModelCreator.create(
          app.tagsInteractorProvider, InstanceFactory.create(inputData), module::createTagListPresenter,
          TagListMapper::new, app.workersProvider));
    }

    @Override
    public void inject(TagListFragment target) {
      TagListFragmentInjector.setViewModelFactory(target, get(listViewModelFactoryProvider));
      TagListFragmentInjector.setRouter(target, get(listRouterProvider));
    }
  }
}

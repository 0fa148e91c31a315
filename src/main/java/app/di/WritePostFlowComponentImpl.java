/*
 * Builds the post writing flow fragment's graph and five child screen components: editor, post
 * settings, post blocks, preview and duplicates. The constructor's WritePostFlowModule supplies
 * the navigator holder, a navigator over the activity and flow fragment, and the flow router over
 * the main router. Each builder call creates a new anonymous component holding its own view model
 * factory provider, built from app-wide providers; all of them share this instance's
 * routerProvider. Four screens receive the flow router as is, while the editor gets one passed
 * through its module on every inject.
 */
package app.di;

import static app.di.FlowComponent.get;

import app.writepost.WritePostModule;
import di.CreatePostSettingsComponent;
import di.DuplicatesComponent;
import javax.inject.Provider;
import writepostflow.WritePostFlowModule;
import postdi.PostEditorComponent;
import ru.brilaro.android.feature.write_post.duplicates.DuplicatesFragment;
import ru.brilaro.android.feature.write_post.duplicates.DuplicatesFragmentInjector;
import ru.brilaro.android.feature.write_post.duplicates.presentation.DuplicatesReducer;
import ru.brilaro.android.feature.write_post.duplicates.presentation.DuplicatesStateMapper;
import ru.brilaro.android.feature.write_post.duplicates.presentation.DuplicatesViewModelFactoryImpl;
import ru.brilaro.android.feature.write_post.duplicates.presentation.DuplicatesViewModelProvider;
import ru.brilaro.android.feature.write_post.edit_post_blocks.EditPostBlocksFragment;
import ru.brilaro.android.feature.write_post.edit_post_blocks.EditPostBlocksFragmentInjector;
import ru.brilaro.android.feature.write_post.edit_post_blocks.di.EditPostBlocksComponent;
import ru.brilaro.android.feature.write_post.edit_post_blocks.presentation.EditPostBlocksReducer;
import ru.brilaro.android.feature.write_post.edit_post_blocks.presentation.EditPostBlocksStateMapper;
import ru.brilaro.android.feature.write_post.edit_post_blocks.presentation.EditPostBlocksViewModelFactoryImpl;
import ru.brilaro.android.feature.write_post.edit_post_blocks.presentation.EditPostBlocksViewModelProvider;
import ru.brilaro.android.feature.write_post.editor_post.PostEditorFragment;
import ru.brilaro.android.feature.write_post.editor_post.PostEditorFragmentInjector;
import ru.brilaro.android.feature.write_post.editor_post.presentation.PostEditorViewModelFactoryImpl;
import ru.brilaro.android.feature.write_post.editor_post.presentation.PostEditorViewModelProvider;
import ru.brilaro.android.feature.write_post.flow_write_post.WritePostFlowFragment;
import ru.brilaro.android.feature.write_post.flow_write_post.WritePostFlowFragmentInjector;
import ru.brilaro.android.feature.write_post.flow_write_post.di.WritePostFlowComponent;
import ru.brilaro.android.feature.write_post.flow_write_post.presentation.WritePostFlowMapper;
import ru.brilaro.android.feature.write_post.flow_write_post.presentation.WritePostFlowReducer;
import ru.brilaro.android.feature.write_post.flow_write_post.presentation.WritePostFlowViewModelFactoryImpl;
import ru.brilaro.android.feature.write_post.flow_write_post.presentation.WritePostFlowViewModelProvider;
import ru.brilaro.android.feature.write_post.preview_post.PostPreviewFragment;
import ru.brilaro.android.feature.write_post.preview_post.PostPreviewInjector;
import ru.brilaro.android.feature.write_post.preview_post.di.PostPreviewComponent;
import ru.brilaro.android.feature.write_post.preview_post.presentation.PostPreviewAssistedFactory;
import ru.brilaro.android.feature.write_post.preview_post.presentation.PostPreviewMapper;
import ru.brilaro.android.feature.write_post.preview_post.presentation.PostPreviewReducer;
import ru.brilaro.android.feature.write_post.preview_post.presentation.PostPreviewViewModelFactory;
import ru.brilaro.android.feature.write_post.settings_post.CreatePostSettingsFragment;
import ru.brilaro.android.feature.write_post.settings_post.CreatePostSettingsInjector;
import ru.brilaro.android.feature.write_post.settings_post.presentation.CreatePostSettingsAssistedFactory;
import ru.brilaro.android.feature.write_post.settings_post.presentation.CreatePostSettingsMapper;
import ru.brilaro.android.feature.write_post.settings_post.presentation.CreatePostSettingsReducer;
import ru.brilaro.android.feature.write_post.settings_post.presentation.CreatePostSettingsViewModelFactory;

/**
 * The post writing flow. Its screens route through the flow's WritePostParentRouter; only the
 * editor has its own module (WritePostModule).
 */
final class WritePostFlowComponentImpl implements WritePostFlowComponent {
  /**
   * Read by the constructor and by every child component for the post interactor and workers, plus
   * media, community, tags and user providers where a screen needs them.
   */
  private final FlowComponent.AppComponentImpl app;

  private final Provider navigatorHolderProvider;
  private final Provider navigatorProvider;
  private final Provider routerProvider;
  private final Provider viewModelFactoryProvider;

  WritePostFlowComponentImpl(MainComponentImpl main, WritePostFlowFragment fragment) {
    this.app = main.app;
    // Single module instance behind the holder, navigator and router providers.
    WritePostFlowModule module = new WritePostFlowModule();
    navigatorHolderProvider = module::provideNavigatorHolder;
    // Both lambdas resolve the activity or main router from the main component only when invoked,
    // and each invocation calls the module again.
    navigatorProvider = () -> module.provideWritePostFlowNavigator(get(main.activityProvider), fragment);
    routerProvider = () -> module.provideWritePostRouter(get(main.mainRouterProvider));
    viewModelFactoryProvider = WritePostFlowViewModelFactoryImpl.create(WritePostFlowViewModelProvider.create(
        app.postInteractorProvider, WritePostFlowReducer::new, WritePostFlowMapper::new, app.workersProvider));
  }

  @Override
  public void inject(WritePostFlowFragment fragment) {
    WritePostFlowFragmentInjector.setViewModelFactory(fragment, get(viewModelFactoryProvider));
    WritePostFlowFragmentInjector.setRouter(fragment, get(routerProvider));
    WritePostFlowFragmentInjector.setNavigatorHolder(fragment, get(navigatorHolderProvider));
    WritePostFlowFragmentInjector.setNavigator(fragment, get(navigatorProvider));
  }

  @Override
  public PostEditorComponent.Builder postEditorBuilder() {
    // A new WritePostModule per editor component; its reducer and mapper methods feed the view
    // model and its router method adapts the flow router.
    return () -> new PostEditorComponent() {
      final WritePostModule module = new WritePostModule();
      // The editor view model draws on the post interactor, the media service and the user
      // interactor from the app graph.
      final Provider editorViewModelFactoryProvider = PostEditorViewModelFactoryImpl.create(
          PostEditorViewModelProvider.create(app.postInteractorProvider, app.mediaServiceProvider,
              app.userInteractorProvider, module::provideReducer, module::provideMapper, app.workersProvider));

      @Override
      public void inject(PostEditorFragment target) {
        // module.provideRouter runs on every inject, receiving the flow router fetched through
        // routerProvider.
        PostEditorFragmentInjector.setRouter(target, module.provideRouter(get(routerProvider)));
        PostEditorFragmentInjector.setViewModelFactory(target, get(editorViewModelFactoryProvider));
      }
    };
  }

  @Override
  public CreatePostSettingsComponent.Builder createPostSettingsBuilder() {
    return () -> new CreatePostSettingsComponent() {
      // The settings view model uses the post interactor, community service and tags interactor,
      // with reducer and mapper built by constructor reference.
      final Provider settingsViewModelFactoryProvider = CreatePostSettingsAssistedFactory.createProvider(
          CreatePostSettingsViewModelFactory.create(app.postInteractorProvider, app.communityServiceProvider,
              app.tagsInteractorProvider, CreatePostSettingsReducer::new, CreatePostSettingsMapper::new,
              app.workersProvider));

      @Override
      public void inject(CreatePostSettingsFragment target) {
        // Settings, blocks, preview and duplicates all take the flow router directly from
        // routerProvider, unwrapped.
        CreatePostSettingsInjector.injectRouter(target, get(routerProvider));
        CreatePostSettingsInjector.injectViewModelFactory(target, get(settingsViewModelFactoryProvider));
      }
    };
  }

  @Override
  public EditPostBlocksComponent.Builder editPostBlocksBuilder() {
    return () -> new EditPostBlocksComponent() {
      // Blocks need the media service as well as posts, like the editor but without the user
      // interactor.
      final Provider blocksViewModelFactoryProvider = EditPostBlocksViewModelFactoryImpl.create(
          EditPostBlocksViewModelProvider.create(app.postInteractorProvider, app.mediaServiceProvider,
              EditPostBlocksReducer::new, EditPostBlocksStateMapper::new, app.workersProvider));

      @Override
      public void inject(EditPostBlocksFragment target) {
        EditPostBlocksFragmentInjector.setRouter(target, get(routerProvider));
        EditPostBlocksFragmentInjector.setViewModelFactory(target, get(blocksViewModelFactoryProvider));
      }
    };
  }

  @Override
  public PostPreviewComponent.Builder postPreviewBuilder() {
    return () -> new PostPreviewComponent() {
      // Preview depends only on the post interactor and workers from the app graph.
      final Provider previewViewModelFactoryProvider = PostPreviewAssistedFactory.createProvider(
          PostPreviewViewModelFactory.create(app.postInteractorProvider, PostPreviewReducer::new,
              PostPreviewMapper::new, app.workersProvider));

      @Override
      public void inject(PostPreviewFragment target) {
        PostPreviewInjector.injectRouter(target, get(routerProvider));
        PostPreviewInjector.injectViewModelFactory(target, get(previewViewModelFactoryProvider));
      }
    };
  }

  @Override
  public DuplicatesComponent.Builder duplicatesBuilder() {
    return () -> new DuplicatesComponent() {
      // Duplicates is built like preview: post interactor and workers only, with reducer and state
      // mapper by constructor reference.
      final Provider duplicatesViewModelFactoryProvider = DuplicatesViewModelFactoryImpl.create(
          DuplicatesViewModelProvider.create(app.postInteractorProvider, DuplicatesReducer::new,
              DuplicatesStateMapper::new, app.workersProvider));

      @Override
      public void inject(DuplicatesFragment target) {
        DuplicatesFragmentInjector.setRouter(target, get(routerProvider));
        DuplicatesFragmentInjector.setViewModelFactory(target, get(duplicatesViewModelFactoryProvider));
      }
    };
  }
}

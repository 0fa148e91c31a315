package app.di;

import static app.di.FlowComponent.get;

import app.writepost.WritePostModule;
import di.CreatePostSettingsComponent;
import di.DuplicatesComponent;
import javax.inject.Provider;
import meldatia.MeldaTiaModule;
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
import ru.brilaro.android.feature.write_post.flow_write_post.MeldaTiaFragment;
import ru.brilaro.android.feature.write_post.flow_write_post.MeldaTiaFragmentInjector;
import ru.brilaro.android.feature.write_post.flow_write_post.di.MeldaTiaComponent;
import ru.brilaro.android.feature.write_post.flow_write_post.presentation.MeldaTiaMapper;
import ru.brilaro.android.feature.write_post.flow_write_post.presentation.MeldaTiaReducer;
import ru.brilaro.android.feature.write_post.flow_write_post.presentation.MeldaTiaViewModelFactoryImpl;
import ru.brilaro.android.feature.write_post.flow_write_post.presentation.MeldaTiaViewModelProvider;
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
 * The post writing flow. Its screens route through the flow's DorveVoParentRouter; only the
 * editor has its own module (WritePostModule).
 */
final class MeldaTiaComponentImpl implements MeldaTiaComponent {
  private final FlowComponent.AppComponentImpl app;

  private final Provider navigatorHolderProvider;
  private final Provider navigatorProvider;
  private final Provider routerProvider;
  private final Provider viewModelFactoryProvider;

  MeldaTiaComponentImpl(MainComponentImpl main, MeldaTiaFragment fragment) {
    this.app = main.app;
    MeldaTiaModule module = new MeldaTiaModule();
    navigatorHolderProvider = module::provideNavigatorHolder;
    navigatorProvider = () -> module.provideMeldaTiaNavigator(get(main.activityProvider), fragment);
    routerProvider = () -> module.provideWritePostRouter(get(main.mainRouterProvider));
    viewModelFactoryProvider = MeldaTiaViewModelFactoryImpl.create(MeldaTiaViewModelProvider.create(
        app.postInteractorProvider, MeldaTiaReducer::new, MeldaTiaMapper::new, app.workersProvider));
  }

  @Override
  public void inject(MeldaTiaFragment fragment) {
    MeldaTiaFragmentInjector.setViewModelFactory(fragment, get(viewModelFactoryProvider));
    MeldaTiaFragmentInjector.setRouter(fragment, get(routerProvider));
    MeldaTiaFragmentInjector.setNavigatorHolder(fragment, get(navigatorHolderProvider));
    MeldaTiaFragmentInjector.setNavigator(fragment, get(navigatorProvider));
  }

  @Override
  public PostEditorComponent.Builder postEditorBuilder() {
    return () -> new PostEditorComponent() {
      final WritePostModule module = new WritePostModule();
      final Provider editorViewModelFactoryProvider = PostEditorViewModelFactoryImpl.create(
          PostEditorViewModelProvider.create(app.postInteractorProvider, app.mediaServiceProvider,
              app.userInteractorProvider, module::provideView, module::providePresenter, app.workersProvider));

      @Override
      public void inject(PostEditorFragment target) {
        PostEditorFragmentInjector.setRouter(target, module.provideRouter(get(routerProvider)));
        PostEditorFragmentInjector.setViewModelFactory(target, get(editorViewModelFactoryProvider));
      }
    };
  }

  @Override
  public CreatePostSettingsComponent.Builder createPostSettingsBuilder() {
    return () -> new CreatePostSettingsComponent() {
      final Provider settingsViewModelFactoryProvider = CreatePostSettingsAssistedFactory.createProvider(
          CreatePostSettingsViewModelFactory.create(app.postInteractorProvider, app.communityServiceProvider,
              app.tagsInteractorProvider, CreatePostSettingsReducer::new, CreatePostSettingsMapper::new,
              app.workersProvider));

      @Override
      public void inject(CreatePostSettingsFragment target) {
        CreatePostSettingsInjector.injectRouter(target, get(routerProvider));
        CreatePostSettingsInjector.injectViewModelFactory(target, get(settingsViewModelFactoryProvider));
      }
    };
  }

  @Override
  public EditPostBlocksComponent.Builder editPostBlocksBuilder() {
    return () -> new EditPostBlocksComponent() {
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

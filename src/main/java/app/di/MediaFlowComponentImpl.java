/*
 * Builds the media flow fragment's graph and the child components for its image, gif, web-video,
 * YouTube and video-details screens. A FlowNavigation tied to mediaScreenContainer supplies the
 * flow router, navigator holder and navigator. routerProvider combines the parent's main router
 * with that flow router into a MediaFlowRouterImpl, and every child screen injects that same
 * provider. Each child is an anonymous component created per factory call, holding a view-model
 * factory provider built from its own input and the app's workers. The video-details child also
 * builds a VideoModule for its reducers, mappers, media source factory and router.
 */
package app.di;

import static app.di.FlowComponent.get;

import dagger.internal.InstanceFactory;
import di.ImageViewerComponent;
import di.YoutubeVideoDetailsComponent;
import javax.inject.Provider;
import router.MediaFlowRouterImpl;
import mediaflow.MediaFlowComponent;
import ru.brilaro.android.R;
import ru.brilaro.android.common.view.video.VideoPlayerViewModelFactory;
import ru.brilaro.android.common.view.video.VideoPlayerViewModelFactoryImpl;
import ru.brilaro.android.feature.flow_media.MediaFlowFragment;
import ru.brilaro.android.feature.flow_media.MediaFlowFragmentInjector;
import ru.brilaro.android.feature.flow_media.MediaInputData;
import ru.brilaro.android.feature.flow_media.presentation.MediaFlowMapper;
import ru.brilaro.android.feature.flow_media.presentation.MediaFlowReducer;
import ru.brilaro.android.feature.flow_media.presentation.MediaFlowViewModelAssistedFactory;
import ru.brilaro.android.feature.flow_media.presentation.MediaFlowViewModelProvider;
import ru.brilaro.android.feature.video_details.VideoDetailsFragment;
import ru.brilaro.android.feature.video_details.VideoDetailsFragmentInjector;
import ru.brilaro.android.feature.video_details.presentation.VideoDetailsViewModelFactory;
import ru.brilaro.android.feature.video_details.presentation.VideoDetailsViewModelFactoryImpl;
import ru.brilaro.android.feature.viewer_gif.GifViewerFragment;
import ru.brilaro.android.feature.viewer_gif.GifViewerFragmentInjector;
import ru.brilaro.android.feature.viewer_gif.di.GifViewerComponent;
import ru.brilaro.android.feature.viewer_gif.presentation.GifViewerReducer;
import ru.brilaro.android.feature.viewer_gif.presentation.GifViewerStateMapper;
import ru.brilaro.android.feature.viewer_gif.presentation.GifViewerViewModelFactory;
import ru.brilaro.android.feature.viewer_gif.presentation.GifViewerViewModelFactoryImpl;
import ru.brilaro.android.feature.viewer_image.ImageViewerFragment;
import ru.brilaro.android.feature.viewer_image.ImageViewerFragmentInjector;
import ru.brilaro.android.feature.viewer_image.presentation.ImageViewerMapper;
import ru.brilaro.android.feature.viewer_image.presentation.ImageViewerReducer;
import ru.brilaro.android.feature.viewer_image.presentation.ImageViewerViewModelFactory;
import ru.brilaro.android.feature.viewer_image.presentation.ImageViewerViewModelFactoryImpl;
import ru.brilaro.android.feature.web_video_details.WebVideoDetailsFragment;
import ru.brilaro.android.feature.web_video_details.WebVideoDetailsFragmentInjector;
import ru.brilaro.android.feature.web_video_details.di.WebVideoDetailsComponent;
import ru.brilaro.android.feature.web_video_details.presentation.WebVideoDetailsMapper;
import ru.brilaro.android.feature.web_video_details.presentation.WebVideoDetailsReducer;
import ru.brilaro.android.feature.web_video_details.presentation.WebVideoDetailsViewModelFactory;
import ru.brilaro.android.feature.web_video_details.presentation.WebVideoDetailsViewModelFactoryImpl;
import ru.brilaro.android.feature.youtube_details.YoutubeVideoDetailsFragment;
import ru.brilaro.android.feature.youtube_details.YoutubeVideoDetailsInjector;
import ru.brilaro.android.feature.youtube_details.presentation.YoutubeVideoDetailsAssistedFactory;
import ru.brilaro.android.feature.youtube_details.presentation.YoutubeVideoDetailsMapper;
import ru.brilaro.android.feature.youtube_details.presentation.YoutubeVideoDetailsReducer;
import ru.brilaro.android.feature.youtube_details.presentation.YoutubeVideoDetailsViewModelFactory;
import video.details.di.VideoDetailsReducerProvider;
import video.details.di.VideoDetailsMapperProvider;
import video.details.di.VideoPresentationMapperProvider;
import video.details.di.VideoPlayerReducerProvider;
import video.details.di.VideoRouterProvider;
import video.details.di.VideoDetailsComponent;
import video.details.di.VideoModule;
import video.details.di.MediaSourceFactoryProvider;

/** The media viewer flow: images, gifs and the video players, routed through the flow router. */
final class MediaFlowComponentImpl implements MediaFlowComponent {
  /**
   * Only the app graph is kept from the parent; the main router is reached through the
   * routerProvider lambda, which captures the parent.
   */
  private final FlowComponent.AppComponentImpl app;
  private final FlowNavigation navigation;
  private final Provider routerProvider;
  private final Provider viewModelFactoryProvider;

  MediaFlowComponentImpl(MainComponentImpl main, MediaFlowFragment fragment, MediaInputData inputData) {
    this.app = main.app;
    // Child screens of this flow are placed in mediaScreenContainer. FlowNavigation also exposes
    // the flowRouter that routerProvider uses.
    navigation = new FlowNavigation(main, fragment, R.id.mediaScreenContainer);
    // The lambda builds a new MediaFlowRouterImpl each time it runs, from the main router fetched
    // at that moment and the flow router. The flow fragment and every child screen get their
    // router through this provider.
    routerProvider = () -> new MediaFlowRouterImpl(get(main.mainRouterProvider), navigation.flowRouter);
    // The input data is bound as a fixed instance, so the flow's view model always sees the
    // MediaInputData this component was created with.
    viewModelFactoryProvider = MediaFlowViewModelAssistedFactory.provide(MediaFlowViewModelProvider.create(
        InstanceFactory.create(inputData), MediaFlowReducer::new, MediaFlowMapper::new, app.workersProvider));
  }

  @Override
  public void inject(MediaFlowFragment fragment) {
    MediaFlowFragmentInjector.injectViewModelFactory(fragment, get(viewModelFactoryProvider));
    MediaFlowFragmentInjector.injectRouter(fragment, get(routerProvider));
    MediaFlowFragmentInjector.injectNavigatorHolder(fragment, get(navigation.navigatorHolderProvider));
    MediaFlowFragmentInjector.injectNavigator(fragment, get(navigation.navigatorProvider));
  }

  @Override
  public GifViewerComponent.Factory gifViewerComponentFactory() {
    // Each call yields a new anonymous component. Its view-model factory provider is built once,
    // when the component is created, from that call's input data, and it is reused by every inject
    // on that component.
    return inputData -> new GifViewerComponent() {
      final Provider gifViewModelFactoryProvider = GifViewerViewModelFactoryImpl.provideFactory(GifViewerViewModelFactory.create(
          InstanceFactory.create(inputData), GifViewerReducer::new, GifViewerStateMapper::new, app.workersProvider));

      @Override
      public void inject(GifViewerFragment target) {
        // The gif screen shares the flow's routerProvider, so its navigation goes through
        // MediaFlowRouterImpl.
        GifViewerFragmentInjector.setRouter(target, get(routerProvider));
        GifViewerFragmentInjector.setViewModelFactory(target, get(gifViewModelFactoryProvider));
      }
    };
  }

  @Override
  public ImageViewerComponent.Factory imageViewerComponentFactory() {
    return inputData -> new ImageViewerComponent() {
      final Provider imageViewModelFactoryProvider = ImageViewerViewModelFactoryImpl.provideFactory(ImageViewerViewModelFactory.create(
          InstanceFactory.create(inputData), ImageViewerReducer::new, ImageViewerMapper::new, app.workersProvider));

      @Override
      public void inject(ImageViewerFragment target) {
        ImageViewerFragmentInjector.setRouter(target, get(routerProvider));
        ImageViewerFragmentInjector.setViewModelFactory(target, get(imageViewModelFactoryProvider));
      }
    };
  }

  @Override
  public VideoDetailsComponent.Factory videoDetailsComponentFactory() {
    // Here the factory argument is the video source, and it goes only to the player view model;
    // the details view model gets no input data.
    return source -> new VideoDetailsComponent() {
      // One VideoModule per component feeds every provider factory below, so the reducers,
      // mappers, media source factory and router all come from the same module instance.
      final VideoModule module = new VideoModule();
      final Provider detailsViewModelFactoryProvider = VideoDetailsViewModelFactoryImpl.provideFactory(VideoDetailsViewModelFactory.create(
          VideoDetailsReducerProvider.create(module), VideoDetailsMapperProvider.create(module), app.workersProvider));
      // The player's presentation mapper needs a media source factory, which the module builds
      // from the app's cache data-source factory and context.
      final Provider playerViewModelFactoryProvider = VideoPlayerViewModelFactoryImpl.createFactoryProvider(VideoPlayerViewModelFactory.create(
          InstanceFactory.create(source), VideoPlayerReducerProvider.create(module),
          VideoPresentationMapperProvider.create(module, MediaSourceFactoryProvider.create(module, app.cacheDataSourceFactoryProvider, app.contextProvider)),
          app.workersProvider));
      // The video router is derived from the flow's routerProvider, not directly from the main
      // router.
      final Provider videoRouterProvider = VideoRouterProvider.create(module, routerProvider);

      @Override
      public void inject(VideoDetailsFragment target) {
        VideoDetailsFragmentInjector.setViewModelFactory(target, get(detailsViewModelFactoryProvider));
        // Two view-model factories go into the same fragment: one for the details screen and one
        // for its player.
        VideoDetailsFragmentInjector.setPlayerViewModelFactory(target, get(playerViewModelFactoryProvider));
        VideoDetailsFragmentInjector.setRouter(target, get(videoRouterProvider));
      }
    };
  }

  @Override
  public WebVideoDetailsComponent.Factory webVideoDetailsComponentFactory() {
    return inputData -> new WebVideoDetailsComponent() {
      final Provider webViewModelFactoryProvider = WebVideoDetailsViewModelFactoryImpl.provideFactory(WebVideoDetailsViewModelFactory.create(
          InstanceFactory.create(inputData), WebVideoDetailsReducer::new, WebVideoDetailsMapper::new, app.workersProvider));

      @Override
      public void inject(WebVideoDetailsFragment target) {
        WebVideoDetailsFragmentInjector.setRouter(target, get(routerProvider));
        WebVideoDetailsFragmentInjector.setViewModelFactory(target, get(webViewModelFactoryProvider));
      }
    };
  }

  @Override
  public YoutubeVideoDetailsComponent.Factory youtubeVideoDetailsComponentFactory() {
    // Same shape as the web-video child, but its factory provider comes from
    // YoutubeVideoDetailsAssistedFactory.createProvider.
    return inputData -> new YoutubeVideoDetailsComponent() {
      final Provider youtubeViewModelFactoryProvider = YoutubeVideoDetailsAssistedFactory.createProvider(
          YoutubeVideoDetailsViewModelFactory.create(InstanceFactory.create(inputData), YoutubeVideoDetailsReducer::new,
              YoutubeVideoDetailsMapper::new, app.workersProvider));

      @Override
      public void inject(YoutubeVideoDetailsFragment target) {
        YoutubeVideoDetailsInjector.injectRouter(target, get(routerProvider));
        YoutubeVideoDetailsInjector.injectViewModelFactory(target, get(youtubeViewModelFactoryProvider));
      }
    };
  }
}

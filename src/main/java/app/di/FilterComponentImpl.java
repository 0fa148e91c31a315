/*
 * Builds the filter screen's dependencies from the app graph, a parent router provider and the
 * screen's input data, then hands a view-model factory and a router to a FilterFragment through
 * inject. Both providers are lazy, and nothing is built until inject reads them.
 */
package app.di;

import static app.di.FlowComponent.get;

import app.di.filter.FilterComponent;
import app.di.filter.FilterModule;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import ru.brilaro.android.feature.filter.FilterFragment;
import ru.brilaro.android.feature.filter.FilterFragmentInjector;
import ru.brilaro.android.feature.filter.FilterInputData;
import ru.brilaro.android.feature.filter.presentation.FilterAssistedFactory;
import ru.brilaro.android.feature.filter.presentation.FilterViewModelFactory;

/**
 * The feed filter; the flow hands in the FilterParentRouter that FilterModule wraps.
 */
final class FilterComponentImpl implements FilterComponent {
  private final Provider routerProvider;
  private final Provider viewModelFactoryProvider;

  FilterComponentImpl(FlowComponent.AppComponentImpl app, Provider filterParentRouterProvider, FilterInputData inputData) {
    FilterModule module = new FilterModule();
    // Not cached: each get calls the module again over a fresh read of the parent provider, so two
    // inject calls hand out two separate router objects.
    routerProvider = () -> module.provideFilterRouter(get(filterParentRouterProvider));
    viewModelFactoryProvider = FilterAssistedFactory.create(FilterViewModelFactory.create(
        InstanceFactory.create(inputData), module::provideFilterPresenter, module::provideFilterScreen,
        app.workersProvider));
  }

  @Override
  public void inject(FilterFragment target) {
    FilterFragmentInjector.injectViewModelFactory(target, get(viewModelFactoryProvider));
    FilterFragmentInjector.injectRouter(target, get(routerProvider));
  }
}

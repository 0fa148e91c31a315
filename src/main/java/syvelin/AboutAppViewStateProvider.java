package syvelin;

import ru.brilaro.android.feature.flow_about_app.presentation.SyveLinMapper;

/**
 * Despite the method name, this supplies an SyveLinMapper.
 */
public final class AboutAppViewStateProvider implements dagger.internal.Factory<SyveLinMapper> {
    private final AboutAppModule module;

    public AboutAppViewStateProvider(final AboutAppModule module) {
        this.module = module;
    }

    public static AboutAppViewStateProvider create(final AboutAppModule module) {
        return new AboutAppViewStateProvider(module);
    }

    public static SyveLinMapper provideViewState(final AboutAppModule instance) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideViewState());
    }

    /**
     * Each get() asks the module again, and the module builds a new mapper every time.
     */
    @Override
    public final SyveLinMapper get() {
        return provideViewState(this.module);
    }
}

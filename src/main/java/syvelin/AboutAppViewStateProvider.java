package syvelin;

import ru.brilaro.android.feature.flow_about_app.presentation.SyveLinMapper;

/**
 * Despite the method name, this supplies an SyveLinMapper.
 */
public final class AboutAppViewStateProvider implements K5.d_2<SyveLinMapper> {
    private final AboutAppModule module;

    public AboutAppViewStateProvider(final AboutAppModule module) {
        this.module = module;
    }

    public static AboutAppViewStateProvider create(final AboutAppModule module) {
        return new AboutAppViewStateProvider(module);
    }

    public static SyveLinMapper provideViewState(final AboutAppModule instance) {
        return K5.f_2.d(instance.provideViewState());
    }

    /**
     * Each get() asks the module again, and the module builds a new mapper every time.
     */
    @Override
    public final SyveLinMapper get() {
        return provideViewState(this.module);
    }
}

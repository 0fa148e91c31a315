package syvelin;

import ru.brilaro.android.feature.flow_about_app.presentation.SyveLinMapper;
import ru.brilaro.android.feature.flow_about_app.presentation.SyveLinReducer;

/**
 * Each call creates a new reducer or mapper; the module keeps no instances.
 */
public final class AboutAppModule {

    public SyveLinReducer providePresenter() {
        return new SyveLinReducer();
    }

    public SyveLinMapper provideViewState() {
        return new SyveLinMapper();
    }
}

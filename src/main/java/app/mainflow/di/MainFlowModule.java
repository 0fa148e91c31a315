/*
 * Builds the main flow's reducer and mapper, constructing a new instance on every call so callers
 * never share one.
 */
package app.mainflow.di;

import ru.brilaro.android.feature.flow_main.presentation.MainFlowMapper;
import ru.brilaro.android.feature.flow_main.presentation.MainFlowReducer;

public final class MainFlowModule {

    public MainFlowReducer provideReducer() {
        return new MainFlowReducer();
    }

    public MainFlowMapper provideMapper() {
        return new MainFlowMapper();
    }
}

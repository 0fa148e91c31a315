/*
 * Builds the about-app reducer and mapper, constructing a new instance on every call with no
 * caching.
 */
package aboutapp;

import ru.brilaro.android.feature.flow_about_app.presentation.AboutAppMapper;
import ru.brilaro.android.feature.flow_about_app.presentation.AboutAppReducer;

public final class AboutAppModule {

    public AboutAppReducer providePresenter() {
        return new AboutAppReducer();
    }

    public AboutAppMapper provideViewState() {
        return new AboutAppMapper();
    }
}

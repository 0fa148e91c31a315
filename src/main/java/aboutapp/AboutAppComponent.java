/*
 * Dagger contract for the about-app fragment: ComponentProvider or Factory builds the component
 * from a fragment, and inject then fills that same fragment.
 */
package aboutapp;

import ru.brilaro.android.feature.flow_about_app.AboutAppFragment;

public interface AboutAppComponent {
    void inject(AboutAppFragment fragment);

    interface ComponentProvider {
        AboutAppComponent provideAboutAppComponent(AboutAppFragment fragment);
    }

    interface Factory {
        AboutAppComponent create(AboutAppFragment fragment);
    }
}

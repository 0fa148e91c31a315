/*
 * Declares a component that injects a LoginFragment, with provider and factory interfaces that
 * each build one from an AnalyticsInput.
 */
package app.login.di;

import ru.brilaro.android.feature.login.AnalyticsInput;
import ru.brilaro.android.feature.login.LoginFragment;

public interface LoginComponent {

    void inject(LoginFragment fragment);

    interface ComponentProvider {
        LoginComponent provideLoginComponent(AnalyticsInput feature);
    }

    interface Factory {
        LoginComponent create(AnalyticsInput feature);
    }
}

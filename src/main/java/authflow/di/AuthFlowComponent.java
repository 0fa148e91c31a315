/*
 * Contract of the auth flow's dependency graph. It hands out the factories that build the child
 * screen components for password restore, phone password restore, registration, account binding
 * and login, and it fills the injectable members of AuthFlowFragment. Both nested interfaces build
 * the graph from the same two inputs: the fragment and its input data.
 */
package authflow.di;

import app.login.di.LoginComponent;
import di.RegistrationComponent;
import ru.brilaro.android.feature.bind_account.di.BindAccountComponent;
import ru.brilaro.android.feature.flow_auth.AuthFlowFragment;
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData;
import ru.brilaro.android.feature.restore_password.di.RestorePasswordComponent;
import ru.brilaro.android.feature.restore_password_phone.di.RestorePasswordPhoneComponent;

/**
 * Hands out the factories of the child screens and injects AuthFlowFragment.
 */
public interface AuthFlowComponent {

    RestorePasswordComponent.Factory getRestorePasswordComponentFactory();

    RestorePasswordPhoneComponent.Factory getRestorePasswordPhoneComponentFactory();

    RegistrationComponent.Factory getRegistrationComponentFactory();

    BindAccountComponent.Factory getBindAccountComponentFactory();

    LoginComponent.Factory getLoginComponentFactory();

    /**
     * The fragment passed here is the same type that Factory.create and ComponentProvider take as
     * an input.
     */
    void inject(AuthFlowFragment authFlowFragment);

    /**
     * Provider and factory both take the fragment and its input data.
     */
    interface ComponentProvider {
        AuthFlowComponent provideAuthFlowComponent(AuthFlowFragment authFlowFragment, AuthFlowInputData authFlowInputData);
    }

    interface Factory {
        AuthFlowComponent create(AuthFlowFragment authFlowFragment, AuthFlowInputData authFlowInputData);
    }
}

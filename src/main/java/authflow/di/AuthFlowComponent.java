package authflow.di;

import app.bindaccountflow.di.BindAccountFlowComponent;
import app.login.di.LoginComponent;
import app.registrationflow.di.RegistrationFlowComponent;
import app.smsflow.di.SmsFlowComponent;
import restorepassword.di.RestorePasswordComponent;
import ru.brilaro.android.feature.flow_auth.AuthFlowFragment;
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData;

/**
 * Hands out builders for the child flows and injects AuthFlowFragment. Getter names differ from
 * the builders they return, so go by the return types.
 */
public interface AuthFlowComponent {

    RestorePasswordComponent.RestorePasswordComponentBuilder getPresenterComponent();

    SmsFlowComponent.SmsFlowComponentBuilder getSmsComponent();

    RegistrationFlowComponent.RegistrationFlowComponentBuilder getRegistrationComponent();

    BindAccountFlowComponent.BindAccountFlowComponentBuilder getLoginComponent();

    LoginComponent.LoginComponentBuilder getCaptchaComponent();

    void inject(AuthFlowFragment authFlowFragment);

    /**
     * Factory and Builder both take the fragment and its input data.
     */
    interface Factory {
        AuthFlowComponent provideAuthFlowComponent(AuthFlowFragment authFlowFragment, AuthFlowInputData authFlowInputData);
    }

    interface Builder {
        AuthFlowComponent build(AuthFlowFragment authFlowFragment, AuthFlowInputData authFlowInputData);
    }
}

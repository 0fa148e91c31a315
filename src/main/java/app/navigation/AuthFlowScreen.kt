/*
 * Builds the Cicerone screens for the authentication flow. Each class is a FragmentScreen whose
 * createFragment runs when a router navigates to it, and it turns the stored constructor values
 * into the input object of one fragment. AuthFlowScreen opens the flow container, and its nested
 * classes open the steps inside it. All of them take the same AnalyticsInputData type, so the
 * analytics context chosen when the flow starts is handed on to whichever step is shown.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import ru.brilaro.android.feature.bind_account.BindAccountFragment
import ru.brilaro.android.feature.bind_account.BindAccountInputData
import ru.brilaro.android.feature.flow_auth.AuthFlowFragment
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData.AnalyticsInputData
import ru.brilaro.android.feature.login.AnalyticsInput
import ru.brilaro.android.feature.login.LoginFragment
import ru.brilaro.android.feature.registration.RegistrationFragment
import ru.brilaro.android.feature.restore_password.RestorePasswordFragment
import ru.brilaro.android.feature.restore_password.RestorePasswordInputData
import ru.brilaro.android.feature.restore_password_phone.RestorePasswordPhoneArgs
import ru.brilaro.android.feature.restore_password_phone.RestorePasswordPhoneFragment
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * Holds both values until navigation; no fragment is built when the screen object is constructed.
 */
class AuthFlowScreen(
    private val analyticsInputData: AnalyticsInputData,
    private val isRegistrationFirst: Boolean
) : FragmentScreen {

    override fun createFragment(factory: FragmentFactory): Fragment {
        // The values go into AuthFlowInputData by position: the flag first, then the analytics
        // data.
        return AuthFlowFragment.newInstance(AuthFlowInputData(isRegistrationFirst, analyticsInputData))
    }

    class BindAccountScreen(private val analyticsInputData: AnalyticsInputData) : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment {
            return BindAccountFragment.newInstance(BindAccountInputData(analyticsInputData))
        }
    }

    class LoginScreen(private val analyticsInputData: AnalyticsInputData) : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment {
            // The login step wraps the analytics data in AnalyticsInput from the login package
            // instead of a flow-level input type.
            return LoginFragment.newInstance(AnalyticsInput(analyticsInputData))
        }
    }

    class RegistrationScreen(private val analyticsInputData: AnalyticsInputData) : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment {
            // The input type is written with its full package name because it is not imported at
            // the top of the file.
            return RegistrationFragment.newInstance(ru.brilaro.android.feature.registration.RegistrationAnalyticsInput(analyticsInputData))
        }
    }

    class RestorePasswordScreen(private val analyticsInputData: AnalyticsInputData) : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment {
            return RestorePasswordFragment.newInstance(RestorePasswordInputData(analyticsInputData))
        }
    }

    class RestorePasswordPhoneScreen(private val analyticsInputData: AnalyticsInputData) : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment {
            return RestorePasswordPhoneFragment.newInstance(RestorePasswordPhoneArgs(analyticsInputData))
        }
    }
}

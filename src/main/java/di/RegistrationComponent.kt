/*
 * Injects RegistrationFragment; the component is built from a RegistrationAnalyticsInput through
 * its Factory or its ComponentProvider, so that input must exist before the fragment is injected.
 */
package di

import ru.brilaro.android.feature.registration.RegistrationAnalyticsInput
import ru.brilaro.android.feature.registration.RegistrationFragment

interface RegistrationComponent {
    fun inject(target: RegistrationFragment)

    interface Factory {
        fun create(inputData: RegistrationAnalyticsInput): RegistrationComponent
    }

    interface ComponentProvider {
        fun provideRegistrationComponent(inputData: RegistrationAnalyticsInput): RegistrationComponent
    }
}

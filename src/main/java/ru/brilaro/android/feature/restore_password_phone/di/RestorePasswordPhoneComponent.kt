/*
 * Dependency injection for RestorePasswordPhoneFragment; both Factory and ComponentProvider need
 * RestorePasswordPhoneArgs, so the screen's analytics data is bound when the component is built,
 * before inject() fills the fragment.
 */
package ru.brilaro.android.feature.restore_password_phone.di

import ru.brilaro.android.feature.restore_password_phone.RestorePasswordPhoneArgs
import ru.brilaro.android.feature.restore_password_phone.RestorePasswordPhoneFragment

interface RestorePasswordPhoneComponent {
    fun inject(target: RestorePasswordPhoneFragment)

    interface Factory {
        fun create(inputData: RestorePasswordPhoneArgs): RestorePasswordPhoneComponent
    }

    interface ComponentProvider {
        fun provideRestorePasswordPhoneComponent(inputData: RestorePasswordPhoneArgs): RestorePasswordPhoneComponent
    }
}

/*
 * Dependency injection for RestorePasswordFragment; both Factory and ComponentProvider need
 * RestorePasswordInputData, so the screen's analytics data is bound when the component is built,
 * before inject().
 */
package ru.brilaro.android.feature.restore_password.di

import ru.brilaro.android.feature.restore_password.RestorePasswordFragment
import ru.brilaro.android.feature.restore_password.RestorePasswordInputData

interface RestorePasswordComponent {
    fun inject(target: RestorePasswordFragment)

    interface Factory {
        fun create(inputData: RestorePasswordInputData): RestorePasswordComponent
    }

    interface ComponentProvider {
        fun provideRestorePasswordComponent(inputData: RestorePasswordInputData): RestorePasswordComponent
    }
}

/*
 * Injects ChangePasswordFragment; the nested ComponentProvider returns this component and takes no
 * arguments to build it.
 */
package di

import ru.brilaro.android.feature.change_password.ChangePasswordFragment

interface ChangePasswordComponent {
    fun inject(target: ChangePasswordFragment)

    interface ComponentProvider {
        fun provideChangePasswordComponent(): ChangePasswordComponent
    }
}

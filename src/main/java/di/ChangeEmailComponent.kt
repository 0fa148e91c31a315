/*
 * Injects ChangeEmailFragment; the nested ComponentProvider returns this component and needs no
 * arguments.
 */
package di

import ru.brilaro.android.feature.change_email.ChangeEmailFragment

interface ChangeEmailComponent {
    fun inject(target: ChangeEmailFragment)

    interface ComponentProvider {
        fun provideChangeEmailComponent(): ChangeEmailComponent
    }
}

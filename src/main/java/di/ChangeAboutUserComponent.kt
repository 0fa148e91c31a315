package di

import ru.brilaro.android.feature.change_about_user.ChangeAboutUserFragment

interface ChangeAboutUserComponent {
    fun inject(target: ChangeAboutUserFragment)

    interface ComponentProvider {
        fun provideChangeAboutUserComponent(): ChangeAboutUserComponent
    }
}

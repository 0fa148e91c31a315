/*
 * Injector contract for the ignore user list screen; it needs no input data, so both creation
 * paths take no arguments before inject receives the fragment.
 */
package app.di.ignoreuserlist

import ru.brilaro.android.feature.ignore_user_list.IgnoreUserListFragment

interface IgnoreUserListComponent {
    fun inject(target: IgnoreUserListFragment)

    interface Factory {
        fun create(): IgnoreUserListComponent
    }

    interface ComponentProvider {
        fun provideIgnoreUserListComponent(): IgnoreUserListComponent
    }
}

/*
 * A provider or factory builds a component for one user menu fragment, which then injects that
 * fragment's dependencies.
 */
package ru.brilaro.android.feature.flow_user_menu.di

import ru.brilaro.android.feature.flow_user_menu.UserMenuFlowFragment

interface UserMenuFlowComponent {
    fun inject(target: UserMenuFlowFragment)

    interface Factory {
        fun create(target: UserMenuFlowFragment): UserMenuFlowComponent
    }

    interface ComponentProvider {
        fun provideUserMenuFlowComponent(target: UserMenuFlowFragment): UserMenuFlowComponent
    }
}

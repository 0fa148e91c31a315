/*
 * Injection contract for the bind-account screen: a Factory builds the component from
 * BindAccountInputData, a ComponentProvider hands one out for given input, and inject fills a
 * BindAccountFragment.
 */
package ru.brilaro.android.feature.bind_account.di

import ru.brilaro.android.feature.bind_account.BindAccountFragment
import ru.brilaro.android.feature.bind_account.BindAccountInputData

interface BindAccountComponent {
    fun inject(target: BindAccountFragment)

    interface Factory {
        fun create(inputData: BindAccountInputData): BindAccountComponent
    }

    interface ComponentProvider {
        fun provideBindAccountComponent(inputData: BindAccountInputData): BindAccountComponent
    }
}

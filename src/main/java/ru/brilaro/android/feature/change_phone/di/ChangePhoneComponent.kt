/*
 * Injection contract for the change-phone screen: a ComponentProvider supplies the component, and
 * its inject fills a ChangePhoneFragment.
 */
package ru.brilaro.android.feature.change_phone.di

import ru.brilaro.android.feature.change_phone.ChangePhoneFragment

interface ChangePhoneComponent {
    fun inject(target: ChangePhoneFragment)

    interface ComponentProvider {
        fun provideChangePhoneComponent(): ChangePhoneComponent
    }
}

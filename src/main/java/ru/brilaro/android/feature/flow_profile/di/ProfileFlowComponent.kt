/*
 * A component built from the profile fragment and its input data injects that fragment and hands
 * out factories for filter, ignore-settings, report-user and search-list components.
 */
package ru.brilaro.android.feature.flow_profile.di

import app.di.filter.FilterComponent
import app.di.ignoresettings.IgnoreSettingsComponent
import di.ReportUserComponent
import ru.brilaro.android.feature.flow_profile.ProfileFlowFragment
import ru.brilaro.android.feature.flow_profile.ProfileFlowInputData
import searchlist.SearchListComponent

interface ProfileFlowComponent {
    fun inject(target: ProfileFlowFragment)
    fun filter(): FilterComponent.Factory
    fun ignoreSettings(): IgnoreSettingsComponent.Factory
    fun reportUser(): ReportUserComponent.Factory
    fun searchList(): SearchListComponent.Factory

    interface Factory {
        /**
         * Each component is tied to one fragment and the user name it opens.
         */
        fun create(target: ProfileFlowFragment, inputData: ProfileFlowInputData): ProfileFlowComponent
    }

    interface ComponentProvider {
        fun provideProfileFlowComponent(target: ProfileFlowFragment, inputData: ProfileFlowInputData): ProfileFlowComponent
    }
}

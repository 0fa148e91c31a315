/*
 * Injector contract for the filter screen: the component is created from FilterInputData through
 * either Factory or ComponentProvider, then inject is called with the FilterFragment.
 */
package app.di.filter

import ru.brilaro.android.feature.filter.FilterFragment
import ru.brilaro.android.feature.filter.FilterInputData

interface FilterComponent {
    fun inject(target: FilterFragment)

    interface Factory {
        fun create(inputData: FilterInputData): FilterComponent
    }

    interface ComponentProvider {
        fun provideFilterComponent(inputData: FilterInputData): FilterComponent
    }
}

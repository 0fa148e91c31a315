/*
 * Injects DuplicatesFragment; the Builder and the ComponentProvider each produce this component
 * without taking any input.
 */
package di

import ru.brilaro.android.feature.write_post.duplicates.DuplicatesFragment

interface DuplicatesComponent {
    fun inject(target: DuplicatesFragment)

    interface Builder {
        fun build(): DuplicatesComponent
    }

    interface ComponentProvider {
        fun provideDuplicatesComponent(): DuplicatesComponent
    }
}

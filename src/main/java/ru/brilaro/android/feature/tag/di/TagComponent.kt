/*
 * Dependency component for the tag screen fragment, built from the fragment and its TagArguments.
 */
package ru.brilaro.android.feature.tag.di

import ru.brilaro.android.feature.tag.TagArguments
import ru.brilaro.android.feature.tag.TagFragment

interface TagComponent {
    fun inject(target: TagFragment)

    interface Factory {
        fun create(target: TagFragment, inputData: TagArguments): TagComponent
    }

    interface ComponentProvider {
        /**
         * Takes inputData before target, the reverse of the order in Factory.create.
         */
        fun provideTagComponent(inputData: TagArguments, target: TagFragment): TagComponent
    }
}

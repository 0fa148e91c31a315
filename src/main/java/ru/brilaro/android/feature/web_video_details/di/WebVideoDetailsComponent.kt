/*
 * Dependency component for the web video details fragment; Factory and ComponentProvider create it
 * from WebVideoDetailsArgs alone, so the fragment first reaches it through inject.
 */
package ru.brilaro.android.feature.web_video_details.di

import ru.brilaro.android.feature.web_video_details.WebVideoDetailsArgs
import ru.brilaro.android.feature.web_video_details.WebVideoDetailsFragment

interface WebVideoDetailsComponent {
    fun inject(target: WebVideoDetailsFragment)

    interface Factory {
        fun create(inputData: WebVideoDetailsArgs): WebVideoDetailsComponent
    }

    interface ComponentProvider {
        fun provideWebVideoDetailsComponent(inputData: WebVideoDetailsArgs): WebVideoDetailsComponent
    }
}

/*
 * Injects PostSettingsFragment; it has no Factory, and providePostsSettingsComponent builds it
 * with no arguments.
 */
package ru.brilaro.android.feature.settings_post.di

import ru.brilaro.android.feature.settings_post.PostSettingsFragment

interface PostSettingsComponent {
    fun inject(target: PostSettingsFragment)

    interface ComponentProvider {
        fun providePostsSettingsComponent(): PostSettingsComponent
    }
}

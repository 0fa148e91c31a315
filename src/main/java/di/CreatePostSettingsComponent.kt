/*
 * Injects CreatePostSettingsFragment; the component takes no input, and both its Builder and its
 * ComponentProvider produce it from the call alone.
 */
package di

import ru.brilaro.android.feature.write_post.settings_post.CreatePostSettingsFragment

interface CreatePostSettingsComponent {
    fun inject(target: CreatePostSettingsFragment)

    interface Builder {
        fun build(): CreatePostSettingsComponent
    }

    interface ComponentProvider {
        fun provideCreatePostSettingsComponent(): CreatePostSettingsComponent
    }
}

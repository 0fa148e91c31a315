/*
 * Contract for the post preview screen: a builder makes the component, a provider hands it out,
 * and inject takes the PostPreviewFragment.
 */
package ru.brilaro.android.feature.write_post.preview_post.di

import ru.brilaro.android.feature.write_post.preview_post.PostPreviewFragment

interface PostPreviewComponent {
    fun inject(target: PostPreviewFragment)

    interface Builder {
        fun build(): PostPreviewComponent
    }

    interface ComponentProvider {
        fun providePostPreviewComponent(): PostPreviewComponent
    }
}

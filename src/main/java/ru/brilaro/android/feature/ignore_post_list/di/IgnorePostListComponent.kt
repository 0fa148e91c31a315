package ru.brilaro.android.feature.ignore_post_list.di

import ru.brilaro.android.feature.ignore_post_list.IgnorePostListFragment

interface IgnorePostListComponent {
    fun inject(target: IgnorePostListFragment)

    interface Factory {
        fun create(): IgnorePostListComponent
    }

    interface ComponentProvider {
        fun provideIgnorePostListComponent(): IgnorePostListComponent
    }
}

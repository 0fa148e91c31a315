/*
 * Dependency component for the post blocks editor; WritePostFlowFragment makes one per request
 * through its flow component's Builder, which takes no arguments.
 */
package ru.brilaro.android.feature.write_post.edit_post_blocks.di

import ru.brilaro.android.feature.write_post.edit_post_blocks.EditPostBlocksFragment

interface EditPostBlocksComponent {
    fun inject(target: EditPostBlocksFragment)

    interface Builder {
        fun build(): EditPostBlocksComponent
    }

    interface ComponentProvider {
        fun provideEditPostBlocksComponent(): EditPostBlocksComponent
    }
}

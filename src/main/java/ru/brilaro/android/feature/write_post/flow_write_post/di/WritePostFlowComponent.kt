/*
 * Dependency component for the write-post flow host: created from the WritePostFlowFragment, it
 * injects that fragment and exposes one builder per child screen, and the fragment calls that
 * builder on every provide request.
 */
package ru.brilaro.android.feature.write_post.flow_write_post.di

import di.CreatePostSettingsComponent
import di.DuplicatesComponent
import postdi.PostEditorComponent
import ru.brilaro.android.feature.write_post.edit_post_blocks.di.EditPostBlocksComponent
import ru.brilaro.android.feature.write_post.flow_write_post.WritePostFlowFragment
import ru.brilaro.android.feature.write_post.preview_post.di.PostPreviewComponent

interface WritePostFlowComponent {
    fun inject(target: WritePostFlowFragment)
    fun postEditorBuilder(): PostEditorComponent.Builder
    fun createPostSettingsBuilder(): CreatePostSettingsComponent.Builder
    fun editPostBlocksBuilder(): EditPostBlocksComponent.Builder
    fun postPreviewBuilder(): PostPreviewComponent.Builder
    fun duplicatesBuilder(): DuplicatesComponent.Builder

    interface Factory {
        fun create(target: WritePostFlowFragment): WritePostFlowComponent
    }

    /**
     * Implemented by the fragment's activity, which receives the fragment as target.
     */
    interface ComponentProvider {
        fun provideWritePostFlowComponent(target: WritePostFlowFragment): WritePostFlowComponent
    }
}

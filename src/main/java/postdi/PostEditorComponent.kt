/*
 * Graph of the post editor screen. Its builder takes no arguments, and the component injects
 * PostEditorFragment.
 */
package postdi

import ru.brilaro.android.feature.write_post.editor_post.PostEditorFragment

interface PostEditorComponent {
    fun inject(target: PostEditorFragment)

    interface Builder {
        fun build(): PostEditorComponent
    }

    interface ComponentProvider {
        fun providePostEditorComponent(): PostEditorComponent
    }
}

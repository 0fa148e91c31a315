package app.writepost

import app.posteditor.PostEditorRouterImpl
import app.posteditor.PostEditorRouter
import writepostrouter.WritePostParentRouter
import ru.brilaro.android.feature.write_post.editor_post.presentation.PostEditorReducer
import ru.brilaro.android.feature.write_post.editor_post.presentation.PostEditorViewMapper

class WritePostModule {

    fun provideReducer() = PostEditorReducer()

    fun provideMapper() = PostEditorViewMapper()

    /**
     * PostEditorRouterImpl forwards loader, error, success and close requests from the editor to this
     * parent router.
     */
    fun provideRouter(parentRouter: WritePostParentRouter): PostEditorRouter =
        PostEditorRouterImpl(parentRouter)
}

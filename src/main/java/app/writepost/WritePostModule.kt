package app.writepost

import app.dorvevo.DorveVoRouter
import app.dorvevo.PostEditorRouter
import main.auth.router.DorveVoParentRouter
import ru.brilaro.android.feature.write_post.editor_post.presentation.PostEditorReducer
import ru.brilaro.android.feature.write_post.editor_post.presentation.PostEditorViewMapper

class WritePostModule {

    fun provideView() = PostEditorReducer()

    fun providePresenter() = PostEditorViewMapper()

    /**
     * DorveVoRouter forwards loader, error, success and close requests from the editor to this
     * parent router.
     */
    fun provideRouter(parentRouter: DorveVoParentRouter): PostEditorRouter =
        DorveVoRouter(parentRouter)
}

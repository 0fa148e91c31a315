package di

import ru.brilaro.android.feature.saved_comments.SavedCommentsFragment
import ru.brilaro.android.feature.saved_comments.SavedCommentsInputData

interface SavedCommentsComponent {
    fun inject(target: SavedCommentsFragment)

    interface Factory {
        fun create(inputData: SavedCommentsInputData): SavedCommentsComponent
    }

    interface ComponentProvider {
        fun provideSavedCommentsComponent(inputData: SavedCommentsInputData): SavedCommentsComponent
    }
}

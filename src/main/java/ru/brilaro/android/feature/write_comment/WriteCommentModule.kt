package ru.brilaro.android.feature.write_comment

import ru.brilaro.android.feature.write_comment.presentation.WriteCommentReducer
import ru.brilaro.android.feature.write_comment.presentation.WriteCommentStateMapper

/**
 * The comment editor's part of the post flow graph; PostFlowFragment creates it for the post it
 * shows.
 */
class WriteCommentModule(val postId: Int) {

    fun provideWriteCommentReducer(): WriteCommentReducer = WriteCommentReducer()

    fun provideWriteCommentStateMapper(): WriteCommentStateMapper = WriteCommentStateMapper()
}

/*
 * Ignores the stored comment and replaces it with the comment held in the shared Ref at call time.
 */
package ru.brilaro.android.common.view.comment.presentation

import kotlin.jvm.internal.Ref
import ru.brilaro.android.data.comment.model.Comment

class CurrentCommentUpdate(private val comment: Ref.ObjectRef<Comment>) : (Comment) -> Comment {
    override fun invoke(it: Comment): Comment {
        return comment.element
    }
}

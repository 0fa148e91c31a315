/*
 * Wires the comment stack by hand: the Retrofit instance yields CommentApi, which with AuthStorage
 * forms CommentRemoteSource, which in turn backs CommentRepository, so each factory needs the
 * result of the one before it.
 */
package ru.brilaro.android.data.comment

import retrofit2.Retrofit
import ru.brilaro.android.data.AuthStorage
import ru.brilaro.android.data.comment.api.CommentApi
import ru.brilaro.android.data.comment.source.CommentRemoteSource

class CommentDataModule {
  fun commentApi(
    retrofit: Retrofit
  ): CommentApi = retrofit.create(CommentApi::class.java)

  fun commentRemoteSource(
    api: CommentApi,
    authStorage: AuthStorage
  ): CommentRemoteSource = CommentRemoteSource(
    api = api,
    authStorage = authStorage,
  )

  fun commentRepository(
    commentRemoteSource: CommentRemoteSource
  ): CommentRepository = CommentRepository(
    commentRemoteSource = commentRemoteSource,
  )
}

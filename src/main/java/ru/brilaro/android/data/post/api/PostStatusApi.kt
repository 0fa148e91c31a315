/*
 * Declares a suspending Retrofit GET on stat/story/{postId}, filling the path from postId.
 */
package ru.brilaro.android.data.post.api

import retrofit2.http.GET
import retrofit2.http.Path

interface PostStatusApi {

    @GET("stat/story/{postId}")
    suspend fun getPostStatus(@Path("postId") postId: Int): RawPostStatusResponse

}

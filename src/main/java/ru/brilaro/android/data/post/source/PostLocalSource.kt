/*
 * Keeps an in-memory cache of posts, plus the latest draft and the latest post. Paged saves fill
 * an id-order list and an id-to-post map, and all writes to them lock the map. A first page, or a
 * save with no page, empties both before adding. Draft and post updates go to flows that replay
 * one value, so callers can observe them or read the last value directly.
 */
package ru.brilaro.android.data.post.source

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.brilaro.android.data.post.model.Post
import ru.brilaro.android.feature.write_post.PostLocalDraft

class PostLocalSource {
    /**
     * With replay 1, new collectors get the latest value. The extra buffer with DROP_OLDEST means
     * emit never suspends.
     */
    private val draftChanges =
        MutableSharedFlow<PostLocalDraft>(
            replay = 1,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )

    private val postChanges =
        MutableSharedFlow<Post>(
            replay = 1,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )

    @Synchronized
    fun getDraft(): PostLocalDraft {
        // Throws NoSuchElementException until updateDraft has emitted at least once, because the
        // replay cache is empty.
        return draftChanges.replayCache.last()
    }

    @Synchronized
    fun getPost(): Post {
        // Has the same precondition: updatePost must have run at least once.
        return postChanges.replayCache.last()
    }

    /**
     * Holds ids in save order. A repeated id is appended again, while the map keeps only the
     * newest post for it.
     */
    private val postListOrder: MutableList<Int> = ArrayList()
    private val postHashMap: HashMap<Int, Post> = HashMap()

    suspend fun getPostById(postId: Int): Post = withContext(Dispatchers.IO) {
        // Returns Post.EMPTY for an unknown id, never null.
        synchronized(postHashMap) { postHashMap[postId] ?: Post.EMPTY }
    }

    fun observeDraftChanges(): Flow<PostLocalDraft> {
        return draftChanges
    }

    fun observePostChanges(): Flow<Post> {
        return postChanges
    }

    suspend fun saveToStorage(post: Post, page: Int? = null) = withContext(Dispatchers.IO) {
        // The first page (or no page) starts a fresh cache
        if (page == null || page == 0) synchronized(postHashMap) {
            postListOrder.clear()
            postHashMap.clear()
        }
        // Post.EMPTY is never stored, so saving it on page 0 only clears the cache.
        if (post != Post.EMPTY) {
            synchronized(postHashMap) {
                val postId = post.postId

                postListOrder.add(postId)
                postHashMap[postId] = post
            }
        }
    }

    suspend fun updateDraft(draft: PostLocalDraft) {
        draftChanges.emit(draft)
    }

    suspend fun updatePost(post: Post) {
        // The map is written before the emit, so an observer calling getPostById sees the new
        // post. The order list is left unchanged.
        synchronized(postHashMap) { postHashMap[post.postId] = post }
        postChanges.emit(post)
    }

    suspend fun saveToStorage(list: List<Post>, page: Int? = null) =
        withContext(Dispatchers.IO) {
            // The first page (or no page) starts a fresh cache
            if (page == null || page == 0) synchronized(postHashMap) {
                postListOrder.clear()
                postHashMap.clear()
            }
            // The lock is taken once for each post rather than once for the whole list.
            for (post in list) {
                if (post != Post.EMPTY) {
                    synchronized(postHashMap) {
                        val postId = post.postId

                        postListOrder.add(postId)
                        postHashMap[postId] = post
                    }
                }
            }
        }
}

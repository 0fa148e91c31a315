/*
 * Bundles a list of posts with a total, hidden-story settings and a query time, and EMPTY gives a
 * zeroed instance with no posts.
 */
package ru.brilaro.android.data.post.model

data class PostListResponse(
    val total: Int,
    val posts: List<Post>,
    val hideVisitedStories: Boolean,
    val hiddenStoriesCount: Int,
    val queryTime: String
) {
    companion object {
        val EMPTY = PostListResponse(0, emptyList(), false, 0, "")
    }
}

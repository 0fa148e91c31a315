package listeners;

/**
 * Told by PostsFragment when a load leaves its list empty (a search with no results).
 */
public interface PostsErrorListener {
    void onPostsError();
}

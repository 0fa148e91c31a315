package vote

/**
 * The current user's vote on a post: Up is +1, Down is -1, None is 0.
 */
enum class Vote {
    Up, Down, None
}

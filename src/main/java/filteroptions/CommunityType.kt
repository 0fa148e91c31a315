package filteroptions

/**
 * Kind of community the filtered communities must be.
 */
enum class CommunityType {
    All, Opened, Closed, NSFW
}

package filteroptions

/**
 * Kind of post content a filter chip toggles.
 */
enum class ContentType {
    Any, Text, Image, Video, Authors, NSFW
}

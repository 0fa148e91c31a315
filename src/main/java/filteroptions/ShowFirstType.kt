package filteroptions

/**
 * Which posts the filtered list shows first.
 */
enum class ShowFirstType {
    Fresh, Best, Relevance
}

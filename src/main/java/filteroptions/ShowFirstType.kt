package filteroptions

/**
 * Which posts the filtered list shows first; rawId is the matching legacy search sort code
 * (model.Search.SORT_FRESH / SORT_HOT / SORT_RELEVANCE).
 */
enum class ShowFirstType(val rawId: Int) {
    Fresh(1), Best(2), Relevance(3)
}

package filteroptions

/**
 * Sort order of the filtered list.
 */
enum class SortType {
    Topical, Time, Subscribers
}

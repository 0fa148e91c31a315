package search

/**
 * A pager adapter that hands the current search query to the pages it creates.
 */
interface SearchQueryHolder {
    var searchQuery: String
}
